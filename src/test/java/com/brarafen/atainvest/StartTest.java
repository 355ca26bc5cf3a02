package com.brarafen.atainvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnHomeWhenLoggedOut_andDrawerHomeAndReferral() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Home_Fragment);

        NavigationView nav = activity.findViewById(R.id.navigation_view);
        MenuItem referral = nav.getMenu().findItem(R.id.referral);
        nav.getMenu().performIdentifierAction(R.id.referral, 0);
        assertEquals("You Don't Have Any Referral Partner", ShadowToast.getTextOfLatestToast());
    }
}
