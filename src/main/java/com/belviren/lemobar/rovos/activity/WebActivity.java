/*
 * Opens the URL passed in the launching Intent inside a com.tencent.smtt WebView, with a toolbar
 * title, a progress bar, an optional close button and an error page with retry. onCreate runs a
 * TaskRunner task: onPreExecute sets up the toolbar, doInBackground reads the title and type
 * extras, and onPostExecute binds the views and calls initData. initData then calls initWebView,
 * which applies the settings, installs the page and chrome clients and starts the load. The timer
 * field is shared by onPageStarted, onPageFinished, the timeout task, cancelTimeout and onDestroy.
 */
package com.belviren.lemobar.rovos.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.base.StatusView;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.rovos.util.WebViewHelper;
import com.hwangjr.rxbus.RxBus;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.ui.binding.WebPageBinding;

import app.login.CommonEvent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import app.util.Logger;
import app.util.ThreadHelper;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public final class WebActivity extends BaseActivity<WebPageBinding> {
  /**
   * Lower bound for the progress bar, so a load reported at 0 or 5 percent still shows 10.
   */
  private static final int MIN_PROGRESS = 10;
  private static final int TIMEOUT_MS = 15000;
  private AppCompatTextView titleView;
  private AppCompatImageView closeButton;
  /**
   * Found inside the header's content layout by R.id.status_layout. Shown by showErrorPage and
   * hidden again on retry.
   */
  public RelativeLayout errorLayout;
  public ProgressBar progressBar;
  private StatusView statusView;
  public WebView webView;
  /**
   * Loaded by initWebView and again by reloadPage. If the extra is missing, initData finishes the
   * activity instead.
   */
  public String url;
  /**
   * A non-empty title from the extra takes precedence over page titles in onReceivedTitle.
   */
  private String title;
  private Toolbar toolbar;
  private WebViewClient webClient;
  /**
   * Each page start creates a new Timer, because a cancelled Timer cannot schedule again.
   */
  private Timer timer;
  /**
   * From the type extra, default 0. Only 1 shows the close button.
   */
  private int type;
  // 默认都在网页内打开
  public boolean loadInApp = true;

  // 是否使用广角模式
  public boolean wideViewport = true;

  // 是否以概览模式显示
  public boolean overviewMode = true;

  // 是否使用缩放功能
  public boolean zoomEnabled = true;

  @Override
  public WebPageBinding createBinding() {
    return WebPageBinding.inflate(getLayoutInflater());
  }

  /**
   * Runs from onPostExecute after the views are bound. With no URL the activity finishes before
   * any WebView setup.
   */
  public void initData() {
    url = getIntent().getStringExtra("url_extra_key");
    if (null == url) {
      finish();
      return;
    }

    initWebView();
  }

  public void initWebView() {
    // Zoom, overview and wide-viewport come from the public flags and are read here, so callers
    // must set those flags before initData runs.
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadWithOverviewMode(overviewMode);
    webSettings.setDomStorageEnabled(true);
    webSettings.setSupportZoom(zoomEnabled);
    webSettings.setUseWideViewPort(wideViewport);
    // setMixedContentMode is only called on API 21 and above.
    if (Build.VERSION.SDK_INT >= 21) {
      webSettings.setMixedContentMode(0);
    }

    webSettings.setBlockNetworkImage(false);

    //监听页面状态
    webClient = new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finished page cancels its timer, so it is never reported as timed out, whatever its
        // progress.
        cancelTimeout();
      }

      @Override
      public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // No timer is started while the activity is closing.
        if (isFinishing()) {
          return;
        }

        // 受网络状况影响，如果超时了，就显示错误页面
        cancelTimeout();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
          // Only a load still under 20 progress after TIMEOUT_MS (15 s) counts as timed out. It is
          // reported with code -1 and "Time out", and onReceivedError then shows the error page.
          // The timer is cancelled either way, so this check runs once per timer.
          private void onTimeout(String url) {
            if (null != webView && webView.getProgress() < 20) {
              webView.stopLoading();
              if (webClient != null) {
                webClient.onReceivedError(webView, -1, "Time out", url);
              }
            }

            if (timer != null) {
              timer.cancel();
              timer.purge();
            }
          }

          @Override
          public void run() {
            if (isFinishing()) {
              return;
            }

            // TimerTask.run executes on the Timer's own thread, so the WebView work is posted to
            // the main thread. Example: a load that started at 0 ms and sits at 12 percent at
            // 15000 ms is stopped and shown as an error; one at 35 percent is left alone.
            ThreadHelper.postToMain(() -> onTimeout(url));
          }
        };
        timer.schedule(timerTask, TIMEOUT_MS);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Both error callbacks and the timeout end here.
        showErrorPage(view);
      }

      @Override
      @TargetApi(23)
      public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError error) {
        // Only main-frame failures show the error page; failed sub-resources such as images or
        // scripts are ignored.
        if (req.isForMainFrame()) {
          onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), req.getUrl().toString());
        }
      }

      // 自行请求该地址，把返回的内容交给网页
      private WebResourceResponse fetchUrl(Uri uri) {
        try {
          URL url = new URL(uri.toString());
          String contentType;
          String encoding;
          InputStream inputStream;

          // The connection class is chosen by the URL prefix. Example: a Content-Type of
          // "text/html; charset=utf-8" becomes "text/html", and the encoding comes from the
          // Content-Encoding header.
          if (uri.toString().startsWith("http://")) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            inputStream = httpURLConnection.getInputStream();
            contentType = httpURLConnection.getContentType();
            encoding = httpURLConnection.getContentEncoding();
          }
          else {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
            inputStream = httpsURLConnection.getInputStream();
            contentType = httpsURLConnection.getContentType();
            encoding = httpsURLConnection.getContentEncoding();
          }

          if (contentType != null) {
            if (contentType.contains(";")) {
              contentType = contentType.split(";")[0].trim();
            }
            return new WebResourceResponse(contentType, encoding, inputStream);
          }

        }
        catch (SSLHandshakeException e) {
          e.printStackTrace();
        }
        catch (Exception e) {
          e.printStackTrace();
        }

        // When an exception is thrown or there is no content type, null is returned so the default
        // handling applies.
        return null;
      }

      @Override
      @TargetApi(21)
      public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
        // Only a URL containing both host strings is fetched by fetchUrl; every other request gets
        // the default handling. The String overload below applies the same test.
        if (request.getUrl().toString().contains("mp.weixin.qq.com") && request.getUrl().toString().contains("sdtuis.5fun.com")) {
          return fetchUrl(request.getUrl());
        }

        return super.shouldInterceptRequest(view, request);
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
        if (url.contains("mp.weixin.qq.com") && url.contains("sdtuis.5fun.com")) {
          return fetchUrl(Uri.parse(url));
        }

        return super.shouldInterceptRequest(view, url);
      }

      // 拦截url，进行回调后程序内加载
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from handling the URL itself. In app mode, http and
        // https URLs load into this view, while other schemes are neither loaded nor passed on.
        // Otherwise every URL goes to ActivityLauncher.openUrl.
        if (loadInApp) {
          if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
          }
        }
        else {
          ActivityLauncher.openUrl(view.getContext(), url);
        }
        return true;
      }

      @Override
      @TargetApi(21)
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload delegates to the String version, so both paths follow the
        // same rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
      }
    };
    webView.setWebViewClient(webClient);

    WebChromeClient webchromeClient = new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        updateProgress(progress);
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A page title is shown only when no extra title was given and the page title is
        // non-empty.
        if (!TextUtils.isEmpty(WebActivity.this.title) || TextUtils.isEmpty(title)) {
          return;
        }

        titleView.setText(title);
      }
    };
    webView.setWebChromeClient(webchromeClient);
    webView.loadUrl(url);
  }

  public void reloadPage() {
    // Loads the URL the activity started with, not the current page, so retry returns to the first
    // page.
    webView.loadUrl(url);
  }

  public void showErrorPage(WebView view) {
    // Hides the bar and shows the network tip. Loading the local asset replaces the failed page's
    // content in the WebView.
    progressBar.setVisibility(View.GONE);
    errorLayout.setVisibility(View.VISIBLE);
    statusView.showTipsById(R.string.empty_network_error);
    String errorPage = "file:///android_asset/html/index.html";
    view.loadUrl(errorPage);
  }

  public void cancelTimeout() {
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }
  }

  public void updateProgress(int newProgress) {
    // 99 and above counts as done. Example: 5 shows as 10, 60 shows as 60, and 99 hides the bar.
    if (newProgress >= 99) {
      progressBar.setVisibility(View.GONE);
    }
    else {
      Logger.info("newProgress=" + newProgress);
      if (progressBar.getVisibility() == View.GONE) {
        progressBar.setVisibility(View.VISIBLE);
      }

      progressBar.setProgress(Math.max(newProgress, MIN_PROGRESS));
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view fields and webView are assigned only in onPostExecute, so they stay null until it
    // runs.
    TaskRunner.execute("WebActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {

      @Override
      public void onPreExecute() {
        toolbar = binding.footerBinding.toolbar;
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
          actionBar.setDisplayHomeAsUpEnabled(true);
          actionBar.setDisplayShowTitleEnabled(false);
        }
      }

      @Override
      public Integer doInBackground(Object... params) {
        Intent intent = getIntent();
        if (null != intent) {
          title = intent.getStringExtra("title_extra_key");
          type = intent.getIntExtra("type_extra_key", 0);
        }
        return super.doInBackground(params);
      }

      @Override
      public void onPostExecute(Integer value) {
        titleView = binding.footerBinding.titleView;
        closeButton = binding.imageView;
        progressBar = binding.progressBar;
        webView = binding.webView;
        errorLayout = binding.headerBinding.contentLayout.findViewById(R.id.status_layout);
        if (TextUtils.isEmpty(title) && null != getSupportActionBar()) {
          getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        else {
          titleView.setText(title);
        }

        // Only type 1 shows the close button.
        if (type != 1) {
          closeButton.setVisibility(View.GONE);
        } else {
          closeButton.setVisibility(View.VISIBLE);
        }

        // Before finishing, the close button posts CommonEvent(1, "") on RxBus.
        closeButton.setOnClickListener(view -> onBackClick(view));

        progressBar.setProgress(MIN_PROGRESS);
        progressBar.setVisibility(View.VISIBLE);

        statusView = new StatusView(errorLayout);
        statusView.hideLoading();
        // Retry hides the error layout and reloads the start URL.
        statusView.setRetryClickListener(view -> onRetryClick(view));

        initData();
      }

      private void onBackClick(View view) {
        RxBus.get().post(new CommonEvent(1, ""));
        finish();
      }

      private void onRetryClick(View view) {
        errorLayout.setVisibility(View.GONE);
        reloadPage();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling the timer here stops a pending timeout from posting work after the activity is
    // destroyed.
    WebViewHelper.destroy(webView);
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home button acts like back, and the item is still passed to super.
        this.onBackPressed();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // webView is null if pause or resume arrives before onPostExecute has bound it.
    if (null != webView) {
      webView.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (null != webView) {
      webView.onResume();
    }
  }
}
