/*
 * Shows a web page inside the app. onCreateView inflates the layout, turns on JavaScript and hooks
 * a WebViewClient that shows the loading animation while a page loads, then hides it and the
 * refresh spinner when the page finishes. It then calls loadPage. loadPage runs at creation and
 * again on every pull-to-refresh, and either loads the page or swaps the page area for the offline
 * view.
 */
package com.brarafen.atainvest;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * In-app web page. The address goes through the static WEB_URL, which callers set before loading
 * this fragment. Offline, the No_Internet view shows instead of the page.
 */
public class Web_Fragment extends Fragment {

    public static String WEB_URL = "";
    WebView webView;
    SwipeRefreshLayout swipeRefreshLayout;
    LottieAnimationView progressLoading;
    LinearLayout noInternet;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);

        webView = view.findViewById(R.id.webView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        progressLoading = view.findViewById(R.id.progress_loading);
        noInternet = view.findViewById(R.id.No_Internet);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressLoading.setVisibility(View.GONE);
                // This stops the spinner that a pull gesture started, once the reloaded page is
                // done.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Every pull calls loadPage again, so the network is checked again before each reload.
        swipeRefreshLayout.setOnRefreshListener(this::loadPage);

        loadPage();

        return view;
    }

    private void loadPage() {
        if (All_Methods.isNetworkAvailable(getContext())) {
            noInternet.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // WEB_URL is read on each load, so a new value set between loads takes effect on the
            // next refresh.
            webView.loadUrl(WEB_URL);
        } else {
            // Offline, no page is loaded, so onPageFinished never stops the spinner; it is stopped
            // here.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            progressLoading.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        }
    }
}
