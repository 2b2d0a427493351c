package com.belviren.lemobar.rovos.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.IncludedLinearBinding;

import app.util.Logger;

import com.belviren.commonlib.base.BaseFragment;
import com.belviren.commonlib.base.StatusView;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.WebViewHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * 展示店铺主页（shop.m.jd.com）的 WebView Fragment。
 */
public final class ShopWebFragment extends BaseFragment<IncludedLinearBinding> {

    /** 店铺主页地址 */
    private final String shopUrl = "https://shop.m.jd.com/?shopId=100000";

    private LinearLayout container;
    private WebView webView;
    private StatusView statusView;

    @Override
    public IncludedLinearBinding createBinding(View view) {
        return IncludedLinearBinding.bind(view);
    }

    /** 初始化 WebView，并配置 WebViewClient 拦截逻辑。 */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // The WebView is built in code and added to container, so container has to be assigned
        // first. onViewCreated does this just before calling initWebView.
        webView = new WebView(getContext());
        container.addView(webView);
        // statusView is created after the WebView is added. The page callbacks below still check
        // it for null before using it.
        statusView = new StatusView(binding.header.statusLayout);
        statusView.setRetryClickListener(v -> onReloadClick(v));
        webView.setBackgroundResource(R.color.background_gray);

        final WebSettings settings = webView.getSettings();

        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
        settings.setBlockNetworkImage(false);

        WebViewClient webViewClient = new WebViewClient() {

            /**
             * 直接发起 HTTP(S) 请求，将响应内容返回给 WebView 渲染。
             */
            private WebResourceResponse fetchResponse(final Uri url) {
                try {
                    InputStream inputStream;
                    URL urls = new URL(url.toString());

                    String contentType, encoding;
                    if (url.toString().startsWith("http://")) {
                        HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
                        inputStream = conn.getInputStream();
                        contentType = conn.getContentType();
                        encoding = conn.getContentEncoding();
                    } else {
                        HttpsURLConnection conn = (HttpsURLConnection) urls.openConnection();
                        inputStream = conn.getInputStream();
                        contentType = conn.getContentType();
                        encoding = conn.getContentEncoding();
                    }
                    // Only the MIME part is kept: "text/html; charset=utf-8" becomes "text/html".
                    // The encoding comes from Content-Encoding, not from the charset.
                    if (contentType != null) {
                        // 提取 MIME 类型（去除 charset 部分）
                        if (contentType.contains(";"))
                            contentType = contentType.split(";")[0].trim();
                        return new WebResourceResponse(contentType, encoding, inputStream);
                    }
                } catch (SSLHandshakeException e){
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after any exception and when the response has no Content-Type. In both
                // cases null is returned so the default handling applies.
                return null;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Logger.info("onPageFinished");
                if (statusView != null) {
                    statusView.hideLoading();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Logger.info("onPageStarted");
                if (statusView != null) {
                    statusView.showLoading();
                }
            }

            @Override
            public void onReceivedError(WebView wV, int i, String s, String s1) {
                showErrorPage(wV);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView wV, WebResourceRequest request, com.tencent.smtt.export.external.interfaces.WebResourceError error) {
                // Only main-frame requests go on to the four-argument overload,
                // which shows the error page. All other failed requests are ignored.
                if (request.isForMainFrame()) {
                    onReceivedError(wV, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

            /**
             * 证书校验失败时不继续加载，交由默认处理。
             */
            @Override
            public void onReceivedSslError(WebView webView1, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView1, sslErrorHandler, sslError);
            }

            /**
             * 地址同时包含店铺、登录与通行证域名时，自行发起网络请求并返回响应。
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
                // The request is fetched here only when all three host names occur in the same
                // URL. Every other request goes to the default handling.
                if (url.contains("shop.m.jd.com") && url.contains("plogin.m.jd.com") && url.contains("passport.m.jd.com")) {
                    return fetchResponse(Uri.parse(url));
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView wV, WebResourceRequest webResourceRequest) {
                // Same rule as the string overload, applied to the request's URL.
                if (webResourceRequest.getUrl().toString().contains("shop.m.jd.com") && webResourceRequest.getUrl().toString().contains("plogin.m.jd.com") && webResourceRequest.getUrl().toString().contains("passport.m.jd.com")) {
                    return fetchResponse(webResourceRequest.getUrl());
                } else
                    return super.shouldInterceptRequest(wV, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Always returns true, so the WebView never navigates on its own. Only http: and
                // https: addresses are passed to loadUrl; any other scheme is dropped.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    webView.loadUrl(s);
                }
                return true;
            }

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView wV, WebResourceRequest request) {
                // Delegates to the string overload so both callback paths follow one rule.
                return shouldOverrideUrlLoading(wV, request.getUrl().toString());
            }
        };

        webView.setWebViewClient(webViewClient);
        // setWebViewClient runs before loadUrl(shopUrl), so the client is already in place for that
        // first call.
        webView.loadUrl(shopUrl);
    }

    private void onReloadClick(View v) {
        // Retry always goes back to shopUrl, not to the address that failed.
        loadShopPage();
    }

    public void loadShopPage() {
        webView.loadUrl(shopUrl);
    }

    /**
     * 显示网络错误页（加载本地 html 兜底页面）。
     */
    public void showErrorPage(WebView webView) {
        // Unlike the page callbacks, this does not check statusView for null. It relies on
        // initWebView having run.
        statusView.showTipsById(R.string.empty_network_error);
        webView.loadUrl("file:///android_asset/html/index.html");
    }

    @Override
    public void onDestroy() {
        // webView stays null until onViewCreated runs initWebView. Each lifecycle override
        // therefore calls super first and touches webView only when it exists.
        super.onDestroy();
        if (webView != null) {
            WebViewHelper.destroy(webView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before initWebView, which adds the WebView to this container.
        container = binding.content;
        initWebView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_web_layout;
    }
}
