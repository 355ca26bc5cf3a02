/*
 * Checks a six-digit code typed by the user against the static Verify_Code and, on a match, posts
 * the sign-up details held in the class's static fields to the server to create the account. The
 * Verify button shows a loading overlay, waits 1.5 seconds, then compares; createAccount sends the
 * request, and every response branch hides the overlay again. Depending on the reply, the user is
 * moved to the login or sign-up screen, or kept here with a dialog.
 */
package com.brarafen.atainvest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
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

public class Email_Verify_Fragment extends Fragment {

    FrameLayout loadingOverlay;
    /**
     * Only Referral_Code gets a value here; Verify_Code and User_ID start as null until assigned,
     * and String.valueOf then sends them as the text null.
     */
    public static Integer Verify_Code,User_ID,Referral_Code=0;
    /**
     * Only Image_URL has a default; the other sign-up fields stay null until set and are read when
     * the request builds its parameters.
     */
    public static String Full_Name,Email,Password,Phone,Address,Image_URL="No_Image_URL";
    NeumorphButton btnVerify;
    TextInputEditText etOtp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_email__verify, container, false);

        loadingOverlay = v.findViewById(R.id.loadingOverlay);
        loadingOverlay.bringToFront();
        ViewCompat.setElevation(loadingOverlay, 16f); // Yeh sab se upar rakhega

        etOtp=v.findViewById(R.id.etOtp);
        btnVerify=v.findViewById(R.id.btnVerify);
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This check counts characters only; the numeric comparison happens later, after
                // the delay.
                if (etOtp.getText().toString().length()!=6){
                    etOtp.setError("Please Enter 6 Digit valid OTP");
                    etOtp.requestFocus();
                    return;
                }

                All_Methods.hideKeyboard(getActivity());
                loadingOverlay.setVisibility(View.VISIBLE);

                // The Handler binds to the main thread's looper because onClick runs there, so the
                // comparison runs on the UI thread 1500 ms later.
                new Handler().postDelayed(()->{
                    // The screen may be gone by now, and with it the context.
                    if (getContext() == null) return;
                    // Parsing to Integer drops leading zeros, so typing 012345 matches a
                    // Verify_Code of 12345.
                    if (Integer.valueOf(etOtp.getText().toString()).equals(Verify_Code)) {
                        // The overlay stays visible on success; createAccount's callbacks hide it
                        // once the server answers.
                        createAccount(getContext());
                        Toast.makeText(getContext(), "Verification Successful", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        loadingOverlay.setVisibility(View.GONE);
                        new AlertDialog.Builder(getContext())
                                .setTitle("Verification Failed")
                                .setMessage("Enter valid OTP")
                                .setPositiveButton(android.R.string.ok,null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                },1500);
            }
        });

        return v;
    }

    public void createAccount(Context context){

        // Volley delivers both callbacks on the main thread, so they can touch views directly;
        // every branch hides the overlay.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/create_account.php",
                response -> {
                    // Response trim karein warna newline spaces se comparison fail hoga
                    String res = response.trim();

                    // The reply is matched ignoring case. success and email_exists both lead to
                    // the login screen, userid_exists keeps this screen, and anything else returns
                    // to sign-up and shows the raw reply.
                    if (res.equalsIgnoreCase("success")) {
                        loadingOverlay.setVisibility(View.GONE);
                        All_Methods.loadFragment(new Login_Fragment(),(AppCompatActivity) getActivity(),R.id.fragment_container);
                        new AlertDialog.Builder(context)
                                .setTitle("Account Created")
                                .setMessage("You can now login")
                                .setPositiveButton(android.R.string.ok, null)
                                .setIcon(R.drawable.outline_account_box_24)
                                .show();
                    }
                    else if (res.equalsIgnoreCase("email_exists")) {
                        loadingOverlay.setVisibility(View.GONE);
                        All_Methods.loadFragment(new Login_Fragment(),(AppCompatActivity) getActivity(),R.id.fragment_container);
                        new AlertDialog.Builder(context)
                                .setTitle("Account Already Exists")
                                .setMessage("You can now login with same Email")
                                .setPositiveButton(android.R.string.ok, null)
                                .setIcon(R.drawable.outline_account_box_24)
                                .show();
                    }
                    else if (res.equalsIgnoreCase("userid_exists")) {
                        loadingOverlay.setVisibility(View.GONE);
                        new AlertDialog.Builder(context)
                                .setTitle("User ID Already Exists")
                                .setMessage("Please Check Your Email and Try Again")
                                .setPositiveButton(android.R.string.ok, null)
                                .setIcon(R.drawable.outline_account_box_24)
                                .show();
                    }
                    else {
                        loadingOverlay.setVisibility(View.GONE);
                        All_Methods.loadFragment(new Signup_Fragment(),(AppCompatActivity) getActivity(),R.id.fragment_container);
                        new AlertDialog.Builder(context)
                                .setTitle("Something went wrong")
                                .setMessage("Please check your internet connection or try again later")
                                .setPositiveButton(android.R.string.ok, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        Toast.makeText(context,res, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    // A transport failure or timeout leaves the user on this screen with the
                    // overlay hidden, so they can tap Verify again.
                    loadingOverlay.setVisibility(View.GONE);
                    Toast.makeText(context, "Error: " + error.toString(), Toast.LENGTH_LONG).show();
                })

        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                //convert to string and put all data in param object that will be sent to create the account
                params.put("userid", String.valueOf(User_ID));
                params.put("referral", String.valueOf(Referral_Code));
                params.put("fullname", Full_Name);
                params.put("email", Email);
                params.put("pass", Password);
                params.put("phone_num", Phone);
                params.put("address",Address);
                params.put("image_link",Image_URL);
                // The server checks it against the code it mailed to this address.
                params.put("code", String.valueOf(Verify_Code));
                return params;
            }
        };

        int socketTimeOut = 15000; // 15 sec, no retries
        // Zero retries means a single 15-second attempt; the backoff multiplier has no effect
        // without retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeOut, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A fresh queue is built for each call. The finished listener is registered before the
        // request is added, so it fires for this request and stops the queue's threads.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(stringRequest);
        queue.getCache().clear();
    }
}
