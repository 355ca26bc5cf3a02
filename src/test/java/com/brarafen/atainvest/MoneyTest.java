/*
 * Runs the deposit, withdraw, transfer, invest and package screens end to end against a live
 * backend. It checks the app's local checks, the confirmation dialogs, the follow-up web forms and
 * the balances the server holds afterwards. user() builds a logged-in account with a given deposit
 * and an optional 500 investment. confirm() clicks a button, accepts the confirmation and waits
 * for the result dialog, and server() reads the current user's record back. daysSinceInvest()
 * moves the stored investment date to test the three-day window, and several tests rely on the
 * screen keeping a balance it read before a change, so the server does the refusing.
 */
package com.brarafen.atainvest;

import static com.brarafen.atainvest.AppDriver.*;
import static com.brarafen.atainvest.AccountsTest.email;
import static com.brarafen.atainvest.AccountsTest.error;
import static com.brarafen.atainvest.AccountsTest.text;
import static com.brarafen.atainvest.AccountsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    static final int YES = DialogInterface.BUTTON_POSITIVE;

    @BeforeClass
    public static void backend() throws Exception {
        BackendProcess.start();
    }

    /** A logged-in user on the profile, with deposits approved by the stand-in. */
    static MainActivity user(String deposit, String plan) throws Exception {
        String email = email();
        String id = account(email, "password1");
        // The deposit is posted straight to the server, so it already counts when login loads the
        // balances.
        post("https://invest-api.example/investapp/deposit.php", "userid", id, "amount", deposit);
        if (plan != null) {
            // The plan's 500 comes out of the withdrawable balance: a 1000 deposit with a plan
            // leaves 500 until a cancel returns it.
            post("https://invest-api.example/investapp/invest.php", "userid", id, "amount", "500", "package_name", plan);
        }
        return loggedIn(email, "password1");
    }

    static JSONObject server() throws Exception {
        // Reads the record for the User_ID the app stored, independent of what the screen shows.
        return new JSONObject(post("https://api.example/investapp/load_data.php", "userid", prefs().getString("User_ID", "")));
    }

    static void confirm(MainActivity activity, int button) throws InterruptedException {
        click(activity, button);
        pressAlert(YES);
        // After YES closes the confirmation, alert() is null until the result dialog appears;
        // requiring a title other than Please Confirm skips any moment when the old dialog is
        // still the latest.
        waitFor(() -> alert() != null && !"Please Confirm".equals(title(alert())));
    }

    static void daysSinceInvest(int days) {
        prefs().edit().putString("Invest_Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - days * 86_400_000L))).commit();
    }

    @Test
    public void deposit_fromHomePlan_postedThenDepositForm() throws Exception {
        // With a zero deposit, the only money is the deposit under test, so afterwards the
        // server's balance equals the 450.
        MainActivity activity = user("0", null);
        click(activity, R.id.btnDeposit);
        click(activity, R.id.btnMonthly);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.depositLayout).getVisibility());

        click(activity, R.id.btnDeposit);
        assertEquals("Please Enter Amount", error(activity, R.id.etDepositAmount));
        type(activity, R.id.etDepositAmount, "300");
        click(activity, R.id.btnDeposit);
        // 300 passes the empty check but is below the $400 floor, which is refused locally with a
        // toast.
        assertEquals("Your deposit balance must be at least $400", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etDepositAmount, "450");
        confirm(activity, R.id.btnDeposit);
        assertEquals("Deposit Request Submitted Successfully", message());
        // Accepting the success dialog opens the deposit form in the WebView, with the amount
        // filled in as the last query value.
        pressAlert(YES);
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("DEPOSIT_FORM_ID/viewform?usp=pp_url&entry.2132643646=450"));
        // 0 + 450: the request was recorded on the server before the form was loaded.
        assertEquals(450.0, server().getDouble("withdraw_balance"), 0.001);
    }

    @Test
    public void withdraw_checksThenPostedThenWithdrawForm_serverRefusal() throws Exception {
        MainActivity activity = user("1000", null);
        click(activity, R.id.btnWithdraw);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.withdraw_layout).getVisibility());
        click(activity, R.id.btnWithdraw);
        assertEquals("Please Enter Amount", error(activity, R.id.etWithdrawAmount));
        type(activity, R.id.etWithdrawAmount, "1500");
        click(activity, R.id.btnWithdraw);
        assertEquals("Insufficient Balance", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etWithdrawAmount, "300");
        confirm(activity, R.id.btnWithdraw);
        pressAlert(YES);
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("WITHDRAW_FORM_ID/viewform?usp=pp_url&entry.2132643646=300"));
        // 1000 - 300 leaves 700 on the server.
        assertEquals(700.0, server().getDouble("withdraw_balance"), 0.001);

        // the screen still holds the balance it read before; the server has less by now
        activity.getSupportFragmentManager().popBackStackImmediate();
        // The screen still checks 900 against its stored 1000, so the confirmation appears, and
        // only the server's 700 refuses it with the toast.
        type(activity, R.id.etWithdrawAmount, "900");
        click(activity, R.id.btnWithdraw);
        pressAlert(YES);
        waitFor(() -> "Insufficient Balance".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawAndTransfer_referralBonusCountsAsWithdrawable() throws Exception {
        MainActivity activity = user("600", "Monthly");
        // With 600 deposited and 500 invested, the withdrawable balance is 100; the 200 bonus
        // raises it to 300, enough for 250, so both the withdrawal and the transfer reach their
        // confirmation.
        prefs().edit().putString("Referral_Bonus", "200").commit();
        click(activity, R.id.btnWithdraw);
        type(activity, R.id.etWithdrawAmount, "250");
        click(activity, R.id.btnWithdraw);
        assertEquals("Are you sure you want to withdraw?", title(alert()));
        // The neutral button leaves without sending anything.
        pressAlert(DialogInterface.BUTTON_NEUTRAL);

        activity.getSupportFragmentManager().popBackStackImmediate();
        click(activity, R.id.btnTransfer);
        type(activity, R.id.etReceiverId, "1");
        type(activity, R.id.etTransferAmount, "250");
        click(activity, R.id.btnConfirmTransfer);
        assertEquals("Please Confirm", title(alert()));
    }

    @Test
    public void transfer_toSecondUser_andRefusals() throws Exception {
        String other = account(email(), "password1");
        MainActivity activity = user("1000", null);
        click(activity, R.id.btnTransfer);
        click(activity, R.id.btnConfirmTransfer);
        assertEquals("Please Enter User ID", error(activity, R.id.etReceiverId));
        // An empty form flags both fields at once.
        assertEquals("Please Enter Amount", error(activity, R.id.etTransferAmount));

        type(activity, R.id.etReceiverId, other);
        type(activity, R.id.etTransferAmount, "250");
        confirm(activity, R.id.btnConfirmTransfer);
        assertEquals("Balance Transfer Successfully", message());
        // 1000 - 250 leaves 750.
        assertEquals(750.0, server().getDouble("withdraw_balance"), 0.001);

        // the screen still holds the balance it read before the transfer
        type(activity, R.id.etTransferAmount, "800");
        click(activity, R.id.btnConfirmTransfer);
        pressAlert(YES);
        // This is the transfer refusal with a lowercase b, distinct from the withdraw toast.
        waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.etReceiverId, "1");
        type(activity, R.id.etTransferAmount, "10");
        confirm(activity, R.id.btnConfirmTransfer);
        // The server does not know id 1 and answers with a not-found message.
        assertEquals("Receiver User ID Not Found", message());
    }

    @Test
    public void invest_withoutPackage_pickPlanChecksRulesThenProfile() throws Exception {
        MainActivity activity = user("1000", null);
        click(activity, R.id.btnInvest);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.packageLayout).getVisibility());
        type(activity, R.id.etAmount, "500");
        click(activity, R.id.btnInvest);
        // Without a package, a plan must be chosen before the amount is accepted.
        assertEquals("Please select a package", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.cardQuarterlyPlan2);
        type(activity, R.id.etAmount, "1200");
        click(activity, R.id.btnInvest);
        // 1200 exceeds the 1000 balance; the 300 tried next fails the $400 minimum.
        assertEquals("Insufficient Balance", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etAmount, "300");
        click(activity, R.id.btnInvest);
        assertEquals("Minimum investment balance is $400.", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etAmount, "500");
        click(activity, R.id.btnInvest);
        // The quarterly plan's confirmation names a 90-day term.
        assertTrue(message().contains("for 90 Days"));
        pressAlert(YES);
        waitFor(() -> alert() != null && "Investment Successful".equals(title(alert())));
        pressAlert(YES);
        waitFor(() -> text(activity, R.id.activePackageBadge).equals("Quarterly Investor"));
        // The profile total shows the 500 invested.
        assertEquals("$500.0", text(activity, R.id.tvTotalInvest));
    }

    @Test
    public void invest_withPackage_addsWithinThreeDaysOnly() throws Exception {
        MainActivity activity = user("1000", "Monthly");
        click(activity, R.id.btnInvest);
        // When a package is already held, no plan choice is shown and the amount is added to that
        // package.
        assertEquals(View.GONE, activity.findViewById(R.id.packageLayout).getVisibility());
        type(activity, R.id.etAmount, "100");
        click(activity, R.id.btnInvest);
        waitFor(() -> alert() != null);
        // The 500 from user() plus the 100 added here gives 600 on the server once the result
        // alert shows.
        assertEquals(600.0, server().getDouble("invest_amount"), 0.001);

        daysSinceInvest(4);
        // Two pops leave the invest screen opened earlier, so btnInvest opens it again and it
        // reads the changed date.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(activity, R.id.btnInvest);
        type(activity, R.id.etAmount, "100");
        click(activity, R.id.btnInvest);
        // Four days since investing is outside the window, so adding is refused with this title.
        assertEquals("You Can't Invest Now", title(alert()));
    }

    @Test
    public void package_changeThenCancel_withinThreeDays() throws Exception {
        MainActivity activity = user("1000", "Monthly");
        click(activity, R.id.btnPackageUpdate);
        assertEquals("Monthly", text(activity, R.id.packageName));
        // The current amount is shown with three decimals, 500 as $500.000.
        assertEquals("$500.000", text(activity, R.id.tvCurrentInvestAmount));
        assertEquals("4% Monthly", text(activity, R.id.tvCurrentProfitRate));

        click(activity, R.id.btnUpdate);
        assertEquals("Please select a package", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.cardMonthlyPlan);
        click(activity, R.id.btnUpdate);
        // Choosing the plan already held is refused with a toast before any dialog.
        assertEquals("You Already Have This Package", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.cardYearlyPlan);
        click(activity, R.id.btnUpdate);
        pressAlert(YES);
        waitFor(() -> alert() != null && "Package Updated Successfully".equals(message()));
        pressAlert(YES);
        waitFor(() -> text(activity, R.id.activePackageBadge).equals("Yearly Investor"));

        click(activity, R.id.btnPackageUpdate);
        confirm(activity, R.id.btnCancel);
        assertEquals("Package Cancelled Successfully", message());
        assertEquals("No_Package", prefs().getString("Package", ""));
        // The cancel returns the 500 invested, bringing the balance from 500 back to 1000, and the
        // server clears the package name.
        assertEquals(1000.0, server().getDouble("withdraw_balance"), 0.001);
        assertEquals("No_Package", server().getString("package_name"));
    }

    @Test
    public void package_afterThreeDays_isRunning() throws Exception {
        MainActivity activity = user("1000", "Monthly");
        daysSinceInvest(4);
        click(activity, R.id.btnPackageUpdate);
        click(activity, R.id.cardQuarterlyPlan);
        click(activity, R.id.btnUpdate);
        // After four days, both the change and the cancel are refused with the same title.
        assertEquals("Your Package is Running", title(alert()));
        pressAlert(YES);
        click(activity, R.id.btnCancel);
        assertEquals("Your Package is Running", title(alert()));
    }

    @Test
    public void rules_investFloorAndThreeDayWindow() {
        // With 300 and 500 as the first arguments, amounts up to 400 pass and 401 fails, so 400 is
        // the boundary for these inputs.
        assertTrue(Investory_Fragment.canTransferBalance(300, 500, 300));
        assertFalse(Investory_Fragment.canTransferBalance(300, 500, 801));
        assertTrue(Investory_Fragment.canTransferBalance(300, 500, 400));
        assertFalse(Investory_Fragment.canTransferBalance(300, 500, 401));

        daysSinceInvest(3);
        // An investment three days old counts as inside the window and one four days old as
        // outside; the stored text null also gives false.
        assertTrue(All_Methods.InvestDayCalculate(RuntimeEnvironment.getApplication()));
        daysSinceInvest(4);
        assertFalse(All_Methods.InvestDayCalculate(RuntimeEnvironment.getApplication()));
        prefs().edit().putString("Invest_Date", "null").commit();
        assertFalse(All_Methods.InvestDayCalculate(RuntimeEnvironment.getApplication()));
    }

    static String message() {
        // The body text of the latest alert; throws NullPointerException if no alert is showing.
        return ((android.widget.TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }
}
