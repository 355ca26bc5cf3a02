/*
 * Robolectric tests that run the account flows through the app's screens against a backend that
 * backend() starts once for the class. They cover sign-up with the mailed code, login, the profile
 * and its refresh, logout, and the error paths of each form. Screens are driven and read through
 * AppDriver's static helpers. The backend's log and answer counts are checked where the app alone
 * shows nothing. Each test makes its own address with email(), so tests sharing the one backend
 * never reuse an account.
 */
package com.brarafen.atainvest;

import static com.brarafen.atainvest.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendProcess.start();
    }

    static String email() {
        // System.nanoTime gives each call a different address, so no test meets an account made by
        // another.
        return "user" + System.nanoTime() + "@mail.example";
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getError gives null when the field shows no error.
     */
    static CharSequence error(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    @Test
    public void login_storesProfileAndOpensProfile() throws Exception {
        String email = email();
        String id = account(email, "password1");
        MainActivity activity = loggedIn(email, "password1");
        // The profile shows the id returned for the new account after "ID: ".
        assertEquals("ID: " + id, text(activity, R.id.profileId));
        // Login stores the full name in prefs; for these accounts it is "Test " followed by the
        // id.
        assertEquals("Test " + id, prefs().getString("Full_Name", ""));
        assertTrue(prefs().getBoolean("isLoggedIn", false));
    }

    @Test
    public void signUp_withTheMailedCode_thenLogIn() throws Exception {
        MainActivity activity = start();
        // btnMonthly and then txtSignup reach the sign-up form.
        click(activity, R.id.btnMonthly);
        click(activity, R.id.txtSignup);
        String email = email();
        fillSignup(activity, email, "password1", "password1");
        click(activity, R.id.btnSignup);
        waitFor(() -> screen(activity) instanceof Email_Verify_Fragment);

        List<String> log = Files.readAllLines(BackendProcess.log().toPath());
        // The code is the last six characters of the newest log line for this address, so an older
        // code for it is never used.
        String line = log.stream().filter(l -> l.startsWith("Verification code for " + email)).reduce((a, b) -> b).get();
        type(activity, R.id.etOtp, line.substring(line.length() - 6));
        click(activity, R.id.btnVerify);
        // A correct code lands on Login with an alert titled Account Created.
        waitFor(() -> screen(activity) instanceof Login_Fragment && alert() != null);
        assertEquals("Account Created", title(alert()));

        pressAlert(DialogInterface.BUTTON_POSITIVE);
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, "password1");
        click(activity, R.id.btnLogin);
        // The test waits until the profile shows the name that fillSignup typed.
        waitFor(() -> screen(activity) instanceof Profile_Fragment && text(activity, R.id.profileName).equals("New User"));
    }

    @Test
    public void profile_loadsAfterLogin_refreshShowsServerChange_copyDetailsSupport() throws Exception {
        String email = email();
        String id = account(email, "password1");
        MainActivity activity = loggedIn(email, "password1");
        assertEquals("$0.0", text(activity, R.id.tvAvailableBalance));
        assertEquals("You are not Investor", text(activity, R.id.activePackageBadge));

        // The deposit goes to the backend directly, so the screen can show it only after a
        // refresh.
        post("https://invest-api.example/investapp/deposit.php", "userid", id, "amount", "1000");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // The private mListener is read by reflection, so the refresh runs as if the user had
        // pulled, without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> text(activity, R.id.tvWithdrawBalance).equals("$1000.0"));
        assertFalse(swipe.isRefreshing());
        View header = activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.navigation_view).getHeaderView(0);
        // The navigation drawer header shows the same new balance.
        assertEquals("$1000.0", ((TextView) header.findViewById(R.id.amount)).getText().toString());

        click(activity, R.id.copyBtn);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare user id on the clipboard.
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(View.GONE, activity.findViewById(R.id.profileDetails).getVisibility());
        // The detail block starts hidden; btnProfileInfo shows it, including the address.
        click(activity, R.id.btnProfileInfo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profileDetails).getVisibility());
        assertEquals(email, text(activity, R.id.gmailInfo));

        click(activity, R.id.btnSupport);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        // Support starts a VIEW intent on a chat link with a prefilled text parameter.
        assertTrue(whatsApp.getData().toString().startsWith("https://wa.me/8800000000000?text="));

        click(activity, R.id.btnDeposit);
        assertTrue(screen(activity) instanceof Home_Fragment);
    }

    @Test
    public void profile_loadAnsweredAfterTheUserLeft() throws Exception {
        String email = email();
        String id = account(email, "password1");
        loggedIn(email, "password1");
        // The count of load_data answers for this id is taken before the new start, and answered
        // is later given one more than that.
        long loads = answers("/investapp/load_data.php", id);
        // a new start loads the profile, and the user leaves before the reply
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        answered("/investapp/load_data.php", id, (int) loads + 1);
    }

    @Test
    public void profileLogout_clearsUserDataAndRestartsOnHome() throws Exception {
        String email = email();
        account(email, "password1");
        MainActivity activity = loggedIn(email, "password1");
        // Logout asks for confirmation first; only the positive button clears the data.
        click(activity, R.id.btnLogout);
        assertEquals("Logout", title(alert()));
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Logout Successful", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("User_ID", null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, and a fresh start then opens Home because no user is
        // stored.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen(start()) instanceof Home_Fragment);
    }

    @Test
    public void loginErrors_fieldChecksAndWrongPassword() throws Exception {
        String email = email();
        account(email, "password1");
        MainActivity activity = start();
        // btnQuarterly also reaches the login form.
        click(activity, R.id.btnQuarterly);
        click(activity, R.id.btnLogin);
        assertEquals("Please Enter Your Email", error(activity, R.id.etEmail));
        assertEquals("Please Enter Your Valid Password", error(activity, R.id.etPassword));

        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, "password2");
        click(activity, R.id.btnLogin);
        // A wrong password is reported only by a toast after the server answers, so the test waits
        // for it.
        waitFor(() -> "Invalid Email or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs().getBoolean("isLoggedIn", false));

        click(activity, R.id.tvForgotPassword);
        assertEquals("Not Available Yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpErrors_fieldsMismatchTermsAndRefusedEmail() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.btnMonthly);
        click(activity, R.id.txtSignup);
        click(activity, R.id.btnSignup);
        assertEquals("Please Enter Your Name", error(activity, R.id.etName));
        assertEquals("Please Enter Your 11 Digit Phone Number", error(activity, R.id.etPhone));

        fillSignup(activity, email(), "password1", "password2");
        click(activity, R.id.btnSignup);
        assertEquals("Password Does Not Match", error(activity, R.id.etConfirmPassword));

        fillSignup(activity, "not-an-email", "password1", "password1");
        ((android.widget.CheckBox) activity.findViewById(R.id.cbTerms)).setChecked(false);
        click(activity, R.id.btnSignup);
        assertEquals("Please Accept Terms and Conditions", ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) activity.findViewById(R.id.cbTerms)).setChecked(true);
        click(activity, R.id.btnSignup);
        waitFor(() -> alert() != null);
        // With terms checked, the bad address reaches the server. Its refusal shows as an alert
        // plus a toast with the server's message, and the app stays on sign-up.
        assertEquals("Something went wrong", title(alert()));
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof Signup_Fragment);

        fillSignup(activity, email(), "password1", "password1");
        type(activity, R.id.etReferralCode, "99999999999");
        click(activity, R.id.btnSignup);
        // An unknown referral code is flagged on its own field.
        assertEquals("Please Enter a Valid Referral Code", error(activity, R.id.etReferralCode));

        click(activity, R.id.btnGoogle);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.txtTerms);
        assertTrue(screen(activity) instanceof Web_Fragment);

        // the user leaves before the server has answered
        activity.getSupportFragmentManager().popBackStackImmediate();
        String refused = "left" + System.nanoTime();
        fillSignup(activity, refused, "password1", "password1");
        type(activity, R.id.etReferralCode, "");
        // performClick is used instead of click, and leave() follows at once, so the reply arrives
        // after the user has left; answered is then given 1 for this value.
        activity.findViewById(R.id.btnSignup).performClick();
        leave();
        answered("/investapp/send_verification.php", refused, 1);
    }

    @Test
    public void verifyErrors_shortAndWrongCode_existingEmailAndUserId() throws Exception {
        String taken = email();
        String takenId = account(taken, "password1");
        MainActivity activity = start();
        click(activity, R.id.btnMonthly);
        click(activity, R.id.txtSignup);
        fillSignup(activity, taken, "password1", "password1");
        click(activity, R.id.btnSignup);
        waitFor(() -> screen(activity) instanceof Email_Verify_Fragment);

        type(activity, R.id.etOtp, "12345");
        click(activity, R.id.btnVerify);
        assertEquals("Please Enter 6 Digit valid OTP", error(activity, R.id.etOtp));

        int code = Email_Verify_Fragment.Verify_Code;
        // This types any six-digit code but the right one: 123456 gives 123457, and 999999 wraps
        // to 100000 so the length check still passes.
        type(activity, R.id.etOtp, String.valueOf(code == 999999 ? 100000 : code + 1));
        click(activity, R.id.btnVerify);
        assertEquals("Verification Failed", title(alert()));
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        // Setting the static User_ID to an existing account's id makes the right code hit a taken
        // id.
        Email_Verify_Fragment.User_ID = Integer.valueOf(takenId);
        type(activity, R.id.etOtp, String.valueOf(code));
        click(activity, R.id.btnVerify);
        waitFor(() -> alert() != null);
        assertEquals("User ID Already Exists", title(alert()));
        pressAlert(DialogInterface.BUTTON_POSITIVE);

        // An id 1000000 higher is not the taken one, so the refusal now comes from the address and
        // the app moves to Login.
        Email_Verify_Fragment.User_ID = Integer.valueOf(takenId) + 1000000;
        // The right code is still in etOtp from the step before.
        click(activity, R.id.btnVerify);
        waitFor(() -> alert() != null);
        assertEquals("Account Already Exists", title(alert()));
        assertTrue(screen(activity) instanceof Login_Fragment);
    }

    static void fillSignup(MainActivity activity, String email, String password, String confirm) {
        type(activity, R.id.etName, "New User");
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, password);
        type(activity, R.id.etConfirmPassword, confirm);
        // The phone number has 11 digits, as the phone check requires.
        type(activity, R.id.etPhone, "01711111111");
        type(activity, R.id.etAddress, "Dhaka");
        ((android.widget.CheckBox) activity.findViewById(R.id.cbTerms)).setChecked(true);
    }

    static String title(androidx.appcompat.app.AlertDialog dialog) {
        // The title is read from appcompat's alertTitle view inside the dialog.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title.getText().toString();
    }
}
