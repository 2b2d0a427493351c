/*
 * Puts a web view behind one interface covering loading, navigation history, scrolling, drawing,
 * focus, zoom, JavaScript and state saving, so callers hold a WebViewEngine rather than a concrete
 * view. It ties together the other types in this package: getSettings returns a WebViewSettings,
 * setWebViewCallbacks holds a WebViewHostCallbacks, and setChromeCallbacks holds a
 * WebViewChromeClient. Both callback interfaces in turn receive the engine as a parameter. The
 * interface holds no state itself, so whether each getter returns what its setter was given
 * depends on the implementation.
 */
package app.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import webcore.ChromeClient;
import webcore.DownloadListener;
import webcore.HistoryItem;
import webcore.HitTestResult;
import webcore.NavigationHistory;
import webcore.WebClient;
import webcore.WebViewTypes;

public interface WebViewEngine {
  /**
   * These three listener slots take webcore types and are separate from the package's own
   * WebViewChromeClient set through setChromeCallbacks.
   */
  void setWebChromeClient(ChromeClient client);
  void setWebViewClient(WebClient client);
  void setDownloadListener(DownloadListener listener);
  WebViewSettings getSettings();
  /**
   * Paired with getWebViewCallbacks. Methods such as WebViewHostCallbacks.onAttach and
   * onShouldOverride receive a WebViewEngine, so one callbacks object can tell its engines apart.
   */
  void setWebViewCallbacks(WebViewHostCallbacks callbacks);
  WebViewHostCallbacks getWebViewCallbacks();
  void attachContext(Context context);
  Bitmap getThumbnail(int maxSize);
  boolean copyBitmap(Bitmap.Config config, String filterType, boolean isPage, int width, int height);
  void setOverlayText(String text, int x, int y);
  void setVerticalScrollbar(boolean paused);
  void setOverScrollMode(boolean paused, int mode);
  void setScrollbarFadingDelay(int delay);
  void setScrollBarSize(int size);
  void setNestedScrolling(boolean paused);
  void dispatchDraw(Canvas canvas, boolean paused, boolean firstFlag, boolean secondFlag, boolean thirdFlag);
  boolean isOpaque();
  void setOverScrollX(int value);
  NavigationHistory getNavigationHistory();
  /**
   * Returns void and takes an android.os.Message, as do findAllAsync, saveWebArchive,
   * requestFocusNodeHref, requestImageRef, setOverlayMessage, requestSaveUrl and savePassword, so
   * any result must come back through that message.
   */
  void postDelayedRequest(String url, String postData, String mimetype, Message result);
  void getChildNodes(int maxSize, boolean[] imgs);
  Drawable getIcon(int maxSize, boolean includeType);
  void addDownloadEntry(String url, int type, String mimetype, String filename);
  void setPadding(int x, int y);
  int getScrollBarStyle();
  int getVisibleHeight();
  Bundle saveState();
  void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
  void setOverScrollY(int drawable);
  void loadUrlWithHeaders(String url, String bounds, String acceptTypes, String methods, String mPackageName, Map<String, String> data);
  void addView(View view, ViewGroup.LayoutParams params);
  /**
   * canGoBack and canGoForward are the query counterparts of goBack and goForward, and
   * canGoBackOrForward does the same for the offset given to goBackOrForward.
   */
  boolean canGoBack();
  void goBack();
  boolean canGoForward();
  void goForward();
  /**
   * pauseTimers and resumeTimers, like onPause and onResume, form separate pairs, so callers that
   * pause through one pair must resume through the same pair.
   */
  void pauseTimers();
  void onPause();
  void setNetworkAvailable(boolean available);
  boolean isLoading();
  void loadUrl(String url);
  String getHostName();
  void reload();
  Point getContentOffset();
  boolean getSelectedText();
  boolean isDirty();
  int getProgress();
  void setScroll(int maxScroll, int maxSize, boolean force);
  boolean isShown();
  void resumeTimers();
  void onResume();
  void findAllAsync(String text, Message method);
  String getOriginalUrl();
  String getTitle();
  void clearMatches();
  void saveWebArchive(String basename, String filename, String autoname, Message result);
  void stopLoading();
  void requestFocusNodeHref(Message hrefMsg);
  String reportInfo();
  void setLayerType(int maxSize);
  void goBackOrForward(int maxSize);
  void requestImageRef(Message message);
  void setLogo(Drawable drawable);
  void drawBitmapOverlay(Bitmap bitmap, Bitmap canvas, int x, int y);
  void setFocusable(boolean focusable);
  void clearFormData();
  void setAlpha(int alpha);
  ArrayList<WebViewTypes.Entry> getHistoryItems();
  boolean isInTouchMode();
  int getScrollX();
  /**
   * Registers by a String name together with a list of method names; removeJavascriptInterface
   * takes only that name.
   */
  void addJavascriptInterface(String obj, List<String> methods, boolean object);
  int getContentHeight();
  HistoryItem getBackForwardItem(int maxSize);
  void setMinimumTextSize(int size);
  void copyBackForwardList();
  /**
   * This is one of two script entry points. evaluateScript reports through a
   * ValueCallback<String>, while evaluateJavascript returns void and takes no callback, so only
   * evaluateScript exposes a result.
   */
  void evaluateScript(String script, boolean add, int add2, ValueCallback<String> callback);
  void clearSslPreferences();
  void setVisibility(int i);
  void setOverlayMessage(String text, Message message);
  int getHeight();
  void setBackgroundDrawable(Drawable drawable);
  void clearView();
  boolean hasFocus();
  void setDrawingCacheEnabled(boolean enabled);
  void invalidateOutline();
  boolean drawContent(Canvas canvas, boolean bDrawForeground);
  void postUrl(String url, String bUseDefaultBrowser, String bInbackground, Map<String, String> headers);
  void postMessageToPage(String message, String targetOrigin);
  void setUserAgent(String userAgent);
  void setPrivateBrowsing(boolean enabled);
  /**
   * Returns Object, so callers must cast the result to whatever type the named method yields.
   */
  Object invokeMethod(String name, Bundle data);
  void setTextSizeZoom(int zoom);
  void clearFocus();
  boolean isFocusable();
  void requestFocus();
  boolean canZoomIn();
  void removeJavascriptInterface(String obj);
  boolean isEnabled();
  void clearHistory();
  void setSaveEnabled(boolean enabled);
  int getId();
  void setFindOption(String text, boolean hasFocus);
  void setClickable(boolean clickable);
  boolean canGoBackOrForward(int maxSize);
  void requestSaveUrl(Message message);
  void invalidate();
  int getLayerType();
  void setScrollBy(int maxScroll, int maxSize);
  void setContentDescription(CharSequence contentDescription);
  void setChromeCallbacks(WebViewChromeClient callbacks);
  WebViewChromeClient getChromeCallbacks();
  HitTestResult getHitTestResult();
  Drawable tintDrawable(Drawable drawable, int color, Bitmap.Config config);
  void setScrollContainer(boolean scrollContainer);
  void scrollToPosition(int maxScroll, int maxSize);
  void drawOverlay(Canvas bitmap, boolean showBorder, boolean darkened);
  boolean hasSelection();
  void setHint(CharSequence hint);
  void destroyDrawingCache();
  void requestFocusFromTouch();
  void requestLayout();
  boolean canZoomOut();
  void stopScroll();
  void evaluateJavascript(String script, int add, int add2, Map<String, String> headers);
  void clearCache(boolean includeDiskFiles);
  void setMinimumWidth(int width);
  void setScrollRange(int maxRange, int maxOffset);
  void setTitle(String title);
  void setAllowZoom(boolean allow);
  void zoomIn();
  void zoomOut();
  void clearHistoryList(int count);
  int getMaxProgress();
  boolean isLongClickable();
  void savePassword(String host, String username, String password, Message result);
  void setScrollbarStyle(int style);
  void setProgressDrawable(Drawable drawable);
  /**
   * Four groups of codes (scroll, focus, select, nav) each run from 0 to 2 and use 0 for NONE. The
   * values overlap across groups, so only the context of use tells them apart.
   */
  static final int SCROLL_NONE = 0;
  static final int SCROLL_VERTICAL = 1;
  static final int SCROLL_HORIZONTAL = 2;
  static final int FOCUS_NONE = 0;
  static final int FOCUS_FIRST = 1;
  static final int FOCUS_LAST = 2;
  static final int SELECT_NONE = 0;
  static final int SELECT_TEXT = 1;
  static final int SELECT_IMAGE = 2;
  static final int NAV_NONE = 0;
  static final int NAV_BACK = 1;
  static final int NAV_FORWARD = 2;
  void setNinePatch(int left, int top, int right, int bottom, int width, int height, Drawable first, Drawable second, Drawable third);
  boolean getSelectedImage();
  void restorePosition(int x, int y);
  void setForegroundDrawable(Drawable drawable);
  void animateSnapshot(Bitmap bitmap, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, float x, float y, Runnable callback);
}
