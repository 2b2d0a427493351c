/*
 * Declares the callbacks the host side implements for page lifecycle, window, file chooser, quota,
 * authentication and state events, handed to an engine through WebViewEngine.setChromeCallbacks
 * and read back with getChromeCallbacks. Many methods receive the WebViewEngine involved, so one
 * implementation can serve several engines. Every method is abstract and the only fields are three
 * int constants.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import java.util.HashMap;

import webcore.QuotaUpdater;
import webcore.RequestHandler;
import webcore.WebViewTypes;

public interface WebViewChromeClient {
  void onShowCustomView(View view, ViewGroup.LayoutParams params);
  void onHideCustomView();
  void onExitFullscreen();
  void onProgressChanged(int newProgress);
  void onReceivedTitle(String title);
  void onReceivedIcon(String iconUrl);
  /**
   * Delivers its result through a ValueCallback<String>, while openFileChooser uses
   * ValueCallback<Uri[]>, so each implementation must answer in the type its method expects.
   */
  boolean onFileChooserResult(ValueCallback<String> filePathCallback, String url, String desc1, String desc2, String mimetype, String desc3, boolean isMultiple);
  boolean onCreateWindow(String message, String url, String mimetype, boolean isMultiple, Message resultMsg);
  void onCloseWindow(WebViewEngine view);
  void onRequestFocus(WebViewEngine view, WebViewTypes.ViewState state);
  void onReachedMaxAppCacheSize(long spaceNeeded);
  boolean onExceededDatabaseQuota(String url, long databaseIdentifier, QuotaUpdater quotaUpdater);
  void openFileChooser(ValueCallback<Uri[]> uploadFiles, String acceptTypes, String capture);
  Object handleRequest(String url, Bundle messageInfo);
  boolean onReceivedHttpAuthRequest(WebViewEngine view, String password, String username, RequestHandler httpAuthHandler);
  void onWebViewCreated(WebViewEngine view, HashMap<String, String> data);
  void onPageLoaded(WebViewEngine view, HashMap<String, String> data);
  void onSaveState(HashMap<String, String> data);
  void onRestoreState(WebViewEngine view, WebViewTypes.ViewState inbundle, Bundle outbundle);
  Object saveViewState();
  void onPageStarted();
  void onPageFinished(WebViewEngine view);
  void onPause();
  void onResume();
  void onDestroy();
  void onStop();
  boolean onPostMessage(Runnable msg);
  View getVideoView();
  Context getContext();
  /**
   * The result codes are distinct negative values from -1 to -3. As interface fields they are
   * already public, static and final, so the explicit modifiers change nothing.
   */
  static final int RESULT_RETRY = -1;
  static final int RESULT_STOP = -2;
  static final int RESULT_ABORT = -3;
}
