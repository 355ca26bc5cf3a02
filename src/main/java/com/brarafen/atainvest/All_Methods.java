/*
 * Groups static helpers shared by the app's screens: a connectivity check, fragment swapping with
 * slide animations, keyboard hiding, profile image loading, a blocking no-internet dialog, and a
 * three-day check on a saved investment time. The only shared state is the static
 * noInternetDialog, which showNoInternetDialog creates and its Retry button dismisses once
 * isNetworkAvailable reports a connection. InvestDayCalculate parses the Invest_Date string from
 * the USER_DATA preferences, so that value must be stored in the same pattern it parses.
 */
package com.brarafen.atainvest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class All_Methods {

    /**
     * Holds the most recently built no-internet dialog across calls; showNoInternetDialog checks
     * it so that at most one copy is on screen at a time.
     */
    public static AlertDialog noInternetDialog;

    /**
     * Returns true only when the active network reports a Wi-Fi, cellular or Ethernet transport; a
     * null context, no active network or missing capabilities all give false, and so does a
     * network with only some other transport.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null) return false;
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    /**
     * Replaces whatever sits in container id with fullFrag; a null activity makes the call do
     * nothing. The four animations are enter, exit, pop-enter and pop-exit in that order, so going
     * back slides the opposite way.
     */
    public static void loadFragment(Fragment fullFrag, AppCompatActivity activity, int id){
        if (activity !=null){
            FragmentTransaction transaction=activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
            );
            transaction.replace(id,fullFrag);
            // Profile_Fragment is committed without a back-stack entry, so Back does not undo that
            // replacement; every other fragment can be popped back to the one it replaced.
            if (!(fullFrag instanceof Profile_Fragment)) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
    }

    /**
     * activity must not be null. Nothing happens when no view has focus, because there is then no
     * window token to pass.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Glide ties the request to context's lifecycle and shows the profile placeholder both while
     * loading and when the load fails.
     */
    public static void loadImage(Context context, String Url, ImageView imageView) {
        Glide.with(context)
                .load(Url)
                .placeholder(R.drawable.ic_profile_placeholder)
                .error(R.drawable.ic_profile_placeholder)
                .into(imageView);
    }

    public static void showNoInternetDialog(Context context){

        // Returns early while a dialog from an earlier call is still showing, so repeated
        // connectivity failures do not stack dialogs.
        if (noInternetDialog != null && noInternetDialog.isShowing()) return;

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        // Create main layout
        android.widget.LinearLayout mainLayout = new android.widget.LinearLayout(context);
        mainLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        // Padding, the 150 by 150 icon size and the margins are raw pixel values, so they render
        // at different physical sizes on different screen densities.
        mainLayout.setPadding(60, 50, 60, 40);
        mainLayout.setGravity(android.view.Gravity.CENTER);

        mainLayout.setBackgroundColor(Color.WHITE);

        // 1. Wi-fi Icon
        ImageView wifiIcon = new ImageView(context);
        wifiIcon.setImageResource(R.drawable.wifi_error);
        android.widget.LinearLayout.LayoutParams imageParams = new android.widget.LinearLayout.LayoutParams(150, 150);
        imageParams.bottomMargin = 25;
        wifiIcon.setLayoutParams(imageParams);

        // 2. Title
        TextView titleText = new TextView(context);
        titleText.setText("No Internet Connection");
        titleText.setTextSize(22);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(null, android.graphics.Typeface.BOLD);
        titleText.setGravity(android.view.Gravity.CENTER);
        android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = 15;
        titleText.setLayoutParams(titleParams);

        // 3. Message
        TextView messageText = new TextView(context);
        messageText.setText("Please check your internet connection and try again.");
        messageText.setTextSize(16);
        messageText.setTextColor(Color.DKGRAY);
        messageText.setGravity(android.view.Gravity.CENTER);
        android.widget.LinearLayout.LayoutParams messageParams = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.bottomMargin = 30;
        messageText.setLayoutParams(messageParams);

        // 4. Retry Button
        android.widget.Button retryBtn = new android.widget.Button(context);
        retryBtn.setText("Retry");
        retryBtn.setTextColor(Color.WHITE);
        retryBtn.setBackgroundColor(Color.parseColor("#0B4B8F"));
        android.widget.LinearLayout.LayoutParams btnParams = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryBtn.setLayoutParams(btnParams);

        // Add views to layout
        mainLayout.addView(wifiIcon);
        mainLayout.addView(titleText);
        mainLayout.addView(messageText);
        mainLayout.addView(retryBtn);

        builder.setView(mainLayout);
        // Back presses and outside taps cannot dismiss it; the Retry handler is the only path that
        // closes the dialog.
        builder.setCancelable(false);

        noInternetDialog = builder.create();
        // A transparent window leaves only the white layout visible instead of the default dialog
        // frame.
        if (noInternetDialog.getWindow() != null) {
            // Transparent background for the dialog window
            noInternetDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }

        // Retry re-checks connectivity at click time and dismisses the static dialog only on
        // success; otherwise the dialog stays up and a short toast is shown.
        retryBtn.setOnClickListener(v -> {
            if (isNetworkAvailable(context)) {
                noInternetDialog.dismiss();
            } else {
                android.widget.Toast.makeText(context, "Still no internet connection!", android.widget.Toast.LENGTH_SHORT).show();
            }
        });

        noInternetDialog.show();
    }

    /**
     * Returns true when the saved investment time is at most three whole days in the past, false
     * otherwise.
     */
    public static Boolean InvestDayCalculate(Context context){

        try {

            SharedPreferences preferences = context.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
            // A missing key yields the empty default, and the literal text null also counts as no
            // investment; both return false without parsing.
            String Invest_Date = preferences.getString("Invest_Date","");

            if (Invest_Date.isEmpty() || Invest_Date.equalsIgnoreCase("null")){
                return false;
            }

            // 3. Date Format Sync
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            // 4. Dates Parse Karein
            Date investDateObj = sdf.parse(Invest_Date); // Saved invest date
            Date currentDateObj = new Date(); // Aaj ki date

            // 5. Milliseconds mein difference nikalein
            long diffInMillis = currentDateObj.getTime() - investDateObj.getTime();

            // 6. Din mein convert karein
            long days = TimeUnit.MILLISECONDS.toDays(diffInMillis);

            // toDays truncates, so 3 days 23 hours ago gives 3 and returns true, while exactly 4
            // days gives 4 and returns false. A saved time in the future gives a negative count,
            // which also passes.
            return days<=3;

        }  catch (Exception e) {
            // Text that does not match the pattern throws ParseException and lands here: the error
            // is toasted and logged, and the method reports false.
            e.printStackTrace();
            Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
            Log.d("checkme",e.toString());
            return false;
        }
    }

}
