/*
 * Decides every link of the web view itself and always returns true. http and https links load in
 * the same view; any other scheme becomes an ACTION_VIEW intent started from the fragment's
 * activity.
 */
package com.taldator.main.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the online-consultation page of TQFragment and its links in the fragment's web view; a
 * link of another scheme (a phone number, for example) goes to the app that handles it.
 */
public class TQWebViewClient extends WebViewClient {

    private final TQFragment fragment;

    public TQWebViewClient(TQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
        } else if (fragment.getActivity() != null) {
            try {
                fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
