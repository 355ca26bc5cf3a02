/*
 * Builds one screen that shows a single money action (package change, withdraw, deposit, transfer
 * or invest), chosen by the static Section string. onCreateView reads the cached account values
 * from the USER_DATA preferences, works out the balance to display, shows only the matching layout
 * and wires that layout's buttons. Each button checks the input, asks for confirmation in a
 * dialog, then calls one of the *Load methods. Those methods post a form to a server endpoint with
 * Volley and treat a trimmed body of "success" as success. On success they move to another
 * fragment through All_Methods.loadFragment; canTransferBalance is the shared rule that keeps at
 * least 400 of invested money.
 */
package com.brarafen.atainvest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public class Investory_Fragment extends Fragment {
    /**
     * Static and read only inside onCreateView, so it must be assigned before this fragment's view
     * is created and it keeps its value for later instances. Only "Package", "Withdraw",
     * "Deposit", "Transfer" and "Invest" select a panel; any other value leaves every layout at
     * its XML visibility with no button listeners attached.
     */
    public static String Section="";
    LinearLayout packageUpdateLayout;
    TextInputEditText etReceiverId, etTransferAmount,etInvestAmount,etWithdrawAmount,etDepositAmount;
    NeumorphButton btnTransfer,btnInvest,btnWithdraw,btnDeposit;
    LinearLayout packageLayout;

    String userid;
    NeumorphCardView cardQuaterlyPlan;
    NeumorphCardView cardMonthlyPlan, cardYearlyPlan, cardMonthlyPlan2, cardQuarterlyPlan2, cardYearlyPlan2;
    RadioButton radioMonthly, radioQuaterly, radioYearly;
    RadioButton radioMonthly2, radioQuarterly2, radioYearly2;
    NeumorphButton btnUpdate, btnCancel;

    TextView tvInvestDate,packageName,tvCurrentInvestAmount,tvProfitRate;
    TextView tvInvestAmount,withdrawBalance,balanceText;
    TextView totalBalance;
    /**
     * Set in onCreateView from the preference strings. The withdraw and transfer handlers compare
     * the typed amount against it. The Invest section overwrites it with a total that leaves out
     * the invested amount.
     */
    Float balance;
    LinearLayout withdrawLayout,transferLayout,commonSection,depositLayout,investLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_investory,container,false);
        packageUpdateLayout = view.findViewById(R.id.package_update_layout);
        withdrawLayout= view.findViewById(R.id.withdraw_layout);
        transferLayout=view.findViewById(R.id.transfer_layout);
        investLayout = view.findViewById(R.id.investLayout);
        depositLayout = view.findViewById(R.id.depositLayout);
        tvInvestDate=view.findViewById(R.id.tvInvestDate);
        commonSection = view.findViewById(R.id.commonSection);
        totalBalance = view.findViewById(R.id.totalBalance);
        tvInvestAmount = view.findViewById(R.id.tvInvestAmount);
        withdrawBalance = view.findViewById(R.id.withdrawBalance);
        balanceText = view.findViewById(R.id.balanceText);
        packageName = view.findViewById(R.id.packageName);
        tvCurrentInvestAmount = view.findViewById(R.id.tvCurrentInvestAmount);
        tvProfitRate = view.findViewById(R.id.tvCurrentProfitRate);
        btnUpdate= view.findViewById(R.id.btnUpdate);
        btnCancel = view.findViewById(R.id.btnCancel);

        cardMonthlyPlan = view.findViewById(R.id.cardMonthlyPlan);
        cardQuaterlyPlan = view.findViewById(R.id.cardQuarterlyPlan);
        cardYearlyPlan = view.findViewById(R.id.cardYearlyPlan);
        radioMonthly = view.findViewById(R.id.radioMonthly);
        radioQuaterly = view.findViewById(R.id.radioQuaterly);
        radioYearly = view.findViewById(R.id.radioYearly);

        etReceiverId = view.findViewById(R.id.etReceiverId);
        etTransferAmount = view.findViewById(R.id.etTransferAmount);
        btnTransfer = view.findViewById(R.id.btnConfirmTransfer);


        packageLayout = view.findViewById(R.id.packageLayout);
        cardMonthlyPlan2 = view.findViewById(R.id.cardMonthlyPlan2);
        cardQuarterlyPlan2 = view.findViewById(R.id.cardQuarterlyPlan2);
        cardYearlyPlan2 = view.findViewById(R.id.cardYearlyPlan2);
        radioMonthly2 = view.findViewById(R.id.radioMonthly2);
        radioQuarterly2 = view.findViewById(R.id.radioQuaterly2);
        radioYearly2 = view.findViewById(R.id.radioYearly2);
        etInvestAmount = view.findViewById(R.id.etAmount);
        btnInvest = view.findViewById(R.id.btnInvest);

        etWithdrawAmount = view.findViewById(R.id.etWithdrawAmount);
        btnWithdraw = view.findViewById(R.id.btnWithdraw);

        etDepositAmount = view.findViewById(R.id.etDepositAmount);
        btnDeposit = view.findViewById(R.id.btnDeposit);


        // All account figures are stored as strings under USER_DATA and are parsed to Float below,
        // so each key needs numeric text for the parsing to succeed.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        // Kept in the field because PackageUpdateAlert passes it on to updatePackageLoad. The
        // other *Load methods read User_ID from preferences again themselves.
        userid=sharedPreferences.getString("User_ID","");

        String package_name=sharedPreferences.getString("Package","");
        // The numeric keys default to "0", so a missing key parses to 0 and adds nothing to the
        // sums below.
        String invest_amount=sharedPreferences.getString("Invest_Amount","0");
        String invest_date=sharedPreferences.getString("Invest_Date","Not Found");
        String withdraw_balance=sharedPreferences.getString("Withdraw_Balance","0");
        String refer_commission=sharedPreferences.getString("Referral_Bonus","0");

        // Only the literal four-character text "null" shows the not-found message. A missing key
        // gives the default "Not Found", which takes the else branch and is shown after "Your
        // Invest Date is".
        if (invest_date.equals("null")){
            tvInvestDate.setText("Your Invest Date Not Found");
        }else {
            tvInvestDate.setText("Your Invest Date is "+ invest_date);
        }
        // Two decimals for display, e.g. a stored "12.5" shows as "$12.50".
        withdrawBalance.setText("$"+String.format("%.2f", Float.parseFloat(withdraw_balance)));
        tvInvestAmount.setText("$"+String.format("%.2f", Float.parseFloat(invest_amount)));
        // Parsed once here and never reassigned, so the click lambdas below can capture them. They
        // hold the values as of view creation, not any later change.
        Float wbalance,ibalance;
        wbalance=Float.valueOf(withdraw_balance);
        ibalance=Float.valueOf(invest_amount);
        // When All_Methods.InvestDayCalculate returns true the invested amount counts toward the
        // displayed balance; otherwise only withdraw balance plus referral bonus do. Example:
        // invest 500, withdraw 20, referral 5 gives 525.0 in the first case and 25.0 in the
        // second.
        if (All_Methods.InvestDayCalculate(getContext())){
            balance=Float.valueOf(invest_amount)+ Float.valueOf(withdraw_balance)+Float.valueOf(refer_commission);
        }else {
            balance=Float.valueOf(withdraw_balance)+Float.valueOf(refer_commission);
        }
        // Four decimals here, unlike the two used for the figures above, so 525 shows as
        // "$525.0000".
        totalBalance.setText("$"+String.format("%.4f", balance));

        // Package panel: it hides every other layout, including commonSection, which the other
        // sections leave untouched.
        if (Section.equals("Package")){
            packageUpdateLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setVisibility(View.GONE);
            transferLayout.setVisibility(View.GONE);
            commonSection.setVisibility(View.GONE);
            investLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);

            packageName.setText(package_name);
            tvCurrentInvestAmount.setText("$"+String.format("%.3f", Float.parseFloat(invest_amount)));
            // Exact matches pick the rate text. Every other name, including "Yearly" and
            // "No_Package", falls to the else branch and shows "6% Monthly".
            if (package_name.equals("Monthly")){
                tvProfitRate.setText("4% Monthly");
            } else if (package_name.equals("Quarterly")) {
                tvProfitRate.setText("5% Monthly");
            }else {
                tvProfitRate.setText("6% Monthly");
            }
            // The three cards act as a radio group by hand. Each click checks its own button and
            // clears the other two, so at most one is checked after any card tap.
            cardMonthlyPlan.setOnClickListener(v -> {
                radioMonthly.setChecked(true);
                radioQuaterly.setChecked(false);
                radioYearly.setChecked(false);
            });

            cardQuaterlyPlan.setOnClickListener(v -> {
                radioMonthly.setChecked(false);
                radioQuaterly.setChecked(true);
                radioYearly.setChecked(false);
            });

            cardYearlyPlan.setOnClickListener(v -> {
                radioMonthly.setChecked(false);
                radioQuaterly.setChecked(false);
                radioYearly.setChecked(true);
            });

            // Changing package is allowed only when InvestDayCalculate returns true; otherwise an
            // info dialog is shown. contains() blocks picking the package already stored. The day
            // counts passed on ("30", "90", "365") only appear in the dialog text.
            btnUpdate.setOnClickListener(v->{
                if (All_Methods.InvestDayCalculate(getContext())){
                if (radioMonthly.isChecked()) {
                    if (package_name.contains("Monthly")){
                        Toast.makeText(getContext(), "You Already Have This Package", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PackageUpdateAlert("30","Monthly");
                } else if (radioQuaterly.isChecked()) {
                    if (package_name.contains("Quarterly")){
                        Toast.makeText(getContext(), "You Already Have This Package", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PackageUpdateAlert("90","Quarterly");
                } else if (radioYearly.isChecked()) {
                    if (package_name.contains("Yearly")){
                        Toast.makeText(getContext(), "You Already Have This Package", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PackageUpdateAlert("365","Yearly");
                }else
                    Toast.makeText(getContext(), "Please select a package", Toast.LENGTH_SHORT).show();}
                else{
                    new AlertDialog.Builder(getContext())
                            .setTitle("Your Package is Running")
                            .setMessage("You cannot update your package until your current package has ended.")
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(R.drawable.outline_account_box_24)
                            .show();
                }
            });
            // Cancelling uses the same InvestDayCalculate gate as updating. The confirmation
            // dialog cannot be dismissed by tapping outside, so the user must choose Yes or
            // Cancel, and only Yes calls cancelPackageLoad.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (All_Methods.InvestDayCalculate(getContext())){
                    new AlertDialog.Builder(getContext())
                            .setTitle("Please Confirm")
                            .setMessage("Are you sure you want to Cancel your Invest Package?")
                            .setIcon(R.drawable.warning)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelPackageLoad();
                                }
                            })
                            .setCancelable(false)
                            .setNeutralButton("Cancel",null)
                            .show();}
                    else{
                        new AlertDialog.Builder(getContext())
                                .setTitle("Your Package is Running")
                                .setMessage("You cannot Cancel your package until your current package has ended.")
                                .setPositiveButton(android.R.string.ok, null)
                                .setIcon(R.drawable.outline_account_box_24)
                                .show();
                    }
                }
            });
             }

        // Withdraw panel. commonSection is not changed here, so it keeps its XML visibility, while
        // the other four action layouts are hidden.
        if (Section.equals("Withdraw")){
            packageUpdateLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.VISIBLE);
            transferLayout.setVisibility(View.GONE);
            investLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            balanceText.setText("Your Withdrawable Balance is");

            btnWithdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    All_Methods.hideKeyboard(getActivity());
                    // Checks run in order: an empty field gets an inline error; then the amount
                    // must lie in (0, balance]; only then is the 400 rule applied.
                    if (etWithdrawAmount.getText().toString().isEmpty()){
                        etWithdrawAmount.setError("Please Enter Amount");
                    } else if (Float.parseFloat(etWithdrawAmount.getText().toString())>balance ||Float.parseFloat(etWithdrawAmount.getText().toString())<=0) {
                        Toast.makeText(getContext(), "Insufficient Balance", Toast.LENGTH_SHORT).show();
                    }else
                    {
                        // Withdrawable money is withdraw balance plus referral bonus, and the
                        // invested amount is the reserve. Example: withdraw 50, referral 10,
                        // invest 500, amount 200 takes 140 from investment, leaving 360, below
                        // 400, so the $400 toast shows instead.
                        if (canTransferBalance(wbalance+Float.valueOf(refer_commission),ibalance,Float.parseFloat(etWithdrawAmount.getText().toString()))){
                            new AlertDialog.Builder(getContext())
                                    .setTitle("Are you sure you want to withdraw?")
                                    .setMessage("Please make sure to inform the Support Team before submitting a withdrawal request.")
                                    .setIcon(R.drawable.warning)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The field is read again when Yes is tapped, so the
                                            // text sent is whatever it holds at that moment, not
                                            // only what passed the checks.
                                            withdrawLoad(etWithdrawAmount.getText().toString());
                                        }
                                    })
                                    .setCancelable(false)
                                    .setNeutralButton("Cancel",null)
                                    .show();
                        }
                        else {
                            Toast.makeText(getContext(), "Invest balance must remain at least $400", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });
        }
        // Deposit panel. There is no upper bound because money is coming in; only the minimum
        // below is enforced before confirmation.
        if (Section.equals("Deposit")){
            packageUpdateLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.GONE);
            transferLayout.setVisibility(View.GONE);
            investLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.VISIBLE);
            balanceText.setText("Your Available Balance is");

            btnDeposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    All_Methods.hideKeyboard(getActivity());
                    if (etDepositAmount.getText().toString().isEmpty()){
                        etDepositAmount.setError("Please Enter Amount");
                    } else if (Float.parseFloat(etDepositAmount.getText().toString())<400) {
                        Toast.makeText(getContext(), "Your deposit balance must be at least $400", Toast.LENGTH_SHORT).show();
                    }
                    else if (Float.parseFloat(etDepositAmount.getText().toString())<=0) {
                        Toast.makeText(getContext(), "Your deposit balance must be at least $400", Toast.LENGTH_SHORT).show();
                    }else
                    {
                        new AlertDialog.Builder(getContext())
                                .setTitle("Are you sure you want to Deposit?")
                                .setMessage("Please make sure to inform the Support Team before submitting a Deposit request.")
                                .setIcon(R.drawable.warning)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // As with withdraw, the amount text is re-read when Yes is
                                        // tapped and passed unchanged to DepositLoad.
                                        DepositLoad(etDepositAmount.getText().toString());
                                    }
                                })
                                .setCancelable(false)
                                .setNeutralButton("Cancel",null)
                                .show();
                    }
                }
            });
        }
        // Transfer panel. It uses the same balance bounds and 400 rule as withdraw, plus a
        // receiver ID.
        if (Section.equals("Transfer")){
            packageUpdateLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.GONE);
            transferLayout.setVisibility(View.VISIBLE);
            investLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            balanceText.setText("Your Transferable Balance is");

            btnTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    All_Methods.hideKeyboard(getActivity());
                    // Both fields are checked on their own, so an empty ID and an empty amount
                    // both get inline errors on the same tap.
                    if (etReceiverId.getText().toString().isEmpty()||etTransferAmount.getText().toString().isEmpty()){
                        if (etReceiverId.getText().toString().isEmpty()){
                            etReceiverId.setError("Please Enter User ID");
                        }
                        if (etTransferAmount.getText().toString().isEmpty()) {
                            etTransferAmount.setError("Please Enter Amount");
                        }
                    } else if (Float.parseFloat(etTransferAmount.getText().toString())>balance ||Float.parseFloat(etTransferAmount.getText().toString())<=0) {
                        Toast.makeText(getContext(), "Insufficient Balance", Toast.LENGTH_SHORT).show();
                    }else
                    {
                        // Same split as withdraw: withdraw balance plus referral first, and only
                        // the remainder is drawn from the invested amount, which must stay at 400
                        // or more.
                        if (canTransferBalance(wbalance+Float.valueOf(refer_commission),ibalance,Float.parseFloat(etTransferAmount.getText().toString()))){
                            new AlertDialog.Builder(getContext())
                                    .setTitle("Please Confirm")
                                    .setMessage("Are you sure you want to transfer your balance?\nBefore making a transfer, please inform the Support Team.")
                                    .setIcon(R.drawable.warning)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The receiver ID is sent as typed. Whether it exists
                                            // is decided by the server and handled in
                                            // transferLoad.
                                            transferLoad(etReceiverId.getText().toString(),etTransferAmount.getText().toString());
                                        }
                                    })
                                    .setCancelable(false)
                                    .setNeutralButton("Cancel",null)
                                    .show();
                        }
                        else {
                            Toast.makeText(getContext(), "Invest balance must remain at least $400", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });
        }

        // Invest panel. balance is recomputed without the invested amount and shown by plain
        // string concatenation of the Float, so 25.5 shows as "$25.5" with no fixed decimals.
        if (Section.equals("Invest")){
            packageUpdateLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.GONE);
            transferLayout.setVisibility(View.GONE);
            investLayout.setVisibility(View.VISIBLE);
            depositLayout.setVisibility(View.GONE);
            balanceText.setText("Available Investment Balance");
            balance=Float.valueOf(withdraw_balance)+Float.valueOf(refer_commission);
            totalBalance.setText("$"+balance);
            // A positive invested amount together with a package other than "No_Package" means an
            // investment already exists. The plan chooser is hidden and the button tops up the
            // existing investment instead of starting a new one.
            if (Float.parseFloat(invest_amount)>0&&!package_name.equals("No_Package")){
                packageLayout.setVisibility(View.GONE);
                //Invest Update Condition
                if (All_Methods.InvestDayCalculate(getContext())){
                btnInvest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        All_Methods.hideKeyboard(getActivity());
                        if (etInvestAmount.getText().toString().isEmpty()){
                            etInvestAmount.setError("Please Enter Amount");
                        } else
                        {
                            // The top-up passes only the empty check before it is sent, with the
                            // literal package name "NULL" and no confirmation dialog.
                            investAmountLoad(etInvestAmount.getText().toString(),"NULL");
                        }
                    }
                });
            }else{
                    // This branch still shows the empty-field error first. It never sends a
                    // request and shows the refusal dialog for any non-empty input.
                    btnInvest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            All_Methods.hideKeyboard(getActivity());
                            if (etInvestAmount.getText().toString().isEmpty()){
                                etInvestAmount.setError("Please Enter Amount");
                            } else
                            {
                                new AlertDialog.Builder(getContext())
                                        .setTitle("You Can't Invest Now")
                                        .setMessage("Update Invest Amount is allowed only within 3 days of activation.")
                                        .setIcon(R.drawable.warning)
                                        .setPositiveButton("Ok", null)
                                        .show();
                            }
                        }
                    });
                }
            }else {
            // Second set of plan cards for a first investment, kept in sync by hand like the
            // package-change cards above.
            cardMonthlyPlan2.setOnClickListener(v -> {
                radioMonthly2.setChecked(true);
                radioQuarterly2.setChecked(false);
                radioYearly2.setChecked(false);
            });

            cardQuarterlyPlan2.setOnClickListener(v -> {
                radioMonthly2.setChecked(false);
                radioQuarterly2.setChecked(true);
                radioYearly2.setChecked(false);
            });

            cardYearlyPlan2.setOnClickListener(v -> {
                radioMonthly2.setChecked(false);
                radioQuarterly2.setChecked(false);
                radioYearly2.setChecked(true);
            });

            // A new investment must be within (0, wbalance] (withdraw balance only, without
            // referral), then at least 400, then have a plan chosen. Example: wbalance 1000 and
            // input 300 passes the first check but gets the minimum-investment toast.
            btnInvest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    All_Methods.hideKeyboard(getActivity());
                    if (etInvestAmount.getText().toString().isEmpty()){
                        etInvestAmount.setError("Please Enter Amount");
                    } else if (Float.parseFloat(etInvestAmount.getText().toString())>wbalance ||Float.parseFloat(etInvestAmount.getText().toString())<=0) {
                        Toast.makeText(getContext(), "Insufficient Balance", Toast.LENGTH_SHORT).show();
                    }else if (Float.parseFloat(etInvestAmount.getText().toString())>=400)
                    {
                        if (radioMonthly2.isChecked()) {
                            // The day count is used only in the warning text of InvestAlert. The
                            // plan name is what reaches the server.
                            InvestAlert("30",etInvestAmount.getText().toString(),"Monthly");
                        } else if (radioQuarterly2.isChecked()) {
                            InvestAlert("90",etInvestAmount.getText().toString(),"Quarterly");
                        } else if (radioYearly2.isChecked()) {
                            InvestAlert("365",etInvestAmount.getText().toString(),"Yearly");
                        }else
                            Toast.makeText(getContext(), "Please select a package", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(getContext(), "Minimum investment balance is $400.", Toast.LENGTH_SHORT).show();
                    }
                }
            });}
        }

        return view;
    }


    /**
     * The progress dialog cannot be cancelled, so the user waits until the response or error
     * callback dismisses it. Only User_ID is sent, and a "success" reply clears the cached package
     * locally before showing the result.
     */
    public void cancelPackageLoad() {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Cancelling Package...");
        dialog.setCancelable(false);
        dialog.show();

        // Shared preference থেকে ইউজার আইডি নেওয়া
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        String userid = sharedPreferences.getString("User_ID", "");

        String url = "https://invest-api.example/investapp/cancel_package.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    dialog.dismiss();
                    // Volley calls back on the main thread, possibly after this fragment has been
                    // detached. getContext() then returns null, and returning here avoids building
                    // toasts or dialogs without a context. The progress dialog is dismissed first
                    // in either case.
                    if (getContext() == null) return;
                    String message = response.trim();

                    if (message.equalsIgnoreCase("success")) {
                        // সফল হলে SharedPreferences-এ প্যাকেজ ক্লিয়ার করুন
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // "No_Package" and "0" match the values the Invest section checks for, so
                        // the next visit to that panel offers the new-investment plan chooser.
                        editor.putString("Package", "No_Package");
                        editor.putString("Invest_Amount", "0");
                        editor.apply();

                        Toast.makeText(getContext(), "Package Cancelled Successfully", Toast.LENGTH_LONG).show();

                        // AlertDialog দেখিয়ে ইউজারকে সফলতার তথ্য জানান
                        new AlertDialog.Builder(getContext())
                                .setIcon(R.drawable.outline_person_edit_24)
                                .setTitle("Success")
                                .setMessage("Package Cancelled Successfully")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog1, which) -> {
                                    // প্রোফাইল ফ্র্যাগমেন্ট লোড করুন
                                    Profile_Fragment.Load_Data = 1;
                                    // Profile_Fragment.Load_Data is set to 1 just before the
                                    // profile fragment replaces this one in fragment_container.
                                    All_Methods.loadFragment(new Profile_Fragment(),
                                            (AppCompatActivity) getActivity(), R.id.fragment_container);
                                 }).show();
                    } else {
                        // Any reply other than "success" is shown to the user as it stands, after
                        // trimming.
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Check Internet Connection or Server Error", Toast.LENGTH_LONG).show();
                }) {
            // Volley calls this when it builds the POST body, reading the userid captured from
            // preferences above.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                return params;
            }
        };

        // A 15-second timeout with zero retries, so the POST is sent once and a timeout arrives in
        // the error callback instead of a repeat request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is built for each call. The finished listener stops it after its single
        // request, so its worker threads do not keep running.
        RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Shows the rules for a package change. Days only fills the message. "Ok I Agree" sends the
     * change with the field userid, and "Read More" replaces this screen with Home_Fragment.
     */
    public void PackageUpdateAlert(String Days,String package_name){
        new AlertDialog.Builder(getContext())
                .setTitle("Please Check This Rules Carefully")
                .setMessage("1. You Can't Withdraw Your Main Invest Balance for "+Days+" Days.\n" +
                        "2. Your Invest Date Will Restart from Today")
                .setIcon(R.drawable.warning)
                .setPositiveButton("Ok I Agree", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        updatePackageLoad(package_name,userid);
                    }
                })
                .setNegativeButton("Cancel",null)
                .setCancelable(false)
                .setNeutralButton("Read More", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        All_Methods.loadFragment(new Home_Fragment(),(AppCompatActivity) getActivity(),R.id.fragment_container);
                    }
                })
                .show();

    }

    /**
     * The userid parameter shadows the field of the same name. Unlike cancelPackageLoad, a
     * "success" reply leaves the stored preferences unchanged and moves to the profile with
     * Load_Data set to 1.
     */
    public void updatePackageLoad(String package_name,String userid) {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Package Updating...");
        dialog.setCancelable(false);
        dialog.show();
        String url = "https://invest-api.example/investapp/package_update.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    String message = response.trim();
                    if (message.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Package Updated Successfully", Toast.LENGTH_LONG).show();
                        new AlertDialog.Builder(getContext())
                                .setIcon(R.drawable.outline_person_edit_24)
                                .setTitle("Success")
                                .setMessage("Package Updated Successfully")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog1, which) -> {
                                    // Set before the profile fragment is created, as in the other
                                    // success paths.
                                    Profile_Fragment.Load_Data = 1;
                                    All_Methods.loadFragment(new Profile_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                                }).show();
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Check Internet Connection or Server Error", Toast.LENGTH_LONG).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                params.put("package_name", package_name);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * The sender comes from preferences, not from the field, and the receiver and amount come from
     * the transfer form. Three reply texts are recognised: "success", "receiver_not_found" and
     * "insufficient_balance"; anything else is shown as it stands.
     */
    public void transferLoad(String receiver_user_id, String amount) {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Transferring Balance...");
        dialog.setCancelable(false);
        dialog.show();
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        String sender_userid = sharedPreferences.getString("User_ID", "");
        String url = "https://invest-api.example/investapp/transfer_balance.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    String message = response.trim();
                    if (message.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Transfer Successful", Toast.LENGTH_LONG).show();
                        new AlertDialog.Builder(getContext())
                                .setIcon(R.drawable.outline_person_edit_24)
                                .setTitle("Success")
                                .setMessage("Balance Transfer Successfully")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog1, which) -> {
                                    Profile_Fragment.Load_Data = 1;
                                    All_Methods.loadFragment(new Profile_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                                }).show();
                    } else if (message.equalsIgnoreCase("receiver_not_found")){
                        Toast.makeText(getContext(), "Not Found", Toast.LENGTH_LONG).show();
                        new AlertDialog.Builder(getContext())
                                .setIcon(R.drawable.warning)
                                .setTitle("Something Wrong")
                                .setMessage("Receiver User ID Not Found")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog1, which) -> {
                                    Profile_Fragment.Load_Data = 1;
                                    All_Methods.loadFragment(new Profile_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                                }).show();
                    }
                    else if (message.equalsIgnoreCase("insufficient_balance")){
                        // Unlike an unknown receiver, insufficient balance keeps the user on this
                        // screen with the form still filled in.
                        Toast.makeText(getContext(), "Insufficient balance", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Check Internet Connection or Server Error", Toast.LENGTH_LONG).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("sender_userid", sender_userid);
                params.put("receiver_userid", receiver_user_id);
                params.put("amount", amount);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Confirms a first investment. "Ok I Agree" passes the amount and plan name to
     * investAmountLoad; "Read More" replaces this screen with Home_Fragment and sends nothing.
     */
    public void InvestAlert(String Days,String amount,String package_name){
        new AlertDialog.Builder(getContext())
                .setTitle("Please Check This Rules Carefully")
                .setMessage("1. You Can't Withdraw Your Main Invest Balance for "+Days+" Days.\n" +
                        "2. Your Invest Date will Start from Today")
                .setIcon(R.drawable.warning)
                .setPositiveButton("Ok I Agree", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        investAmountLoad(amount,package_name);
                    }
                })
                .setNegativeButton("Cancel",null)
                .setCancelable(false)
                .setNeutralButton("Read More", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        All_Methods.loadFragment(new Home_Fragment(),(AppCompatActivity) getActivity(),R.id.fragment_container);
                    }
                })
                .show();

    }


    /**
     * Shared by first investments, where the name is a plan, and top-ups, where it is "NULL". The
     * server reply is handled the same way in both cases.
     */
    public void investAmountLoad(String amount,String package_name) {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Invest Processing...");
        dialog.setCancelable(false);
        dialog.show();
        SharedPreferences packagePreferences = requireActivity().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        String userid = packagePreferences.getString("User_ID", "");

        String url = "https://invest-api.example/investapp/invest.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    String message = response.trim();
                    if (message.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Investment Successful", Toast.LENGTH_LONG).show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setIcon(R.drawable.outline_person_edit_24)
                                .setTitle("Investment Successful")
                                .setMessage("You have successfully invested")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog1, which) -> {
                                    // After clicking OK, navigate to the profile page
                                    Profile_Fragment.Load_Data = 1;
                                    All_Methods.loadFragment(new Profile_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);

                                }).show();
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Check Internet Connection or Server Error", Toast.LENGTH_LONG).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                params.put("amount", amount);
                params.put("package_name", package_name);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * On "success" the OK button opens a web form in Web_Fragment with the amount filled in.
     * "insufficient_balance" gets its own toast, and any other reply is shown as it stands.
     */
    public void withdrawLoad(String amount){
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Withdraw Processing...");
        dialog.setCancelable(false);
        dialog.show();
        SharedPreferences packagePreferences = requireActivity().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        String userid = packagePreferences.getString("User_ID", "");
        String url = "https://invest-api.example/investapp/withdraw.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    String message = response.trim();
                    if (message.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Withdraw Request Submitted", Toast.LENGTH_LONG).show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setIcon(R.drawable.outline_person_edit_24)
                                .setTitle("Success")
                                .setMessage("Withdraw Request Submitted Successfully")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog1, which) -> {
                                    // WEB_URL is static and is set before Web_Fragment is created.
                                    // The amount text is appended to the query string as the user
                                    // typed it.
                                    Web_Fragment.WEB_URL="https://docs.google.com/forms/d/e/WITHDRAW_FORM_ID/viewform?usp=pp_url&entry.2132643646="+amount;
                                    All_Methods.loadFragment(new Web_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                                }).show();
                    } else if (message.equalsIgnoreCase("insufficient_balance")){
                        Toast.makeText(getContext(), "Insufficient Balance", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Check Internet Connection or Server Error", Toast.LENGTH_LONG).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                params.put("amount", amount);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Same request pattern as withdrawLoad, but the only recognised reply is "success". The error
     * toast shows error.toString() rather than the fixed network message, and the queue's cache is
     * not cleared afterwards.
     */
    public void DepositLoad(String amount) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Creating Deposit Request...");
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences sp = requireActivity().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        String userid = sp.getString("User_ID", "");

        String url = "https://invest-api.example/investapp/deposit.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    String res = response.trim();

                    if (res.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Deposit Request Submitted", Toast.LENGTH_LONG).show();
                        new AlertDialog.Builder(getContext())
                                .setIcon(R.drawable.outline_person_edit_24)
                                .setTitle("Success")
                                .setMessage("Deposit Request Submitted Successfully")
                                .setCancelable(false)
                                .setPositiveButton("OK", (di, w) -> {

                                    // As in withdrawLoad, the static URL is assigned first so the
                                    // new Web_Fragment opens the form with the deposit amount
                                    // appended.
                                    Web_Fragment.WEB_URL = "https://docs.google.com/forms/d/e/DEPOSIT_FORM_ID/viewform?usp=pp_url&entry.2132643646=" + amount;

                                    All_Methods.loadFragment(new Web_Fragment(),
                                            (AppCompatActivity) getActivity(),
                                            R.id.fragment_container);
                                })
                                .show();
                    } else {
                        Toast.makeText(getContext(), res, Toast.LENGTH_LONG).show();
                    }

                },
                error -> {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), error.toString(), Toast.LENGTH_LONG).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                map.put("userid", userid);
                map.put("amount", amount);
                return map;
            }
        };

        // Same single-attempt, 15-second policy as the other requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }


    /**
     * Returns whether amount can be taken from withdraw first and then from invest, while leaving
     * invest at 400 or more. Example: withdraw 100, invest 600, amount 250 uses 150 of invest and
     * leaves 450, so true; amount 350 leaves 350, so false.
     */
    public static boolean canTransferBalance(float withdraw,float invest,float amount) {
        // Step 1: Check if total balance is enough
        if (amount > withdraw + invest) {
            return false; // Not enough total balance
        }

        // Step 2: If amount is within withdraw
        if (amount <= withdraw) {
            return true;
        }

        // Step 3: Now we have to deduct from invest, check if remaining invest >= 400
        float investToUse = amount - withdraw;
        // invest is widened to double, so the subtraction and the comparison with 400 run in
        // double. Exactly 400 remaining counts as allowed.
        if ((double) invest - investToUse >= 400) {
            return true;
        } else {
            return false; // After transferring, invest balance becomes below 400
        }
    }
}
