/*
 * Hosts every screen in one fragment_container under a toolbar and a navigation drawer. It picks
 * the first screen from the isLoggedIn flag in the USER_DATA preferences: the profile when the
 * flag is set, home otherwise. The drawer routes each item to a fragment through
 * All_Methods.loadFragment. Logout clears the preferences and restarts the activity in a fresh
 * task. The static back_press flag, set to 1 by the login screen, makes the next back press with a
 * non-empty back stack close the activity instead of popping. The drawer header shows the name,
 * the ID and a summed balance read from the same preferences.
 */
package com.brarafen.atainvest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {

    LinearLayout ceoButton;
    /**
     * A one-shot signal shared with Login_Fragment. The value 1 means the next back press with
     * entries on the back stack finishes the activity, and the back handler resets it to 0 when
     * that happens.
     */
    public static int back_press = 0;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    MaterialToolbar toolbar;
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        fragmentContainer = findViewById(R.id.fragment_container);

        navigationView = findViewById(R.id.navigation_view);
        toolbar = findViewById(R.id.app_bar);
        drawerLayout = findViewById(R.id.main);
        ceoButton = findViewById(R.id.ceoButton);

        // Set up the drawer
        updateDrawerHeader();
        // Read once for the startup screen. The drawer's Profile and Logout items read the flag
        // again when tapped, so a login made in this activity counts there at once.
        SharedPreferences sharedPreferences = getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        Boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);

        navigationView.setNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.home) {
                All_Methods.loadFragment(new Home_Fragment(), this, R.id.fragment_container);
            } else if (itemId == R.id.profile) {
                if(sharedPreferences.getBoolean("isLoggedIn", false)) {
                    // Load_Data is set to 1 before every profile load in this activity, matching
                    // what the login screen does.
                    Profile_Fragment.Load_Data = 1;
                    All_Methods.loadFragment(new Profile_Fragment(), this, R.id.fragment_container);
                }else{
                    All_Methods.loadFragment(new Login_Fragment(), this, R.id.fragment_container);
                }
            } else if (itemId == R.id.referral) {
                Toast.makeText(this, "You Don't Have Any Referral Partner", Toast.LENGTH_SHORT).show();
            } else if (itemId == R.id.tsHistoy) {
                All_Methods.loadFragment(new TS_History_Fragment(), this, R.id.fragment_container);
            } else if (itemId == R.id.logOut) {
                // Without a connection, only the no-internet dialog appears, and nothing is
                // cleared or restarted.
                if(All_Methods.isNetworkAvailable(getApplicationContext())) {
                    if (sharedPreferences.getBoolean("isLoggedIn", false)) {
                        new AlertDialog.Builder(this)
                                .setTitle("Logout")
                                .setMessage("Are you sure you want to logout?")
                                .setIcon(R.drawable.outline_exit_to_app_24)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int any) {

                                        // Show loading dialog
                                        ProgressDialog logoutDialog = new ProgressDialog(MainActivity.this);
                                        logoutDialog.setMessage("Logging Out...");
                                        logoutDialog.setCancelable(false);
                                        logoutDialog.show();

                                        // The 500 ms delay keeps the progress dialog visible
                                        // before the preferences are wiped. The dialog is
                                        // dismissed first, before the activity is replaced by the
                                        // restart below.
                                        new Handler().postDelayed(() -> {
                                            logoutDialog.dismiss();

                                            // Clear SharedPreferences
                                            SharedPreferences sharedPreferences = getSharedPreferences("USER_DATA", MODE_PRIVATE);
                                            // clear() drops every key, including the profile
                                            // fields and the balances. The second edit then writes
                                            // isLoggedIn as false explicitly, which matches the
                                            // default false used wherever the flag is read.
                                            sharedPreferences.edit().clear().apply();
                                            sharedPreferences.edit().putBoolean("isLoggedIn", false).apply();

                                            // Show logout message
                                            Toast.makeText(MainActivity.this, "Logout Successful", Toast.LENGTH_SHORT).show();

                                            // Restart activity
                                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                            // NEW_TASK together with CLEAR_TASK ends this task and
                                            // starts a fresh one. onCreate then runs again with no
                                            // saved state and, with the flag now false, loads the
                                            // home screen.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        }, 500);
                                    }
                                })
                                .setNegativeButton("No", null)
                                .show();

                    } else {
                        Toast.makeText(this, "You are not logged in", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    All_Methods.showNoInternetDialog(this);
                }
            }

            // Every item closes the drawer. Returning false leaves the tapped item unmarked as
            // selected in the navigation view.
            drawerLayout.closeDrawers();
            return false;
        });


        // Set up action bar toggle for drawer
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The listener keeps the toolbar's drawer icon in step as the drawer opens and closes, and
        // syncState matches it to the drawer's current state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Runs only on a fresh start. After a configuration change, the fragment manager restores
        // the previous fragment itself, and loading one here as well would add another on top.
        if (savedInstanceState == null) {
            if(isLoggedIn) {
                // Load the default fragment (Profile)
                Profile_Fragment.Load_Data = 1;
                All_Methods.loadFragment(new Profile_Fragment(), this, R.id.fragment_container);
            }else {
                // Load the default fragment (Home)
                All_Methods.loadFragment(new Home_Fragment(), this, R.id.fragment_container);
            }

        }

        ceoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the home screen's web card, the address goes through the static field
                // before the fragment is created.
                Web_Fragment.WEB_URL = "https://learnhub.example/portfolio/";
                All_Methods.loadFragment(new Web_Fragment(), MainActivity.this, R.id.fragment_container);
            }
        });

    }

    /**
     * With entries on the back stack, this pops one, unless back_press is 1; in that case it
     * resets the flag and finishes. With an empty back stack it always finishes. For example, if
     * the profile screen sits on a non-empty back stack after login, back closes the activity
     * rather than returning to login.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager.getBackStackEntryCount() > 0) {
            if(back_press == 1){
                back_press = 0;
                finish(); // Close activity fully
            }else {
                fragmentManager.popBackStack();
            }
        } else {
            // If backstack is empty, close the activity
            finish();
        }
    }

    /**
     * Fills the drawer header from USER_DATA: the name, "ID: " plus the user id, and a "$" total
     * made by summing four stored balances. It runs once per onCreate, and when the flag is false
     * the header views keep the values from their layout.
     */
    public void updateDrawerHeader() {
        View headerView = navigationView.getHeaderView(0);
        ImageView profileImageView = headerView.findViewById(R.id.profile_image);
        TextView userIdTxt = headerView.findViewById(R.id.user_id);
        TextView amountTxt = headerView.findViewById(R.id.amount);
        TextView fullNameTxt = headerView.findViewById(R.id.profile_NM);

        SharedPreferences sharedPreferences = getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        Boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);

        String Full_Name = sharedPreferences.getString("Full_Name","");

        String Image_Link = sharedPreferences.getString("Image_Link","");

        String User_ID = sharedPreferences.getString("User_ID","");

        String Profit_Balance = sharedPreferences.getString("Profit_Balance","0");

        String Invest_Amount = sharedPreferences.getString("Invest_Amount","0");

        String Referral_Bonus = sharedPreferences.getString("Referral_Bonus","0");

        String Withdraw_Balance = sharedPreferences.getString("Withdraw_Balance","0");

        // Each balance defaults to "0", so a missing key counts as zero, while a stored value that
        // isn't a number makes parseFloat throw NumberFormatException. Example: 100, 25.5, 0 and 0
        // sum to 125.5, shown as $125.5. A whole sum keeps its decimal, so 100 shows as $100.0.
        Float ProfitBalance = Float.parseFloat(Profit_Balance);
        Float InvestAmount = Float.parseFloat(Invest_Amount);
        Float ReferralBonus = Float.parseFloat(Referral_Bonus);
        Float WithdrawBalance = Float.parseFloat(Withdraw_Balance);

        String AmountTxt = String.valueOf(ProfitBalance+InvestAmount+ReferralBonus+WithdrawBalance);

        if(isLoggedIn){

            fullNameTxt.setText(Full_Name);

            userIdTxt.setText("ID: "+User_ID);
            amountTxt.setText("$"+AmountTxt);

            // The literal No_Image_URL marks a user with no picture and gets the bundled
            // placeholder. Any other value is passed to All_Methods.loadImage as the image
            // address.
            if(Image_Link.equals("No_Image_URL")){
                profileImageView.setImageResource(R.drawable.ic_profile_placeholder);

            }else {
                All_Methods.loadImage(getApplicationContext(), Image_Link, profileImageView);
            }

        }
    }

}
