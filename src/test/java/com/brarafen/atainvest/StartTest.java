package com.brarafen.atainvest;

import static com.brarafen.atainvest.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnHome_drawerHomeReloadsIt_referralToasts() {
        MainActivity activity = start();
        Home_Fragment first = (Home_Fragment) screen(activity);

        NavigationView nav = activity.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.home, 0);
        idle();
        assertTrue(screen(activity) instanceof Home_Fragment);
        assertTrue(screen(activity) != first);

        nav.getMenu().performIdentifierAction(R.id.referral, 0);
        assertEquals("You Don't Have Any Referral Partner", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void home_webCardOpensPage_planButtonsOpenLoginOrNoInternetDialog() {
        MainActivity activity = start();
        click(activity, R.id.webVisit);
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://learnhub.example/", shadowOf(web).getLastLoadedUrl());

        activity.getSupportFragmentManager().popBackStackImmediate();
        click(activity, R.id.btnYearly);
        assertTrue(screen(activity) instanceof Login_Fragment);

        activity.getSupportFragmentManager().popBackStackImmediate();
        online(false);
        click(activity, R.id.btnMonthly);
        assertTrue(screen(activity) instanceof Home_Fragment);
        assertNotNull(All_Methods.noInternetDialog);
        assertTrue(All_Methods.noInternetDialog.isShowing());
    }
}
