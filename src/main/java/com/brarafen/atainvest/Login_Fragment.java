/*
 * Runs the login screen. It checks the two fields locally, then posts the email and password to
 * the server with Volley. On a success reply it stores the returned profile in the USER_DATA
 * preferences and switches to the profile screen. The stored isLoggedIn flag is what the home
 * screen and the activity read to choose between profile and login. Google sign-in and password
 * reset only show a toast, while the signup link opens the signup screen after a short overlay and
 * a network check.
 */
package com.brarafen.atainvest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class Login_Fragment extends Fragment {

    TextView tvForgotPassword, txtSignup;
    FrameLayout loadingOverlay;
    TextInputEditText etEmail, etPassword;
    NeumorphButton btnLogin;
    LinearLayout btnGoogle;

    public Login_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_, container, false);

        txtSignup = view.findViewById(R.id.txtSignup);
        loadingOverlay = view.findViewById(R.id.loadingOverlay);

        etEmail = view.findViewById(R.id.etEmail);
        etPassword = view.findViewById(R.id.etPassword);

        btnLogin = view.findViewById(R.id.btnLogin);

        btnGoogle = view.findViewById(R.id.btnGoogle);
        tvForgotPassword = view.findViewById(R.id.tvForgotPassword);

        loadingOverlay.bringToFront();
        ViewCompat.setElevation(loadingOverlay, 16f);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rules must hold before anything is sent: a non-empty email, whose format
                // isn't checked, and a password of at least 8 characters. For example, a
                // 7-character password fails even when an email is present.
                if (!etEmail.getText().toString().isEmpty() && etPassword.getText().toString().length()>=8) {
                    All_Methods.hideKeyboard(getActivity());

                    if(All_Methods.isNetworkAvailable(getContext())) {
                        // The text is read from the fields again here, after the check, and passed
                        // to loginLoad as plain strings.
                        loginLoad(getContext(), etEmail.getText().toString(), etPassword.getText().toString());
                    }else{
                        All_Methods.showNoInternetDialog(getContext());
                    }
                }else {
                    // Each failing field gets its own error. When both fail, the password field
                    // ends up with focus because it asks for focus last.
                    if(etEmail.getText().toString().isEmpty()){
                        etEmail.setError("Please Enter Your Email");
                        etEmail.requestFocus();
                    }
                    if(etPassword.getText().toString().length()<8){
                        etPassword.setError("Please Enter Your Valid Password");
                        etPassword.requestFocus();
                    }
                }
            }
        });

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Not Available Yet", Toast.LENGTH_SHORT).show();
            }
        });

        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });

        txtSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingOverlay.setVisibility(View.VISIBLE);
                // Waits 500 ms with the overlay showing before the network check and the move to
                // the signup screen.
                new Handler().postDelayed(() -> {
                    // The screen may be gone by now, and with it the context.
                    if (getContext() == null) return;
                    loadingOverlay.setVisibility(View.GONE);
                    if(All_Methods.isNetworkAvailable(getContext())) {
                        All_Methods.loadFragment(new Signup_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                    }else{
                        All_Methods.showNoInternetDialog(getContext());
                    }
                }, 500);
            }
        });

        return view;
    }

    /**
     * Shows a progress dialog that can't be cancelled, sends the POST, and handles the reply on
     * the main thread. Both the response path and the error path dismiss the dialog first. The
     * given context is used for the dialog, the preferences, the toasts and the queue, while
     * navigation uses getActivity().
     */
    public void loginLoad(Context context, String Email, String Password) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Logging in...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Only one attempt is made: the retry policy below pairs this 15000 ms timeout with 0
        // retries. A slow server therefore reaches the error path after about 15 seconds, with no
        // resend.
        int socketTimeout = 15000; // 15 seconds
        String url = "https://www.learnhub.example/investapp/login_data.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            progressDialog.dismiss();
            // Trimmed so that surrounding whitespace, such as a trailing newline from the server,
            // doesn't break the prefix and equality tests below.
            String result = response.trim();

            if (result.startsWith("success")) {
                // Expected format: success|User_ID|Full_Name|Email|Image_Link|Phone_Num|Address|Join_Date
                String[] data = result.split("\\|");
                String User_ID = data[1];
                String Full_Name = data[2];
                String Email1 = data[3];
                String Image_Link = data[4];
                String Phone_Num = data[5];
                String Address = data[6];
                String Join_Date = data[7];

                // All fields and the flag go into one editor and are written together by apply,
                // which returns at once and saves in the background.
                SharedPreferences sharedPreferences = context.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("User_ID", User_ID);
                editor.putString("Full_Name", Full_Name);
                editor.putString("Email", Email1);
                editor.putString("Image_Link", Image_Link);
                editor.putString("Phone_Num", Phone_Num);
                editor.putString("Address", Address);
                editor.putString("Join_Date", Join_Date);
                // This is the flag that the home screen and the activity check when deciding
                // between the profile and login screens.
                editor.putBoolean("isLoggedIn", true);
                editor.apply();

                Toast.makeText(context, "Login Successful", Toast.LENGTH_LONG).show();

                // Setting back_press to 1 tells the activity's back handler to finish the activity
                // on the next back press with a non-empty back stack, instead of popping back to
                // this login screen. Load_Data is set to 1 here, as the activity also does before
                // each profile load.
                MainActivity.back_press = 1;
                Profile_Fragment.Load_Data = 1;
                All_Methods.loadFragment(new Profile_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);

            } else if(result.equalsIgnoreCase("invalid")){
                Toast.makeText(context, "Invalid Email or Password", Toast.LENGTH_LONG).show();

            }else{
                // Any other message from the server
                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            }

        }, error -> {
            progressDialog.dismiss();
            // Request failed
            Toast.makeText(context, "Login Failed.\nCheck or Change Internet Connection", Toast.LENGTH_LONG).show();
            // A failed request shows both the toast and, while this screen is still attached, the
            // no-internet dialog.
            if (getContext() != null) All_Methods.showNoInternetDialog(getContext());
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map form-encoded in the POST body, under the keys email and
                // password.
                Map<String, String> params = new HashMap<>();
                params.put("email", Email);
                params.put("password", Password);
                return params;
            }
        };

        // The backoff multiplier has no effect here, because with 0 retries the timeout is never
        // stretched for a second attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each login builds a new queue from the given context; its threads stop once the request
        // has finished.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // A finished event fires whether the request succeeded or failed, so the queue is stopped
        // after its single request in both cases.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


}
