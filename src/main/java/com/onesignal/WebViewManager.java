package com.onesignal;

import android.app.Activity;
import android.util.AndroidRuntimeException;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows an in-app message: its HTML in a WebView laid over the activity.
 */
public final class WebViewManager {
    public WebView webView;

    /**
     * Sets the message's WebView up; a full-screen message takes the whole height, others only
     * what they need. Without a WebView provider this fails with the platform's message.
     */
    public static void c(WebViewManager message, Activity activity, String html, boolean fullScreen) {
        // Checked before any WebView is built, so nothing is created when no provider exists.
        if (WebView.getCurrentWebViewPackage() == null) {
            throw new AndroidRuntimeException("Failed to load WebView provider: No WebView installed");
        }
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Width always fills the parent; only height depends on fullScreen.
        int height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Set only after the view is added, so webView is only non-null once setup finished.
        message.webView = webView;
    }
}
