/*
 * Shows the signed-in user's profile and balances from the "USER_DATA" preferences, and sends the
 * profile screen's buttons to other fragments, a support chat link and logout. onCreateView binds
 * the views and checks network and login state. It may then ask the server for fresh data, and it
 * calls setData to fill the views from preferences. loadData posts the user ID with Volley, and
 * onResponse writes the reply's fields into those same preferences and calls setData again, so the
 * views always read from preferences. The static Load_Data flag decides whether creating the view
 * triggers a server fetch, while a swipe always does.
 */
package com.brarafen.atainvest;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;

/**
 * Fragment holding the bound views and the values last read by setData; setData overwrites the
 * String fields on each call, and the click listeners read User_ID, Full_Name and Package from
 * them.
 */
public class Profile_Fragment extends Fragment {

    /**
     * Fetch flag read in onCreateView: only when it is 1, and the user is logged in with network,
     * is loadData called, after which it goes back to 0. Later recreations of the view then show
     * stored data without a request; setting it to 1 beforehand forces a fetch next time.
     */
    public static Integer Load_Data = 0;
    TextView profileName, profileId, activePackageBadge, tvTotalProfit, tvTotalInvest,
            tvWithdrawBalance, tvReferralBonus, tvJoinDate, gmailInfo, phoneInfo, addressInfo,
            editProfile, tvAvailableBalance;
    ImageView profileImage;
    NeumorphButton btnDeposit, btnTransfer, btnWithdraw, btnInvest;
    LinearLayout btnProfileInfo, btnHistory, btnPackageUpdate, btnSupport, btnLogout, profileDetails;
    LinearLayout btnCopy;
    FrameLayout loadingOverlay;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Copies of the preference values as last loaded by setData; the four balance strings must
     * parse as floats, with "0" as the default for a missing key.
     */
    String Full_Name, Email, Image_Link, Phone_Num, Address, Package, Join_Date, User_ID,
            Referral_Bonus, Withdraw_Balance, Profit_Balance, Total_Invest_Balance;

