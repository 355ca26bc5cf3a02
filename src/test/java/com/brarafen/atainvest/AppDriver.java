/*
 * Test helper that runs MainActivity under Robolectric the way a user would. start() builds and
 * resumes an activity, type, click and pressAlert act on views and dialogs, and idle and waitFor
 * pump the main looper so posted work and network replies reach the UI. Backend state is set up
 * over HTTPS with post() and account(). answers() counts replies by reading the log file of the
 * process BackendProcess started, so that process must be running. The static controller always
 * refers to the activity of the latest start(), and the USER_DATA preferences persist between
 * start() calls in one test, which is how a login carries over to a fresh activity.
 */
package com.brarafen.atainvest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Drives MainActivity as a person would, and waits for the replies of the backend stand-in. */
final class AppDriver {
    /**
     * Seeds user ids from the clock, so ids from separate runs seldom clash when BackendProcess
     * reuses a backend that is already listening. For example, nanoTime % 400000 = 123456 gives
     * 623456, and the first id is 623457 because incrementAndGet adds one before the value is
     * used.
     */
    private static final AtomicInteger nextUser = new AtomicInteger((int) (System.nanoTime() % 400000) + 500000);

    private AppDriver() {
    }

    /**
     * Holds only the controller of the latest start(); leave() acts on it, so calling leave()
     * before any start() throws NullPointerException.
     */
    private static ActivityController<MainActivity> controller;

    static MainActivity start() {
        // static, so it outlives the activity of an earlier test
        All_Methods.noInternetDialog = null;
        // setup() takes the activity through create, start, resume and visible, and the idle()
        // after it lets work posted during those callbacks run before the test looks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** The user leaves the app: the activity of the last start() is stopped and destroyed at once. */
    static void leave() {
        controller.pause().stop().destroy();
    }

    /** Runs the main looper, including delayed posts, until nothing is due. */
    static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // idleFor advances the looper clock by two seconds, running posts delayed up to that long;
        // the plain idle() then drains anything they queued for now.
        looper.idleFor(java.time.Duration.ofSeconds(2));
        looper.idle();
    }

    /** Runs the main looper until condition holds (Volley answers on its own thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds of pumping plus a 50 ms sleep, about 15 s of real time and 600 s
        // of looper time, since each idle() moves the clock 2 s; the sleep gives other threads
        // time to post their replies.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // Checks once more, so a condition met during the last round still passes.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /**
     * Waits until the stand-in has answered the n-th request to path for who (an e-mail or user id),
     * then lets its reply reach the app.
     */
    static void answered(String path, String who, int n) throws InterruptedException {
        // The log is appended across the whole run, so n counts every earlier answer to the same
        // path and who, not only the answers in this test.
        waitFor(() -> answers(path, who) >= n);
        // The count shows the backend has written its reply, but the app still has to receive it;
        // ten more rounds of about 50 ms give that reply time to reach the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** How often the stand-in's console shows an answer to path for who. */
    static long answers(String path, String who) {
        try {
            // Rereads the whole log on each call; a line counts only if it starts with the path,
            // one space, who and the arrow, so who must match exactly.
            return Files.readAllLines(BackendProcess.log().toPath()).stream()
                    .filter(line -> line.startsWith(path + " " + who + " -> ")).count();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void type(MainActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The newest dialog when it is an androidx AlertDialog, else null. */
    static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog also yields null, so pressAlert() throws NullPointerException when no
        // alert is showing.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static void pressAlert(int which) {
        alert().getButton(which).performClick();
        idle();
    }

    /** Makes an account on the stand-in as sign-up does, and returns its user id. */
    static String account(String email, String password) throws Exception {
        // Both requests carry the same verification code, which is posted first so create_account
        // can match it. The full name is "Test " plus the id, which DrawerTest checks in the
        // drawer header.
        String userId = String.valueOf(nextUser.incrementAndGet());
        post("https://invest-portal.example/investapp/send_verification.php", "email", email, "code", "123456");
        post("https://backend.example/app/create_account.php", "userid", userId, "referral", "0",
                "fullname", "Test " + userId, "email", email, "pass", password, "phone_num", "01700000000",
                "address", "Dhaka", "image_link", "No_Image_URL", "code", "123456");
        return userId;
    }

    /** Posts a form to the stand-in, as a change made outside the app. */
    static String post(String url, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // fields alternates names and values; only the values are URL-encoded, and an odd count
        // throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        // The cast accepts https URLs only; an http URL would fail with ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an error status, so a refused request fails the
        // test instead of returning a body.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Logs in through the login screen, reached from the drawer, and waits for the profile. */
    static MainActivity loggedIn(String email, String password) throws InterruptedException {
        MainActivity activity = start();
        // Opens the profile item from the drawer, which shows the login screen while no user is
        // stored.
        activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.navigation_view)
                .getMenu().performIdentifierAction(R.id.profile, 0);
        idle();
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, password);
        click(activity, R.id.btnLogin);
        // Reaching Profile_Fragment is not enough: the wait also needs Withdraw_Balance in the
        // preferences, so the profile's data load has finished before tests read balances.
        waitFor(() -> screen(activity) instanceof Profile_Fragment
                && !prefs().getString("Withdraw_Balance", "").isEmpty());
        return activity;
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // True installs a connected Wi-Fi network and false installs no active network, which is
        // what the app's connectivity check sees.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static android.content.SharedPreferences prefs() {
        // The same preferences file the app uses, so tests can read or change login state and
        // balances directly.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
    }
}
