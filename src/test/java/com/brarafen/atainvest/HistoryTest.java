/*
 * Checks the transaction history screen against a live backend. One test posts money moves
 * straight to the server and checks the totals and the look of each row type. The other checks the
 * empty state for a user with no history and for an unknown user id, and the error dialog for a
 * logged-out user. rowText and rowColor read one field from the bound row at a list position.
 */
package com.brarafen.atainvest;

import static com.brarafen.atainvest.AppDriver.*;
import static com.brarafen.atainvest.AccountsTest.email;
import static com.brarafen.atainvest.AccountsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendProcess.start();
    }

    static String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws NullPointerException if the list has not bound that position yet.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static int rowColor(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void history_totalsAndRowsOfEachKind() throws Exception {
        // The second account is created first so it can receive one transfer and send the other.
        String other = account(email(), "password1");
        String email = email();
        String id = account(email, "password1");
        String api = "https://invest-api.example/investapp/";
        post(api + "deposit.php", "userid", id, "amount", "1000");
        post(api + "invest.php", "userid", id, "amount", "500", "package_name", "Monthly");
        post(api + "withdraw.php", "userid", id, "amount", "100");
        post(api + "transfer_balance.php", "sender_userid", id, "receiver_userid", other, "amount", "50");
        post(api + "transfer_balance.php", "sender_userid", other, "receiver_userid", id, "amount", "20");
        MainActivity activity = loggedIn(email, "password1");

        click(activity, R.id.btnHistory);
        RecyclerView list = activity.findViewById(R.id.transactionRecyclerView);
        // The test waits for the count because the history arrives over the network; 5 covers the
        // deposit, the investment, the withdrawal and the two transfers.
        waitFor(() -> text(activity, R.id.tvTotalTransactions).equals("5"));
        assertEquals("$1000.00", text(activity, R.id.tvTotalDeposit));
        assertEquals("$100.00", text(activity, R.id.tvTotalWithdraw));
        // Transfers are summed in both directions: 50 sent plus 20 received gives 70.00.
        assertEquals("$70.00", text(activity, R.id.tvTotalTransfer));
        assertEquals(View.GONE, activity.findViewById(R.id.emptyStateLayout).getVisibility());

        // Rows come in the order the requests were posted; deposit rows are green with a plus
        // sign, withdrawals red with a minus sign, and the investment row carries no sign.
        assertEquals("DEPOSIT", rowText(list, 0, R.id.tv_ts_type));
        assertEquals("+$1000.00", rowText(list, 0, R.id.tv_ts_amount));
        assertEquals(Color.parseColor("#4CAF50"), rowColor(list, 0, R.id.tv_ts_amount));
        assertEquals("$500.00", rowText(list, 1, R.id.tv_ts_amount));
        assertEquals("Completed by Internal Balance", rowText(list, 1, R.id.tv_ts_desc));
        assertEquals("-$100.00", rowText(list, 2, R.id.tv_ts_amount));
        assertEquals(Color.parseColor("#F44336"), rowColor(list, 2, R.id.tv_ts_amount));
        assertEquals("Pending", rowText(list, 2, R.id.tv_ts_status));
        // Transfer rows use a separate layout with their own ids and show the other party's id
        // after To: or From:.
        assertEquals("TRANSFER SEND", rowText(list, 3, R.id.tv_transfer_title));
        assertEquals("To: " + other, rowText(list, 3, R.id.tv_transfer_user_info));
        assertEquals("-$50.00", rowText(list, 3, R.id.tv_transfer_amount));
        assertEquals("From: " + other, rowText(list, 4, R.id.tv_transfer_user_info));
        assertEquals("+$20.00", rowText(list, 4, R.id.tv_transfer_amount));
    }

    @Test
    public void history_emptyStates_andFailedRequest() throws Exception {
        String email = email();
        account(email, "password1");
        MainActivity activity = loggedIn(email, "password1");
        click(activity, R.id.btnHistory);
        // A new account has no transactions, so the empty layout shows and the list is hidden.
        waitFor(() -> activity.findViewById(R.id.emptyStateLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.transactionRecyclerView).getVisibility());

        // an id the server does not know: its reply is no JSON array
        prefs().edit().putString("User_ID", "1").commit();
        // Goes back so the history button opens a new history screen, which reads the changed
        // User_ID.
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(activity, R.id.btnHistory);
        waitFor(() -> activity.findViewById(R.id.emptyStateLayout).getVisibility() == View.VISIBLE);

        // logged out, the drawer still offers the history: the server refuses an empty id
        MainActivity loggedOut = loggedOut();
        loggedOut.<NavigationView>findViewById(R.id.navigation_view).getMenu().performIdentifierAction(R.id.tsHistoy, 0);
        // The failed request is reported through the no-internet dialog while the history screen
        // stays open.
        waitFor(() -> All_Methods.noInternetDialog != null && All_Methods.noInternetDialog.isShowing());
        assertTrue(AppDriver.screen(loggedOut) instanceof TS_History_Fragment);
    }

    static MainActivity loggedOut() {
        // commit() writes synchronously, so the activity started next already sees no user.
        prefs().edit().clear().commit();
        return start();
    }
}
