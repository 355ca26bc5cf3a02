/*
 * Makes sure a backend server accepts connections on local port 443 before tests send requests,
 * launching it as a child JVM from its source file when nothing listens yet. start() is
 * synchronized and returns at once when the port already answers, so every test class can call it
 * while only the first call launches a process. log() names the file that this launcher writes and
 * AppDriver.answers() reads.
 */
package com.brarafen.atainvest;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the backend stand-in (stubs/backend/Backend.java) as its own JVM, once per test run unless
 * a test stops it, and waits until it listens. It writes the trust store and hosts file that surefire's argLine names.
 */
final class BackendProcess {
    private BackendProcess() {
    }

    static synchronized void start() throws IOException, InterruptedException {
        if (listening()) {
            return;
        }
        File dir = new File(System.getProperty("backend.dir", "target/backend"));
        dir.mkdirs();
        String java = System.getProperty("java.home") + "/bin/java";
        // Runs the source file directly with the current JDK's launcher; stdout and stderr are
        // merged and appended to the log, so answers from earlier launches stay in it.
        Process process = new ProcessBuilder(java, "stubs/backend/Backend.java", dir.getPath())
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(log()))
                .start();
        // Kills the child process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls every 100 ms for up to about 30 s, failing early with the log's path if the child
        // exits.
        for (int i = 0; i < 300 && !listening(); i++) {
            if (!process.isAlive()) {
                throw new IllegalStateException("backend stand-in stopped; see " + log());
            }
            Thread.sleep(100);
        }
    }

    /** The stand-in's console: what it was asked, and the e-mail codes it "sent". */
    static File log() {
        return new File(System.getProperty("backend.dir", "target/backend"), "backend.log");
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            // The 200 ms connect timeout keeps each probe short.
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