    /**
     * Builds the view and wires every listener; setData runs after the login and network checks,
     * so the stored profile is shown even when no request is sent or before a reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Initialize views
        loadingOverlay = view.findViewById(R.id.loadingOverlay);
        // Raised both in child order and by elevation 16, so it draws above sibling views that
        // carry their own elevation as well as those drawn later.
        loadingOverlay.bringToFront();
        ViewCompat.setElevation(loadingOverlay, 16f);
        profileImage = view.findViewById(R.id.profileImage);
        btnCopy = view.findViewById(R.id.copyBtn);
        profileName = view.findViewById(R.id.profileName);
        profileId = view.findViewById(R.id.profileId);
        activePackageBadge = view.findViewById(R.id.activePackageBadge);
        tvAvailableBalance = view.findViewById(R.id.tvAvailableBalance);
        tvTotalInvest = view.findViewById(R.id.tvTotalInvest);
        tvTotalProfit = view.findViewById(R.id.tvTotalProfit);
        tvReferralBonus = view.findViewById(R.id.tvReferralBonus);
        tvWithdrawBalance = view.findViewById(R.id.tvWithdrawBalance);
        tvJoinDate = view.findViewById(R.id.tvJoinDate);
        gmailInfo = view.findViewById(R.id.gmailInfo);
        phoneInfo = view.findViewById(R.id.phoneInfo);
        addressInfo = view.findViewById(R.id.addressInfo);
        btnDeposit = view.findViewById(R.id.btnDeposit);
        btnTransfer = view.findViewById(R.id.btnTransfer);
        btnWithdraw = view.findViewById(R.id.btnWithdraw);
        btnInvest = view.findViewById(R.id.btnInvest);
        btnProfileInfo = view.findViewById(R.id.btnProfileInfo);
        btnHistory = view.findViewById(R.id.btnHistory);
        btnPackageUpdate = view.findViewById(R.id.btnPackageUpdate);
        btnSupport = view.findViewById(R.id.btnSupport);
        btnLogout = view.findViewById(R.id.btnLogout);
        profileDetails = view.findViewById(R.id.profileDetails);
        editProfile = view.findViewById(R.id.editProfile);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);

        // Check login status
        SharedPreferences preferences = getContext().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        Boolean IsLoggedIn = preferences.getBoolean("isLoggedIn", false);
        // Empty string when nothing is stored, and that empty value is what loadData would then
        // post as userid.
        User_ID = preferences.getString("User_ID", "");

        // Load data if logged in and network is available
        if (All_Methods.isNetworkAvailable(getContext())) {
            if (IsLoggedIn) {
                // With Load_Data at 0 no request is made, and the screen shows only what setData
                // reads from preferences.
                if (Load_Data == 1) {
                    loadData(User_ID);
                    Load_Data = 0;
                }
            } else All_Methods.loadFragment(new Login_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
        } else All_Methods.showNoInternetDialog(getContext());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(User_ID);
                // Set after loadData queues the request; the spinner is turned off again in
                // onResponse or onErrorResponse, whichever Volley calls.
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        // Load data from SharedPreferences
        setData();

        // Button Click Listeners
        btnCopy.setOnClickListener(v -> {
            // Copies the User_ID field as last set by setData, with "User ID" as the clip's label.
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("User ID", User_ID);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "User ID copied to clipboard", Toast.LENGTH_SHORT).show();
        });

        btnProfileInfo.setOnClickListener(v -> {
            if (profileDetails.getVisibility() == View.VISIBLE) {
                profileDetails.setVisibility(View.GONE);
            } else {
                profileDetails.setVisibility(View.VISIBLE);
            }
        });

        editProfile.setOnClickListener(v -> All_Methods.loadFragment(
                new Profile_Edit_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container));

        btnHistory.setOnClickListener(v -> All_Methods.loadFragment(
                new TS_History_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container));

        btnPackageUpdate.setOnClickListener(v -> {
            // Package comes from setData and is "" when nothing is stored, so an empty value does
            // not match the marker and opens the package section.
            if (Package.contains("No_Package")) {
                Toast.makeText(getContext(), "Currently you don't have any package", Toast.LENGTH_SHORT).show();
            } else {
                // The chosen section goes into the static Investory_Fragment.Section before the
                // fragment is created; the transfer, withdraw and invest buttons do the same with
                // their own section names.
                Investory_Fragment.Section = "Package";
                All_Methods.loadFragment(new Investory_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
            }
        });

        btnTransfer.setOnClickListener(v -> {
            Investory_Fragment.Section = "Transfer";
            All_Methods.loadFragment(new Investory_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
        });

        btnDeposit.setOnClickListener(v -> All_Methods.loadFragment(
                new Home_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container));

        btnWithdraw.setOnClickListener(v -> {
            Investory_Fragment.Section = "Withdraw";
            All_Methods.loadFragment(new Investory_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
        });

        btnInvest.setOnClickListener(v -> {
            Investory_Fragment.Section = "Invest";
            All_Methods.loadFragment(new Investory_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
        });

        btnSupport.setOnClickListener(v -> {
            String phone = "8800000000000";
            String message = "Hello Admin,\uD83D\uDC4B" + "\nUser ID: " + User_ID +
                    "\nName: " + Full_Name + "\nI need support.";
            // Uri.encode percent-encodes the message so the line breaks, user ID and name travel
            // as one text parameter of the wa.me link.
            String url = "https://wa.me/" + phone + "?text=" + Uri.encode(message);
            // startActivity throws when no app can open the link; the catch shows the toast for
            // that and for any other exception thrown here.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getContext(), "WhatsApp not installed", Toast.LENGTH_LONG).show();
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (All_Methods.isNetworkAvailable(getContext())) {
                    // Confirmation is only offered while the network is available; otherwise the
                    // no-internet dialog is shown and nothing is cleared.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                            .setTitle("Logout")
                            .setMessage("Are you sure you want to logout?")
                            .setIcon(R.drawable.outline_exit_to_app_24)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The overlay stays up for the 500 ms delay posted below
                                    // through a Handler on the thread running this click, the main
                                    // thread.
                                    loadingOverlay.setVisibility(View.VISIBLE);

                                    // Simulate logout process with a delay
                                    new Handler().postDelayed(() -> {
                                        // The screen may be gone by now, and with it the context.
                                        if (getContext() == null) return;
                                        loadingOverlay.setVisibility(View.GONE);

                                        SharedPreferences.Editor editor = getContext().
                                                getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit();
                                        // SharedPreferences.Editor performs clear() before any
                                        // puts when it commits, whatever the call order, so the
                                        // file ends up holding only isLoggedIn set to false.
                                        editor.putBoolean("isLoggedIn", false);
                                        editor.clear();
                                        editor.apply();
                                        Toast.makeText(getContext(), "Logout Successful", Toast.LENGTH_SHORT).show();
                                        // CLEAR_TASK together with NEW_TASK finishes the task's
                                        // current activities and starts MainActivity as the new
                                        // root, so Back cannot return to this profile.
                                        startActivity(new Intent(getContext(), MainActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                        Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }, 500);
                                }
                            })
                            .setNegativeButton("No", null);
                    builder.show();
                } else {
                    All_Methods.showNoInternetDialog(getContext());
                }
            }
        });
        return view;
    }

    // Method to load the user's profile data from the server
    public void loadData(String userid) {
        String USER_DATA_URL = "https://api.example/investapp/load_data.php";
        // On success Volley hands the body to onResponse together with the same userid that was
        // posted, and onResponse stores it back as User_ID.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, USER_DATA_URL,
                response -> onResponse(response, userid), this::onErrorResponse) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                return params;
            }
        };
        // Set the retry policy to avoid retries
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, // Timeout (15 seconds)
                0, // No retries
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT // Backoff multiplier (1.0f)
        ));
        // Each call builds its own RequestQueue from the fragment's context; its threads stop once
        // the request has finished.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        // Because the retry policy has a 15-second timeout and zero retries, the request gets a
        // single attempt, and this listener stops the queue after that attempt whether it
        // succeeded, failed or timed out.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    // Method to handle the response from the server
    private void onResponse(String response, String userid) {
        // The user may have left this screen before the reply came.
        if (getContext() == null) return;
        // A missing key makes getString throw JSONException, so a success reply lacking any one
        // field stores nothing and falls to the catch; a body that is not JSON takes the same
        // path.
        try {
            JSONObject responseObject = new JSONObject(response);
            // Only the exact status "success" counts; any other status is reported as a user that
            // was not found.
            if (responseObject.getString("status").equals("success")) {
                String Full_Name = responseObject.getString("fullname");
                String Email = responseObject.getString("email");
                String Referral_Code = responseObject.getString("referral");
                String Image_Link = responseObject.getString("image_link");
                String Phone_Num = responseObject.getString("phone_num");
                String Address = responseObject.getString("address");
                String Invest_Amount = responseObject.getString("invest_amount");
                String Profit_Balance = responseObject.getString("profit_balance");
                String Referral_Bonus = responseObject.getString("referral_bonus");
                String Withdraw_Balance = responseObject.getString("withdraw_balance");
                String Package = responseObject.getString("package_name");
                String Invest_Date = responseObject.getString("invest_date");

                // Save data to SharedPreferences
                SharedPreferences preferences = getContext().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("User_ID", userid);
                editor.putString("Full_Name", Full_Name);
                editor.putString("Email", Email);
                editor.putString("Referral_Code", Referral_Code);
                editor.putString("Image_Link", Image_Link);
                editor.putString("Phone_Num", Phone_Num);
                editor.putString("Address", Address);
                editor.putString("Invest_Amount", Invest_Amount);
                editor.putString("Profit_Balance", Profit_Balance);
                editor.putString("Referral_Bonus", Referral_Bonus);
                editor.putString("Withdraw_Balance", Withdraw_Balance);
                editor.putString("Package", Package);
                editor.putString("Invest_Date", Invest_Date);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the setData call right after it reads the new values.
                editor.apply();

                // Update the UI with the new data
                setData();
                // Stops the spinner a swipe started; after a fetch started from onCreateView it is
                // already off.
                swipeRefreshLayout.setRefreshing(false);

                ((MainActivity) requireActivity()).updateDrawerHeader();

                Toast.makeText(getContext(), "Profile Updated Successfully", Toast.LENGTH_SHORT).show();

            } else {
                // On this path and on JSON errors the stored profile and the views are left as
                // they were.
                Toast.makeText(getContext(), "User not found", Toast.LENGTH_LONG).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (JSONException e) {
            Toast.makeText(getContext(), "JSON Error: " + e.toString(), Toast.LENGTH_LONG).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    // Method to handle errors during the request
    private void onErrorResponse(VolleyError error) {
        // Returns early when the fragment is detached, because getContext is then null and the
        // toast cannot be made.
        if (getContext() == null) return;
        Toast.makeText(getContext(), "Profile Update Failed.\nCheck or Change Internet Connection",
                Toast.LENGTH_LONG).show();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reads every profile value from preferences into the fields and renders them; it needs an
     * attached fragment for getContext, and the views must already be bound by onCreateView.
     */
    public void setData() {
        SharedPreferences preferences = getContext().getSharedPreferences("USER_DATA",
                Context.MODE_PRIVATE);
        Full_Name = preferences.getString("Full_Name", "");
        Email = preferences.getString("Email", "");
        Image_Link = preferences.getString("Image_Link", "");
        Phone_Num = preferences.getString("Phone_Num", "");
        Address = preferences.getString("Address", "");
        Package = preferences.getString("Package", "");
        Join_Date = preferences.getString("Join_Date", "");
        User_ID = preferences.getString("User_ID", "");
        Referral_Bonus = preferences.getString("Referral_Bonus", "0");
        Withdraw_Balance = preferences.getString("Withdraw_Balance", "0");
        Profit_Balance = preferences.getString("Profit_Balance", "0");
        Total_Invest_Balance = preferences.getString("Invest_Amount", "0");

        // The text "No_Image_URL" anywhere in the link selects the bundled placeholder; any other
        // value, including "" when nothing is stored, is passed to All_Methods.loadImage.
        if (Image_Link.contains("No_Image_URL"))
            profileImage.setImageResource(R.drawable.ic_profile_placeholder);
        else All_Methods.loadImage(getContext(), Image_Link, profileImage);

        profileName.setText(Full_Name);
        profileId.setText("ID: " + User_ID);
        // A package name containing "No_Package" shows the non-investor text; otherwise the name
        // is shown followed by " Investor".
        if (Package.contains("No_Package")) activePackageBadge.setText("You are not Investor");
        else activePackageBadge.setText(Package + " Investor");

        // Convert the string values into floats
        Float investBalance = Float.parseFloat(Total_Invest_Balance);
        // Each balance string must be a number for parseFloat; the "0" defaults cover keys that
        // were never stored.
        Float profitBalance = Float.parseFloat(Profit_Balance);
        Float referralBonus = Float.parseFloat(Referral_Bonus);
        Float withdrawBalance = Float.parseFloat(Withdraw_Balance);

        // Perform addition now
        Float totalAmount = investBalance + profitBalance + referralBonus + withdrawBalance;

        // Example: stored invest "100", profit "12.5", bonus "5" and withdraw "2.5" show as
        // "$100.0", "$12.5", "$5.0" and "$2.5", with an available total of 120.0 shown as
        // "$120.0". Float's string form adds ".0" to whole numbers and switches to E notation from
        // 10^7 upward.
        tvTotalInvest.setText("$" + investBalance);
        tvTotalProfit.setText("$" + profitBalance);
        tvReferralBonus.setText("$" + referralBonus);
        tvWithdrawBalance.setText("$" + withdrawBalance);
        tvAvailableBalance.setText("$" + totalAmount);

        gmailInfo.setText(Email);
        // The stored number is shown after the fixed "+880" prefix.
        phoneInfo.setText("+880" + Phone_Num);
        addressInfo.setText(Address);
        // onResponse stores "Invest_Date" but not "Join_Date", so this line shows a "Join_Date"
        // value only if one was stored elsewhere, and an empty date otherwise.
        tvJoinDate.setText("Member Since: " + Join_Date);
    }
}
