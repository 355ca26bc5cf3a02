/*
 * Collects sign-up details, checks them locally, then posts the email and a locally generated
 * six-digit code to a server so the code can be mailed out. The submit listener validates every
 * field, requires the terms checkbox and a network connection, and parses an optional numeric
 * referral code before calling signupLoad. On a "success" reply, signupLoad copies the captured
 * values into Email_Verify_Fragment's static fields and switches to that screen, which completes
 * the sign-up. The form values travel through this fragment's fields, and they must be set before
 * the request is sent, because the reply handler reads them later.
 */
package com.brarafen.atainvest;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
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

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import soup.neumorphism.NeumorphButton;

public class Signup_Fragment extends Fragment {
    NeumorphButton btnSignup;
    LinearLayout btnGoogle;
    TextInputEditText etName, etEmail, etPassword, etConfirmPassword, etPhone, etAddress, etReferralCode;

    TextView txtLogin, txtTerms;
    CheckBox cbTerms;
    FrameLayout loadingOverlay;
    /**
     * Filled only when the form passes validation, just before signupLoad runs, and read back in
     * the success handler to hand off to the verification screen.
     */
    String full_name, email, password, phone, address;
    Integer user_id, verify_code, referral_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);

        btnSignup = view.findViewById(R.id.btnSignup);
        txtLogin = view.findViewById(R.id.txtLogin);
        txtTerms = view.findViewById(R.id.txtTerms);
        cbTerms = view.findViewById(R.id.cbTerms);
        loadingOverlay = view.findViewById(R.id.loadingOverlay);
        btnGoogle = view.findViewById(R.id.btnGoogle);


        etName = view.findViewById(R.id.etName);
        etEmail = view.findViewById(R.id.etEmail);
        etPassword = view.findViewById(R.id.etPassword);
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword);
        etReferralCode = view.findViewById(R.id.etReferralCode);
        etPhone = view.findViewById(R.id.etPhone);
        etAddress = view.findViewById(R.id.etAddress);


        // Raising the overlay to the front and giving it elevation 16 makes it draw above the
        // form, including elevated Material widgets, while a request is pending.
        loadingOverlay.bringToFront();
        ViewCompat.setElevation(loadingOverlay, 16f);

        // nextInt(900000) returns 0 to 899999, so adding 100000 gives 100000 to 999999, always six
        // digits. Both values are drawn once per onCreateView, so repeated taps of the submit
        // button reuse the same id and code.
        Random random = new SecureRandom();
        user_id = random.nextInt(900000) + 100000;
        verify_code = random.nextInt(900000) + 100000;

        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every field must pass at once: name, email and address non-empty, both passwords
                // at least 8 characters, and phone exactly 11 characters. The match check below
                // runs only after the length checks pass.
                if(!etName.getText().toString().isEmpty() && !etEmail.getText().toString().isEmpty() && etPassword.getText().toString().length() >= 8  && etConfirmPassword.getText().toString().length() >= 8 && etPhone.getText().toString().length() == 11 && !etAddress.getText().toString().isEmpty()){
                    //Check Password and Confirm Password are matching

                    if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())){
                        etConfirmPassword.setError("Password Does Not Match");
                        etConfirmPassword.requestFocus();
                    } else {

                        // The keyboard is hidden before the terms check, so the toast or the
                        // loading overlay is not covered.
                        All_Methods.hideKeyboard(getActivity());


                        if (!cbTerms.isChecked()){
                            Toast.makeText(getContext(),"Please Accept Terms and Conditions",Toast.LENGTH_SHORT).show();
                        } else {


                            if (All_Methods.isNetworkAvailable(getContext())) {


                                full_name = etName.getText().toString();
                                email = etEmail.getText().toString();
                                password = etPassword.getText().toString();
                                phone = etPhone.getText().toString();
                                address = etAddress.getText().toString();

                                // An empty referral field is sent on as 0, and any other text must
                                // parse as an int.
                                if (etReferralCode.getText().toString().isEmpty()){
                                    referral_code = 0;
                                } else {
                                    try {
                                        // Text such as "12a", or a number beyond the int range,
                                        // throws NumberFormatException. The return then leaves the
                                        // click handler before any request is made, but the other
                                        // form fields have already been stored.
                                        referral_code = Integer.parseInt(etReferralCode.getText().toString());
                                    } catch (NumberFormatException e) {
                                        etReferralCode.setError("Please Enter a Valid Referral Code");
                                        etReferralCode.requestFocus();
                                        return;
                                    }
                                }


                                // Only the email and the code are sent here. The other values wait
                                // in the fields until the server confirms.
                                signupLoad(etEmail.getText().toString(),verify_code);



                            } else {
                                // Show no internet dialog if user clicks create account
                                All_Methods.showNoInternetDialog(getContext());
                            }




                        }

                    }

                } else {
                    // Every failing field gets its own error, but each requestFocus overrides the
                    // one before it. With both name and address empty, focus ends on the address
                    // field.
                    if (etName.getText().toString().isEmpty()) {
                        etName.setError("Please Enter Your Name");
                        etName.requestFocus();
                    }
                    if (etEmail.getText().toString().isEmpty()) {
                        etEmail.setError("Please Enter Your Email");
                        etEmail.requestFocus();
                    }

                    if (etPassword.getText().toString().length() < 8){
                        etPassword.setError("Please Enter 8 digit Password");
                        etPassword.requestFocus();
                    }
                    if (etConfirmPassword.getText().toString().length() < 8){
                        etConfirmPassword.setError("Please Enter Your Confirm Password");
                        etConfirmPassword.requestFocus();
                    }

                    if (etPhone.getText().toString().length() != 11) {
                        etPhone.setError("Please Enter Your 11 Digit Phone Number");
                        etPhone.requestFocus();
                    }
                    if (etAddress.getText().toString().isEmpty()) {
                        etAddress.setError("Please Enter Your Address");
                        etAddress.requestFocus();
                    }
                }




            }
        });


        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay stays up for the 500 ms delay before the login screen is loaded or
                // the no-internet dialog is shown.
                loadingOverlay.setVisibility(View.VISIBLE);

                new Handler().postDelayed(() -> {
                    // The screen may be gone by now, and with it the context.
                    if (getContext() == null) return;
                    loadingOverlay.setVisibility(View.GONE);

                    if (All_Methods.isNetworkAvailable(getContext())) {
                        All_Methods.loadFragment(new Login_Fragment(),
                                (AppCompatActivity) getActivity(), R.id.fragment_container);
                    } else {
                        All_Methods.showNoInternetDialog(getContext());
                    }
                }, 500);
            }
        });

        txtTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Web_Fragment reads this static URL when it opens, so it must be set before
                // loadFragment.
                Web_Fragment.WEB_URL = "https://invest-portal.example/";
                All_Methods.loadFragment(new Web_Fragment(),
                        (AppCompatActivity) getActivity(), R.id.fragment_container);

            }
        });

        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"Coming Soon",Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }

    /**
     * Shows the overlay and sends one form-encoded POST with the email and code. Every reply or
     * error path hides the overlay again, except when the fragment is detached by then.
     */
    public void signupLoad(String email, Integer code) {


        loadingOverlay.setVisibility(View.VISIBLE);
        String url = "https://invest-portal.example/investapp/send_verification.php";

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    // The user may have left or rotated the screen before the reply came.
                    if (getContext() == null) return;
                    // Only the exact body "success" counts as sent. Any other text, such as a
                    // server error message, is shown as a toast, followed by an invalid-email
                    // dialog.
                    if (response.equals("success")) {

                        loadingOverlay.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Verification Code Sent", Toast.LENGTH_SHORT).show();
                        // These statics carry the sign-up data to the next screen. They are
                        // assigned before loadFragment, so the new fragment finds them filled.
                        Email_Verify_Fragment.Verify_Code = verify_code;
                        Email_Verify_Fragment.User_ID = user_id;
                        Email_Verify_Fragment.Referral_Code = referral_code;
                        Email_Verify_Fragment.Full_Name = full_name;
                        Email_Verify_Fragment.Email = email;
                        Email_Verify_Fragment.Password = password;
                        Email_Verify_Fragment.Phone = phone;
                        Email_Verify_Fragment.Address = address;

                        All_Methods.loadFragment(new Email_Verify_Fragment(),
                                (AppCompatActivity) getActivity(), R.id.fragment_container);

                    } else {
                        loadingOverlay.setVisibility(View.GONE);
                        Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();

                        new AlertDialog.Builder(getContext())
                                .setTitle("Something went wrong")
                                .setMessage("Enter valid email address")
                                .setPositiveButton(android.R.string.ok, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                },
                error -> {
                    if (getContext() == null) return;

                    loadingOverlay.setVisibility(View.GONE);
                    // Volley errors without an HTTP reply, such as a timeout, have a null
                    // networkResponse. Only errors with a reply gain a suffix like " Status Code:
                    // 500".
                    String errorMsg = error.toString();

                    // If the error has a response from server
                    if (error.networkResponse != null) {
                        errorMsg = errorMsg + " Status Code: " + error.networkResponse.statusCode;
                    }

                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
                    Log.d("VOLLEY_ERROR", errorMsg);

                }) {



            // Volley form-encodes this map as the POST body. The code is sent as its decimal
            // string, for example "483920".
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("code", String.valueOf(code));
                return params;
            }
        };



        // A 10-second timeout with zero retries, so the request is sent at most once. A slow
        // server surfaces as a timeout error instead of a second verification mail.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));


        // A new queue is built on each call. The finish listener stops it once this request is
        // done, so its dispatcher threads do not stay alive after the single request.
        RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }
}
