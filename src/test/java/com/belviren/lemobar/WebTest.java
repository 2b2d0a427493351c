package com.belviren.lemobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belviren.lemobar.rovos.activity.MainActivity;
import com.belviren.lemobar.rovos.activity.WebActivity;
import com.belviren.lemobar.rovos.fragment.ShopWebFragment;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.login.CommonEvent;
import app.util.AppConfig;

/** W12, W13: the web page screen and the shop tab, on X5's system WebView fallback (ShadowWebView fetches nothing). */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private static final String ERROR_PAGE = "file:///android_asset/html/index.html";

    @Before
    public void setUp() throws Exception {
        Hosts.start();
    }

    private static WebActivity open(String url, String title, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url_extra_key", url).putExtra("title_extra_key", title).putExtra("type_extra_key", type);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Hosts.waitFor(() -> web.webView != null || web.isFinishing());
        return web;
    }

    /** The system WebView that X5 falls back to when its core is absent. */
    private static WebView sys(com.tencent.smtt.sdk.WebView x5) {
        return (WebView) x5.getView();
    }

    private static String title(WebActivity web) {
        return web.binding.footerBinding.titleView.getText().toString();
    }

    @Test
    public void w12_loadsTheUrlAndShowsThePageTitle() {
        WebActivity web = open(AppConfig.userAgreementUrl, null, 0);
        assertEquals(AppConfig.userAgreementUrl, shadowOf(sys(web.webView)).getLastLoadedUrl());
        shadowOf(sys(web.webView)).getWebChromeClient().onReceivedTitle(sys(web.webView), "用户协议");
        assertEquals("用户协议", title(web));
        assertEquals(View.GONE, web.binding.imageView.getVisibility());
    }

    @Test
    public void w12_withoutUrlTheScreenCloses() {
        assertTrue(open(null, "帮助", 0).isFinishing());
    }

    @Test
    public void w12_type1KeepsTheGivenTitleAndItsCloseButtonPostsCommonEvent1() {
        List<Integer> codes = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void on(CommonEvent e) {
                codes.add(e.getCode());
            }
        };
        WebActivity web = open(AppConfig.REPORT_URL + "report_type=1", "报告", 1);
        shadowOf(sys(web.webView)).getWebChromeClient().onReceivedTitle(sys(web.webView), "页面标题");
        assertEquals("报告", title(web));
        RxBus.get().register(listener);
        try {
            web.binding.imageView.performClick();
            Hosts.waitFor(() -> !codes.isEmpty());
        } finally {
            RxBus.get().unregister(listener);
        }
        assertEquals(List.of(1), codes);
        assertTrue(web.isFinishing());
    }

    @Test
    public void w12_mainFrameErrorShowsTheErrorPageAndRetryReloads() {
        WebActivity web = open(AppConfig.commonProblemsUrl, null, 0);
        WebView page = sys(web.webView);
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_CONNECTION_REFUSED", AppConfig.commonProblemsUrl);
        assertEquals(ERROR_PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.errorLayout.getVisibility());
        assertEquals(web.getString(R.string.empty_network_error), ((TextView) web.findViewById(R.id.tips_text)).getText().toString());
        web.findViewById(R.id.retry_layout).performClick();
        assertEquals(AppConfig.commonProblemsUrl, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, web.errorLayout.getVisibility());
    }

    @Test
    public void w12_loadStalledFor15sShowsTheErrorPage() {
        WebActivity web = open(AppConfig.privacyPolicyUrl, null, 0);
        WebView page = sys(web.webView);
        shadowOf(page).getWebViewClient().onPageStarted(page, AppConfig.privacyPolicyUrl, null);
        // The timeout runs on a java.util.Timer, in real time.
        long end = System.currentTimeMillis() + 25000;
        while (!ERROR_PAGE.equals(shadowOf(page).getLastLoadedUrl()) && System.currentTimeMillis() < end) {
            Hosts.waitFor(() -> true);
        }
        assertEquals(ERROR_PAGE, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void w13_shopTabLoadsTheShopAndErrorsShowTheAssetPageThenRetryReloads() {
        Hosts.login("13916000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Hosts.waitFor(() -> main.findViewById(R.id.second_radio) != null);
        main.findViewById(R.id.second_radio).performClick();
        ShopWebFragment[] shop = new ShopWebFragment[1];
        Hosts.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopWebFragment && f.getView() != null) {
                    shop[0] = (ShopWebFragment) f;
                }
            }
            return shop[0] != null;
        });
        com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView) shop[0].binding.content.getChildAt(0);
        WebView page = sys(x5);
        String shopUrl = shadowOf(page).getLastLoadedUrl();
        assertTrue(shopUrl, shopUrl.startsWith("https://shop.m.jd.com/"));
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", shopUrl);
        assertEquals(ERROR_PAGE, shadowOf(page).getLastLoadedUrl());
        TextView tips = shop[0].getView().findViewById(R.id.tips_text);
        assertEquals(main.getString(R.string.empty_network_error), tips.getText().toString());
        shop[0].getView().findViewById(R.id.retry_layout).performClick();
        assertEquals(shopUrl, shadowOf(page).getLastLoadedUrl());
    }
}
