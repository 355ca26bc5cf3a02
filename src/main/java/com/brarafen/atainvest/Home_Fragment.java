/*
 * Builds the home screen: a card that opens a web page, and three plan buttons that each show a
 * one-second loading overlay and then lead to the investment screen or to login. The login flag is
 * read once from the USER_DATA preferences when the view is built, and all three button handlers
 * capture that value, so a later change is seen only when the view is created again. Navigation
 * goes through All_Methods.loadFragment into the activity's fragment_container. Target screens are
 * set up through static fields that are assigned just before the fragment is created.
 */
package com.brarafen.atainvest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public class Home_Fragment extends Fragment {

    NeumorphCardView webVisit;
    NeumorphButton btnMonthly, btnQuarterly, btnYearly;
    FrameLayout loadingOverlay;

    public Home_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        webVisit = view.findViewById(R.id.webVisit);
        btnMonthly = view.findViewById(R.id.btnMonthly);
        btnQuarterly = view.findViewById(R.id.btnQuarterly);
        btnYearly = view.findViewById(R.id.btnYearly);
        loadingOverlay = view.findViewById(R.id.loadingOverlay);

        // bringToFront only reorders the overlay inside its parent. Raising its elevation to 16
        // also lifts it above sibling views that draw with their own elevation, so it covers the
        // buttons while it is shown.
        loadingOverlay.bringToFront();
        ViewCompat.setElevation(loadingOverlay, 16f);

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        // Read once here. The handlers below use this captured value when their delay ends, not a
        // fresh read of the preferences.
        Boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);

        webVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned before the fragment is created, because the address travels through
                // this static field rather than through fragment arguments.
                Web_Fragment.WEB_URL = "https://learnhub.example/";
                All_Methods.loadFragment(new Web_Fragment(), (AppCompatActivity)getActivity(), R.id.fragment_container);
            }
        });

        btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The overlay shows at once, and the posted task hides it about 1000 ms later on
                // the main thread. The network check and the login test run only then, so a
                // connection lost during the wait is still caught.
                loadingOverlay.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    loadingOverlay.setVisibility(View.GONE);
                    if(All_Methods.isNetworkAvailable(getContext())) {
                        if (isLoggedIn) {
                            Investory_Fragment.Section = "Deposit";
                            All_Methods.loadFragment(new Investory_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                        } else {
                            All_Methods.loadFragment(new Login_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                        }
                    }else{
                        // With no network, the overlay is already hidden and only the dialog
                        // appears; the current screen stays in place.
                        All_Methods.showNoInternetDialog(getContext());
                    }
                }, 1000);

            }
        });

        // Same flow as the monthly button: overlay for 1000 ms, then the network check, then the
        // investment screen with section Deposit when logged in, or the login screen otherwise.
        btnQuarterly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadingOverlay.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    loadingOverlay.setVisibility(View.GONE);
                    if(All_Methods.isNetworkAvailable(getContext())) {
                        if (isLoggedIn) {
                            Investory_Fragment.Section = "Deposit";
                            All_Methods.loadFragment(new Investory_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                        } else {
                            All_Methods.loadFragment(new Login_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                        }
                    }else{
                        All_Methods.showNoInternetDialog(getContext());
                    }
                }, 1000);

            }
        });

        // Same flow again: overlay, delayed network check, then the investment screen or login,
        // depending on the flag captured when the view was built.
        btnYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadingOverlay.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    loadingOverlay.setVisibility(View.GONE);
                    if(All_Methods.isNetworkAvailable(getContext())) {
                        if (isLoggedIn) {
                            Investory_Fragment.Section = "Deposit";
                            All_Methods.loadFragment(new Investory_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                        } else {
                            All_Methods.loadFragment(new Login_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                        }
                    }else{
                        All_Methods.showNoInternetDialog(getContext());
                    }
                }, 1000);

            }
        });


        return view;
    }
}
