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
import com.belviren.lemobar.rovos.util.WebViewUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import l7.s_2;
import l7.x_2;
import l7.y_2;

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
        webView = new WebView(u());
        container.addView(webView);
        // statusView is created after the WebView is added. The page callbacks below still check
        // it for null before using it.
        statusView = new StatusView(binding.header.statusLayout);
        statusView.setRetryClickListener(v -> onReloadClick(v));
        webView.setBackgroundResource(R.color.background_gray);

        final WebSettings settings = webView.getSettings();

        settings.u0(true);
        settings.r0(true);

        settings.k0(true);
        settings.Q0(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.z0(0);
        }
        settings.Y(false);

        WebViewClient webViewClient = new WebViewClient() {

            /**
             * 直接发起 HTTP(S) 请求，将响应内容返回给 WebView 渲染。
             */
            private y_2 fetchResponse(final Uri url) {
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
                        return new y_2(contentType, encoding, inputStream);
                    }
                } catch (SSLHandshakeException e){
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after any exception and when the response has no Content-Type. In both
                // cases a y_2 with three null arguments is returned, not null.
                return new y_2(null, null, null);
            }

            @Override
            public void e(WebView webView, String s) {
                super.e(webView, s);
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
            public void onReceivedError(WebView wV, x_2 request, l7.w_2 error) {
                // Only requests for which request.f() is true go on to the four-argument overload,
                // which shows the error page. All other failed requests are ignored.
                if (request.f()) {
                    onReceivedError(wV, error.b(), error.a().toString(), request.b().toString());
                }
            }

            /**
             * 证书校验失败时不继续加载，交由默认处理。
             */
            @Override
            public void onReceivedSslError(WebView webView1, l7.t_2 sslErrorHandler, s_2 sslError) {
                super.onReceivedSslError(webView1, sslErrorHandler, sslError);
            }

            /**
             * 地址同时包含店铺、登录与通行证域名时，自行发起网络请求并返回响应。
             */
            @Override
            public y_2 shouldInterceptRequest(final WebView view, String url) {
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
            public y_2 shouldInterceptRequest(final WebView wV, x_2 webResourceRequest) {
                // Same rule as the string overload, applied to the request's b() value.
                if (webResourceRequest.b().toString().contains("shop.m.jd.com") && webResourceRequest.b().toString().contains("plogin.m.jd.com") && webResourceRequest.b().toString().contains("passport.m.jd.com")) {
                    return fetchResponse(webResourceRequest.b());
                } else
                    return super.shouldInterceptRequest(wV, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Always returns true, so the WebView never navigates on its own. Only http: and
                // https: addresses are passed to j0; any other scheme is dropped.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    webView.j0(s);
                }
                return true;
            }

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView wV, x_2 request) {
                // Delegates to the string overload so both callback paths follow one rule.
                return shouldOverrideUrlLoading(wV, request.b().toString());
            }
        };

        webView.setWebViewClient(webViewClient);
        // setWebViewClient runs before j0(shopUrl), so the client is already in place for that
        // first call.
        webView.j0(shopUrl);
    }

    private void onReloadClick(View v) {
        // Retry always goes back to shopUrl, not to the address that failed.
        loadShopPage();
    }

    public void loadShopPage() {
        webView.j0(shopUrl);
    }

    /**
     * 显示网络错误页（加载本地 html 兜底页面）。
     */
    public void showErrorPage(WebView webView) {
        // Unlike the page callbacks, this does not check statusView for null. It relies on
        // initWebView having run.
        statusView.showTipsById(R.string.empty_network_error);
        webView.j0("file:///android_asset/html/index.html");
    }

    @Override
    public void O0() {
        // webView stays null until onViewCreated runs initWebView. Each lifecycle override
        // therefore calls super first and touches webView only when it exists.
        super.O0();
        if (webView != null) {
            WebViewUtils.release(webView);
        }
    }

    @Override
    public void X0() {
        super.X0();
        if (webView != null) {
            webView.l0();
        }
    }

    @Override
    public void c1() {
        super.c1();
        if (webView != null) {
            webView.m0();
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
