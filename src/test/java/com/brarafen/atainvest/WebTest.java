package com.brarafen.atainvest;

import static com.brarafen.atainvest.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void portfolioButton_opensPortfolioPage() {
        MainActivity activity = start();
        click(activity, R.id.ceoButton);
        assertTrue(screen(activity) instanceof Web_Fragment);
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://learnhub.example/portfolio/", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.No_Internet).getVisibility());
    }

    @Test
    public void offline_showsNoInternetInsteadOfPage() {
        MainActivity activity = start();
        online(false);
        click(activity, R.id.ceoButton);
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.No_Internet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }
}
