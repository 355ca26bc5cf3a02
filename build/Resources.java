// Build step, run by exec-maven-plugin in generate-sources with android-all on the class path:
// puts the AARs' classes in the build, links every resource with Debian's aapt into one resource
// apk that Robolectric reads, keeps the ids of the committed R classes, and writes the R sources
// of the library packages. shared/ANDROID_BUILD.md tells why each step is there.
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Resources {
    static final String APP_PACKAGE = "com.brarafen.atainvest";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** The packages whose R.java is committed; aapt's copies of them are dropped. */
    static final String[] COMMITTED_R = {APP_PACKAGE, "androidx.fragment", "androidx.swiperefreshlayout"};
    /** aapt 1 wants attr as the first type, the committed ids have anim there: the two swap. */
    static final int ANIM = 0x01, ATTR = 0x03;

    /**
     * These fields are shared by every method below and are set only at the start of main, before
     * anything else runs. base is the project dir from args[0], target is base/target, and work is
     * target/res-build, which holds the unpacked AARs, the framework-extra apk and the pin dir.
     */
    static Path base, target, work;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]).toAbsolutePath();
        target = base.resolve("target");
        work = target.resolve("res-build");
        // work is emptied first, so AARs unpacked or pins written by an earlier run cannot join
        // this link.
        deleteTree(work);
        Files.createDirectories(work);

        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        // The app's res dir is first in the list; unpackAars only appends, so the order is the
        // app, then the library dirs.
        resDirs.add(appRes);
        Set<String> libraryPackages = new LinkedHashSet<>();
        unpackAars(resDirs, libraryPackages);
        // The rewrite is done in place before anything reads the dirs, so inventory, the framework
        // scan and aapt all see the aapt 1 forms.
        rewriteAapt2Syntax(resDirs);

        // The inventory holds the names as they are after the rewrite; writePins uses it to drop
        // committed ids whose resource no longer exists.
        Map<String, Set<String>> existing = inventory(resDirs);
        Path frameworkExtra = buildFrameworkExtra(resDirs);
        // The pin dir is given to aapt as the first -S, ahead of every res dir.
        Path publicDir = writePins(existing);

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.apk");
        // The app package is taken out of the set so it is not named again in --extra-packages,
        // since aapt already writes R for the -M manifest's package.
        libraryPackages.remove(APP_PACKAGE);
        // aapt 1 links against both framework apks, writes R sources into gen (non-final, because
        // of --non-constant-id), writes R.txt into work and the resources to resources.apk.
        // --auto-add-overlay lets later res dirs add resources that the earlier ones lack, and the
        // colon-joined --extra-packages asks for one R per library package.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--non-constant-id", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", frameworkExtra.toString(), "-m", "-J", gen.toString(),
                "--output-text-symbols", work.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", libraryPackages), "-S", publicDir.toString()));
        for (Path dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir.toString());
        }
        // run throws on a nonzero exit, so a failed link stops the build before any swapping.
        run(cmd);

        // The pins put anim ids in attr's type slot and attr ids in anim's, so the linked apk has
        // the two types swapped against the committed R classes. swapApk and swapText turn them
        // back; for example, an anim pinned as 0x7f030002 ends up as 0x7f010002 again.
        swapApk(apk);
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                // Every generated R source gets the same text swap, so the library R classes agree
                // with the swapped apk.
                Files.writeString(file, swapText(Files.readString(file)));
            }
        }
        // The committed R.java files are compiled instead of aapt's copies, so those copies are
        // deleted. The committed ids already match the apk through the pins and the swap back.
        for (String pkg : COMMITTED_R) {
            Files.deleteIfExists(gen.resolve(pkg.replace('.', '/')).resolve("R.java"));
        }

        // The assets dir may stay empty; it is created because the config names it.
        Path assets = target.resolve("assets");
        Files.createDirectories(assets);
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // test_config.properties is read from the test class path to find the manifest, the
        // resource apk, the assets dir and the R package.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + apk + "\nandroid_merged_assets=" + assets
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---- the AARs -------------------------------------------------------------------------

    /**
     * Reads target/aars.txt (maven-dependency-plugin's list), unzips each AAR, puts its classes
     * in target/classes (test scope: target/test-classes) and collects its res dir and package.
     */
    static void unpackAars(List<Path> resDirs, Set<String> packages) throws IOException {
        // A matching line looks like "   group:artifact:aar:version:scope:/abs/x.aar". Group 1 is
        // the group, 2 the artifact, 4 the scope and 5 the absolute path. Lines without leading
        // whitespace, of another packaging or with a relative path are skipped.
        Pattern line = Pattern.compile("^\\s+([^:\\s]+):([^:]+):aar:([^:]+):(\\w+):(/\\S+\\.aar)");
        List<Path> libraryRes = new ArrayList<>();
        int n = 0;
        for (String l : Files.readAllLines(target.resolve("aars.txt"))) {
            Matcher m = line.matcher(l);
            if (!m.find()) {
                continue;
            }
            // The running number keeps two AARs with the same artifact name in separate dirs, for
            // example 0-core and 3-core.
            Path dir = work.resolve("aar/" + (n++) + "-" + m.group(2));
            unzip(Path.of(m.group(5)), dir);
            // Test-scoped AARs add classes to test-classes only; their resources are skipped
            // below.
            Path classes = target.resolve(m.group(4).equals("test") ? "test-classes" : "classes");
            if (Files.exists(dir.resolve("classes.jar"))) {
                // unzip replaces existing files, so when two jars hold the same class, the one
                // unpacked last wins.
                unzip(dir.resolve("classes.jar"), classes);
            }
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> jars = Files.list(dir.resolve("libs"))) {
                    for (Path jar : jars.filter(j -> j.toString().endsWith(".jar")).toList()) {
                        unzip(jar, classes);
                    }
                }
            }
            Path res = dir.resolve("res");
            if (m.group(4).equals("test") || !Files.isDirectory(res)) {
                continue;
            }
            // The package is read from the AAR manifest's package attribute. When none is found,
            // the res dir is still linked but no R source is asked for.
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (pkg.find()) {
                packages.add(pkg.group(1));
            }
            // Material overrides what it shares with the androidx libraries, as in a Gradle merge.
            if (m.group(1).startsWith("com.google")) {
                libraryRes.add(0, res);
            } else {
                libraryRes.add(res);
            }
        }
        // The library dirs go after the app's, with the com.google ones at their front.
        resDirs.addAll(libraryRes);
    }

    /** Rewrites what only aapt 2 reads into aapt 1's forms. */
    static void rewriteAapt2Syntax(List<Path> resDirs) throws IOException {
        // Macros are first gathered from every file, so a use can name a macro defined in another
        // file.
        Map<String, String> macros = new LinkedHashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> xmls = new ArrayList<>();
        for (Path dir : resDirs) {
            try (Stream<Path> files = Files.walk(dir)) {
                xmls.addAll(files.filter(f -> f.toString().endsWith(".xml")).toList());
            }
        }
        for (Path f : xmls) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
            }
        }
        Pattern macroUse = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : xmls) {
            String text = Files.readString(f);
            // The macro definitions themselves are removed from the text, since they are aapt 2
            // syntax.
            String s = macro.matcher(text).replaceAll("");
            // Up to five rounds run, so a macro whose value is itself a @macro/ reference still
            // resolves: a -> @macro/b -> text takes two rounds. A chain deeper than five keeps its
            // @macro/ text.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                s = macroUse.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
            }
            // Only files in values dirs, such as values or values-v21, get these rewrites. An id
            // element becomes an id item, a framework attr declared with a format loses the
            // format, and a dimen whose value ends in %, such as 50%, becomes an item of format
            // fraction.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*></id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            }
            // A file is written back only when something in it changed.
            if (!s.equals(text)) {
                Files.writeString(f, s);
            }
        }
    }

    /** type -> names of every resource that the res dirs define. */
    static Map<String, Set<String>> inventory(List<Path> resDirs) throws IOException {
        // The TreeMap keeps the types sorted. Each name set keeps first-seen order and holds a
        // name once, even when several dirs or qualifiers define it.
        Map<String, Set<String>> all = new TreeMap<>();
        // This matches opening and self-closing tags that carry attributes: for <string name="x">,
        // group 1 is string and group 2 is name="x". Tags with no attributes never match.
        Pattern element = Pattern.compile("<(\\w[\\w-]*)\\s+([^>]*?)/?>");
        Pattern name = Pattern.compile("\\bname=\"([^\"]+)\"");
        Pattern type = Pattern.compile("\\btype=\"([^\"]+)\"");
        Pattern newId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path dir : resDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(dir)) {
                files = s.filter(Files::isRegularFile).toList();
            }
            for (Path f : files) {
                String folder = f.getParent().getFileName().toString();
                // The resource type is the folder name before the first '-': drawable-hdpi gives
                // drawable, and values-v21 gives values.
                String kind = folder.split("-")[0];
                String fileName = f.getFileName().toString();
                if (kind.equals("values")) {
                    // Comments are removed first, so commented-out definitions are not counted.
                    String text = Files.readString(f).replaceAll("(?s)<!--.*?-->", "");
                    Matcher m = element.matcher(text);
                    while (m.find()) {
                        String tag = m.group(1);
                        Matcher nm = name.matcher(m.group(2));
                        // Elements without a name, public pins and declare-styleable are skipped.
                        // The attr elements inside a declare-styleable still count as attrs.
                        if (!nm.find() || tag.equals("public") || tag.equals("declare-styleable")) {
                            continue;
                        }
                        // An item takes its type attribute, so <item type="dimen" name="x"> is a
                        // dimen. An item without one, such as a style item, yields null and is not
                        // counted. Every other tag is its own type, for example string, style or
                        // attr.
                        String t = switch (tag) {
                            // aapt 1 gives each enum and flag value an id of its own
                            case "enum", "flag" -> "id";
                            case "item" -> {
                                Matcher tm = type.matcher(m.group(2));
                                yield tm.find() ? tm.group(1) : null;
                            }
                            case "string-array", "integer-array" -> "array";
                            default -> tag;
                        };
                        // Names with the android: prefix are framework attrs, not resources of
                        // these dirs.
                        if (t != null && !nm.group(1).startsWith("android:")) {
                            all.computeIfAbsent(t, k -> new LinkedHashSet<>()).add(nm.group(1));
                        }
                    }
                } else {
                    // A file resource is named by the file name before its first dot:
                    // ic_back.9.png in drawable-xhdpi gives drawable/ic_back.
                    all.computeIfAbsent(kind, k -> new LinkedHashSet<>()).add(fileName.split("\\.")[0]);
                }
                // Every XML file, in values or not, is also searched for @+id/ definitions;
                // @+id/webView adds id webView.
                if (fileName.endsWith(".xml")) {
                    Matcher m = newId.matcher(Files.readString(f));
                    while (m.find()) {
                        all.computeIfAbsent("id", k -> new LinkedHashSet<>()).add(m.group(1));
                    }
                }
            }
        }
        return all;
    }

    // ---- framework symbols newer than framework-res.apk (API 29) ----------------------------

    /**
     * Builds a second framework apk (package android) that defines each android symbol the
     * resources use and framework-res.apk lacks, with its id from android.R of android-all.
     */
    static Path buildFrameworkExtra(List<Path> resDirs) throws Exception {
        Set<String> known = new LinkedHashSet<>();
        // known holds each framework-res symbol as type/name, for example attr/textColor, read
        // from aapt's dump.
        Matcher dump = Pattern.compile("resource 0x[0-9a-f]+ android:(\\w+/[\\w.]+)")
                .matcher(output(List.of("aapt", "dump", "resources", FRAMEWORK)));
        while (dump.find()) {
            known.add(dump.group(1));
        }
        Set<String> used = new LinkedHashSet<>();
        // Any android: attribute on an element, android: name of a style item, or ?android:attr/x
        // or ?android:x use counts as attr/x.
        Pattern attrUse = Pattern.compile("(?:\\sandroid:|name=\"android:|\\?android:(?:attr/)?)(\\w+)");
        // Any @android:type/name reference counts as type/name; @android:color/white gives
        // color/white.
        Pattern refUse = Pattern.compile("@android:(\\w+)/([\\w.]+)");
        for (Path dir : resDirs) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
                    String text = Files.readString(f);
                    Matcher m = attrUse.matcher(text);
                    while (m.find()) {
                        used.add("attr/" + m.group(1));
                    }
                    m = refUse.matcher(text);
                    while (m.find()) {
                        used.add(m.group(1) + "/" + m.group(2));
                    }
                }
            }
        }
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder pins = new StringBuilder("<resources>\n");
        for (String symbol : used) {
            if (known.contains(symbol)) {
                continue;
            }
            String[] tn = symbol.split("/");
            int id;
            try {
                // The id comes from the nested class of android.R on the class path, with dots as
                // underscores: style/Theme.Material is read from android.R$style.Theme_Material. A
                // symbol that android.R also lacks is left out.
                id = Class.forName("android.R$" + tn[0]).getField(tn[1].replace('.', '_')).getInt(null);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            // Each missing symbol gets a definition of its own type: an attr that accepts every
            // common format, a color or dimen with a fixed value, or a bare item for any other
            // type.
            values.append(switch (tn[0]) {
                case "attr" -> "<attr name=\"" + tn[1] + "\" format=\"float|reference|color|dimension|boolean|integer|string\"/>";
                case "color" -> "<color name=\"" + tn[1] + "\">#ff000000</color>";
                case "dimen" -> "<dimen name=\"" + tn[1] + "\">0dp</dimen>";
                default -> "<item type=\"" + tn[0] + "\" name=\"" + tn[1] + "\"/>";
            }).append('\n');
            // The matching public line gives the symbol the same id that android.R has, so
            // references to it link to that id.
            pins.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], tn[1], id));
        }
        Path dir = work.resolve("framework-extra");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pins + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("framework-extra.apk");
        // -x gives this apk the framework package id 0x01 instead of 0x7f, so it can stand beside
        // framework-res.apk as a second -I.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // ---- keeping the committed ids ---------------------------------------------------------

    /**
     * Writes a res dir with every id as a resource of its own, and a public.xml that pins each
     * committed R id whose resource exists, with anim and attr in each other's type slot.
     */
    static Path writePins(Map<String, Set<String>> existing) throws IOException {
        Map<String, Integer> pins = new TreeMap<>();
        // Each match is one nested R class, from "class string {" up to its private constructor.
        // Group 1 is the type and group 2 holds its fields.
        Pattern section = Pattern.compile("class (\\w+) \\{(.*?)private \\1\\(\\)", Pattern.DOTALL);
        Pattern field = Pattern.compile("public static int (\\w+) = (\\d+);");
        Pattern array = Pattern.compile("public static int\\[\\] (\\w+) = new int\\[\\] \\{([^}]*)\\}");
        for (String pkg : COMMITTED_R) {
            String source = Files.readString(base.resolve("src/main/java/" + pkg.replace('.', '/') + "/R.java"));
            Matcher sm = section.matcher(source);
            while (sm.find()) {
                String type = sm.group(1);
                // In styleable, an array such as Foo lists attr ids, and a field Foo_bar = 2 is an
                // index into it. attr/bar is then pinned to Foo[2], but only when that id's top
                // byte is 0x7f, so framework attrs are never pinned.
                if (type.equals("styleable")) {
                    Map<String, int[]> arrays = new TreeMap<>();
                    Matcher am = array.matcher(sm.group(2));
                    while (am.find()) {
                        arrays.put(am.group(1), Stream.of(am.group(2).split(",")).map(String::trim)
                                .filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray());
                    }
                    Matcher fm = field.matcher(sm.group(2));
                    while (fm.find()) {
                        for (Map.Entry<String, int[]> a : arrays.entrySet()) {
                            String prefix = a.getKey() + "_";
                            int index = Integer.parseInt(fm.group(2));
                            if (fm.group(1).startsWith(prefix) && index < a.getValue().length
                                    && (a.getValue()[index] >>> 24) == 0x7f) {
                                pins.put("attr/" + fm.group(1).substring(prefix.length()), a.getValue()[index]);
                            }
                        }
                    }
                    continue;
                }
                Matcher fm = field.matcher(sm.group(2));
                while (fm.find()) {
                    // Other classes pin each field as type/name, for example string/app_name, with
                    // its decimal id.
                    pins.put(type + "/" + fm.group(1), Integer.parseInt(fm.group(2)));
                }
            }
        }
        // R field names have '_' where style names have '.'.
        Map<String, String> realNames = new TreeMap<>();
        // Each existing name is keyed under its R field name, so style/Theme.App is stored as
        // style/Theme_App and the pins find the real name.
        existing.forEach((type, names) -> names.forEach(n -> realNames.put(type + "/" + n.replace('.', '_'), n)));
        StringBuilder xml = new StringBuilder("<resources>\n");
        pins.forEach((key, id) -> {
            String real = realNames.get(key);
            // A committed id whose resource is in none of the res dirs gets no pin.
            if (real == null) {
                return;
            }
            // The id goes through swapId, so an anim pin of 0x7f010005 is written as 0x7f030005;
            // swapApk turns it back after the link.
            xml.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                    key.substring(0, key.indexOf('/')), real, swapId(id)));
        });
        StringBuilder ids = new StringBuilder("<resources>\n");
        // Every id in the inventory is also defined in this dir. That way each pinned id, even one
        // that only appears as @+id in a layout, has a values definition beside its public line.
        existing.getOrDefault("id", Set.of()).forEach(id -> ids.append("<item type=\"id\" name=\"").append(id).append("\"/>\n"));
        Path dir = work.resolve("public");
        Files.createDirectories(dir.resolve("values"));
        Files.writeString(dir.resolve("values/public.xml"), xml + "</resources>\n");
        Files.writeString(dir.resolve("values/ids.xml"), ids + "</resources>\n");
        return dir;
    }

    // ---- swapping the anim and attr type ids in the linked output --------------------------

    static int swapId(int id) {
        // Only app ids, with top byte 0x7f, change; ids of other packages pass through as they
        // are.
        if ((id >>> 24) != 0x7f) {
            return id;
        }
        int type = (id >>> 16) & 0xff;
        int other = type == ANIM ? ATTR : type == ATTR ? ANIM : type;
        // This clears the type byte and puts the other type there: 0x7f010002 becomes 0x7f030002,
        // 0x7f030002 becomes 0x7f010002, and 0x7f020002 stays the same.
        return (id & 0xff00ffff) | (other << 16);
    }

    static String swapText(String text) {
        // The 0x7fXX placeholder keeps the 0x7f01 ids from being turned back by the second
        // replace. For example, 0x7f010004 becomes 0x7fXX0004 and then 0x7f030004, while
        // 0x7f030004 becomes 0x7f010004. Since this works on text, only ids written in lowercase
        // hex with 0x change.
        return text.replace("0x7f01", "0x7fXX").replace("0x7f03", "0x7f01").replace("0x7fXX", "0x7f03");
    }

    static void swapApk(Path apk) throws IOException {
        // All entries are read into memory before the apk is overwritten, because the output
        // stream replaces the same file; insertion order keeps the entry order.
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(apk.toFile())) {
            for (ZipEntry e : zip.stream().toList()) {
                try (InputStream in = zip.getInputStream(e)) {
                    entries.put(e.getName(), in.readAllBytes());
                }
            }
        }
        try (OutputStream out = Files.newOutputStream(apk); ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                byte[] data = e.getValue();
                // The buffer wraps data itself, so the swaps below change the bytes that are
                // written out; resource chunks are little-endian.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getKey().equals("resources.arsc")) {
                    swapTable(b);
                } else if (e.getKey().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) {
                    swapXml(b);
                }
                // Each entry is written with a new ZipEntry carrying only the name, so the
                // stream's default compression applies and the old method and times are not kept.
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(data);
                zip.closeEntry();
            }
        }
    }

    /** Swaps the type of a Res_value at offset p when it holds a resource id. */
    static void swapValue(ByteBuffer b, int p) {
        // Byte 3 of a Res_value is its data type. Types 1 and 2 are reference and attribute, 7 and
        // 8 are their dynamic forms, and only these carry an id in the data word at offset 4.
        int dataType = b.get(p + 3) & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) {
            b.putInt(p + 4, swapId(b.getInt(p + 4)));
        }
    }

    static void swapTable(ByteBuffer b) {
        // The table's header size is at offset 2 and its total size at 4. The loop walks the
        // top-level chunks by each chunk's size and looks only at packages, chunk type 0x0200.
        int end = b.getInt(4);
        for (int p = b.getShort(2); p < end; p += b.getInt(p + 4)) {
            if (b.getShort(p) != 0x0200) {
                continue;
            }
            int pkgEnd = p + b.getInt(p + 4);
            // The package header gives the offset of its type-name string pool at byte 268, after
            // the package id and the 256-byte name.
            int typeStrings = p + b.getInt(p + 268);
            // Inside the package, chunks are walked from the end of its header. 0x0202 is a type
            // spec and 0x0201 a type chunk; both have the type id at byte 8.
            for (int c = p + b.getShort(p + 2); c < pkgEnd; c += b.getInt(c + 4)) {
                int chunk = b.getShort(c);
                if (c == typeStrings) {
                    // the type names: index 0 is attr and 2 is anim, read by type id - 1
                    int offsets = c + b.getShort(c + 2);
                    // Swapping the string offsets at index 0 and 2 swaps the names, so type 1
                    // reads as anim and type 3 as attr without any string moving.
                    int first = b.getInt(offsets + 4 * (ANIM - 1));
                    b.putInt(offsets + 4 * (ANIM - 1), b.getInt(offsets + 4 * (ATTR - 1)));
                    b.putInt(offsets + 4 * (ATTR - 1), first);
                } else if (chunk == 0x0202 || chunk == 0x0201) {
                    int id = b.get(c + 8) & 0xff;
                    // The type id byte is swapped, 1 for 3 and 3 for 1, so the attr spec chunk now
                    // carries id 3.
                    b.put(c + 8, (byte) (id == ANIM ? ATTR : id == ATTR ? ANIM : id));
                    if (chunk == 0x0201) {
                        // Only type chunks hold entries whose values can refer to swapped ids.
                        swapEntries(b, c);
                    }
                }
            }
        }
    }

    static void swapEntries(ByteBuffer b, int c) {
        // A type chunk has its entry count at 12 and the start of its entries at 16, both measured
        // from the chunk; the offset table follows the header.
        int count = b.getInt(c + 12);
        int entries = c + b.getInt(c + 16);
        int offsets = c + b.getShort(c + 2);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(offsets + 4 * i);
            // An offset of -1 marks an entry that this configuration does not define.
            if (offset == -1) {
                continue;
            }
            int e = entries + offset;
            int size = b.getShort(e) & 0xffff;
            // Flag bit 1 marks a map entry, such as a style; a plain entry has one Res_value right
            // after its header.
            if ((b.getShort(e + 2) & 1) == 0) {
                swapValue(b, e + size);
                continue;
            }
            // A map entry's parent id sits at 8 and its item count at 12. Each 12-byte item is an
            // attr id followed by a Res_value, and both are swapped.
            b.putInt(e + 8, swapId(b.getInt(e + 8)));
            int n = b.getInt(e + 12);
            for (int k = 0, m = e + size; k < n; k++, m += 12) {
                b.putInt(m, swapId(b.getInt(m)));
                swapValue(b, m + 4);
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        // This is the same walk as in the table: header size at 2, total size at 4, then each
        // chunk by its size.
        int end = b.getInt(4);
        for (int p = b.getShort(2); p < end; p += b.getInt(p + 4)) {
            int chunk = b.getShort(p);
            int header = b.getShort(p + 2);
            // 0x0180 is the resource map, an array of 4-byte attr ids, one for each attribute name
            // string; each one is swapped.
            if (chunk == 0x0180) {
                for (int q = p + header; q < p + b.getInt(p + 4); q += 4) {
                    b.putInt(q, swapId(b.getInt(q)));
                }
            } else if (chunk == 0x0102) {
                // 0x0102 starts an element. After its node header, the extension gives the
                // attribute start at 8, the attribute size at 10 and the count at 12, and each
                // attribute's typed value sits 12 bytes in.
                int ext = p + header;
                int start = ext + (b.getShort(ext + 8) & 0xffff);
                int size = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int k = 0; k < count; k++) {
                    swapValue(b, start + k * size + 12);
                }
            } else if (chunk == 0x0104) {
                // 0x0104 is a text node whose typed value follows a 4-byte string index.
                swapValue(b, p + header + 4);
            }
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // Directory entries are skipped because each file creates its own parents. A name
                // that normalizes outside into, such as ../x, is not written.
                if (e.isDirectory() || !out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Existing files are replaced, so a later archive overwrites what an earlier one
                // put there.
                Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order puts each child before its parent, so each dir is already empty
                // when it is deleted.
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }

    static String output(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // All output is read before waitFor, so a full pipe cannot stall the process; the exit
        // code is not checked.
        p.getInputStream().transferTo(out);
        p.waitFor();
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Runs cmd; of its output, leaves out the notes on the two framework packages' overlap. */
    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Only lines with these two markers are dropped; everything else aapt prints reaches the
        // build log.
        out.lines().filter(l -> !l.contains("ResourceType W") && !l.contains("Package not found for resource #0101"))
                .forEach(System.out::println);
        if (p.waitFor() != 0) {
            // The exception message carries the whole command line.
            throw new IllegalStateException("failed: " + String.join(" ", cmd));
        }
    }
}
