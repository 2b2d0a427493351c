package com.belviren.lemobar.rovos.util;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * Releases an X5 WebView when its screen goes away.
 */
public final class WebViewHelper {

    private WebViewHelper() {
    }

    /**
     * Detaches the WebView from its parent, stops loading and destroys it. A null WebView is ignored.
     */
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
    }
}
