/*
 * Checks MainActivity's navigation drawer against a live backend: what the header shows, which
 * screen each menu item opens while logged in and out, and the logout flow with its dialogs and
 * preference changes. It also checks the no-internet dialog's Retry button and that every
 * generated view binding inflates. Accounts and balances are created through AppDriver.post()
 * before logging in, and backend() starts the server once per class.
 */
package com.brarafen.atainvest;

import static com.brarafen.atainvest.AppDriver.*;
import static com.brarafen.atainvest.AccountsTest.email;
import static com.brarafen.atainvest.AccountsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendProcess.start();
    }

    static View header(MainActivity activity) {
        // The first header view holds the name, id, sum and picture fields.
        return activity.<NavigationView>findViewById(R.id.navigation_view).getHeaderView(0);
    }

    static Menu menu(MainActivity activity) {
        return activity.<NavigationView>findViewById(R.id.navigation_view).getMenu();
    }

    @Test
    public void header_showsNameIdSumAndPlaceholder() throws Exception {
        String email = email();
        String id = account(email, "password1");
        post("https://invest-api.example/investapp/deposit.php", "userid", id, "amount", "1000");
        post("https://invest-api.example/investapp/invest.php", "userid", id, "amount", "400.5", "package_name", "Yearly");
        loggedIn(email, "password1");

        // Logging in stored the user in the preferences, so this second start() opens the profile
        // directly, showing that the login survives a fresh activity.
        MainActivity activity = start();
        assertTrue(screen(activity) instanceof Profile_Fragment);
        View header = header(activity);
        assertEquals("Test " + id, ((TextView) header.findViewById(R.id.profile_NM)).getText().toString());
        assertEquals("ID: " + id, ((TextView) header.findViewById(R.id.user_id)).getText().toString());
        // The header sum is the 1000 deposit, unchanged by the 400.5 invested.
        assertEquals("$1000.0", ((TextView) header.findViewById(R.id.amount)).getText().toString());
        ImageView picture = header.findViewById(R.id.profile_image);
        // The account was created without a picture link, so the header keeps the placeholder
        // drawable.
        assertEquals(R.drawable.ic_profile_placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menu_loggedInItemsAndLogout() throws Exception {
        String email = email();
        String id = account(email, "password1");
        // the activity in which the login happened
        MainActivity activity = loggedIn(email, "password1");
        assertEquals("ID: " + id, ((TextView) header(activity).findViewById(R.id.user_id)).getText().toString());
        menu(activity).performIdentifierAction(R.id.tsHistoy, 0);
        idle();
        assertTrue(screen(activity) instanceof TS_History_Fragment);
        menu(activity).performIdentifierAction(R.id.profile, 0);
        idle();
        assertTrue(screen(activity) instanceof Profile_Fragment);

        menu(activity).performIdentifierAction(R.id.logOut, 0);
        idle();
        assertEquals("Logout", title(alert()));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only tasks due now run here, not delayed ones, so the progress dialog is still the
        // latest dialog when it is checked; the idle() that follows lets the delayed logout work
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Logging Out...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        idle();
        assertNull(prefs().getString("User_ID", null));
        assertFalse(prefs().getBoolean("isLoggedIn", true));
        // Logout restarts MainActivity by intent; a new start() with the cleared preferences lands
        // on Home_Fragment.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen(start()) instanceof Home_Fragment);
    }

    @Test
    public void menu_loggedOut_profileIsLogin_logoutRefusedOrOffline() {
        MainActivity activity = start();
        menu(activity).performIdentifierAction(R.id.profile, 0);
        idle();
        assertTrue(screen(activity) instanceof Login_Fragment);
        menu(activity).performIdentifierAction(R.id.logOut, 0);
        // While logged out and online, logout only shows a toast; after going offline, the same
        // item shows the shared no-internet dialog instead.
        assertEquals("You are not logged in", ShadowToast.getTextOfLatestToast());
        online(false);
        menu(activity).performIdentifierAction(R.id.logOut, 0);
        assertTrue(All_Methods.noInternetDialog.isShowing());
    }

    @Test
    public void noInternetDialog_retryToastsOfflineAndClosesOnline() {
        MainActivity activity = start();
        online(false);
        All_Methods.showNoInternetDialog(activity);
        Dialog dialog = All_Methods.noInternetDialog;
        // The test finds the dialog's views by their layout shape, not by ids: child 0 is the icon
        // and child 3 is the Retry button.
        LinearLayout layout = findLayout(dialog.getWindow().getDecorView());
        ImageView icon = (ImageView) layout.getChildAt(0);
        assertEquals(R.drawable.wifi_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Button retry = (Button) layout.getChildAt(3);

        // Retry while offline keeps the dialog open and shows a toast; once online, the same
        // button dismisses it.
        retry.performClick();
        assertEquals("Still no internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        online(true);
        retry.performClick();
        assertFalse(dialog.isShowing());
    }

    /** The dialog's own layout: the LinearLayout whose last child is the Retry button. */
    static LinearLayout findLayout(View view) {
        // Depth-first search that returns the first LinearLayout with exactly four children and a
        // Button last, or null if none matches.
        if (view instanceof LinearLayout && ((LinearLayout) view).getChildCount() == 4
                && ((LinearLayout) view).getChildAt(3) instanceof Button) {
            return (LinearLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LinearLayout found = findLayout(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        MainActivity activity = start();
        File dir = new File("src/main/java/com/brarafen/atainvest/databinding");
        // The path is relative to the working directory, so the test must run from the module
        // directory. The count of 15 pins the current number of binding sources, so adding or
        // removing a binding means updating it.
        String[] names = dir.list();
        assertEquals(15, names.length);
        for (String name : names) {
            // Each file name without .java gives the class name; its static
            // inflate(LayoutInflater) is called reflectively with the activity's inflater, and a
            // layout that fails to inflate throws here.
            Class<?> binding = Class.forName("com.brarafen.atainvest.databinding." + name.replace(".java", ""));
            ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, LayoutInflater.from(activity));
            assertTrue(name, bound.getRoot() != null);
        }
    }
}
