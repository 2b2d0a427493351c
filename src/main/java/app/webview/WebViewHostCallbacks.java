/*
 * Declares the callbacks a host receives from a WebViewEngine, which holds one through
 * setWebViewCallbacks. They cover attach and detach, navigation, downloads, errors, progress,
 * layout and scrolling, input events, permissions, fullscreen, memory and lifecycle. Methods
 * returning boolean, such as onShouldOverride, onTouchEvent and onPermissionRequest, pass a result
 * back to the caller, while the void methods only notify.
 */
package app.webview;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import webcore.RequestHandler;
import webcore.TransitionSource;
import webcore.TransitionTarget;

public interface WebViewHostCallbacks {
  void onAttach(WebViewEngine view, String url);
  void onBack();
  void onDetach();
  void onNavigate(String url, String referrer, String acceptTypes, int type);
  void onDownload(int id, String url, String filename, int size);
  void onFinish();
  void onError(int code, String description);
  void onReady();
  void onMessage(int id, int code, String data);
  void onShowDialog(String title, String url);
  void onNotify(int id, String url);
  void onConsoleMessage(int level, int line, String data, boolean display);
  void onDownloadStart(String contentDescription, boolean isDownload, long size, String inputStream, int id);
  void onTitle(String title);
  void onProgress(int code);
  void onSizeChanged(int left, int top);
  void onLayout(int width, int height, int top, int bottom);
  void onScrollRegion(int width, int height, int top, int bottom, View view);
  void onEnterFullscreen();
  void onHide();
  void onRequestPermissions(String[] permissions, int[] result, int[] grantResult, int requestCode);
  /**
   * Has both a boolean return and a ValueCallback<Boolean>, so implementers must keep clear which
   * of the two carries the answer for a given call.
   */
  boolean onPermissionRequest(String origin, String[] resources, ValueCallback<Boolean> callback, boolean force);
  boolean onInterceptRequest(String url, RequestHandler headers);
  void onViewAttached(View view);
  boolean onPromptResult(String url, String descrip);
  void onTransitionStart(TransitionSource fromAlpha, TransitionTarget toAlpha, int direction);
  void onOverScrolled(int durationX, int durationY, boolean leftFade, boolean rightFade, View view);
  void onRequestPermissionsResult(String[] permissions, int[] grantResults, int[] results, int[] paths);
  boolean isFullscreen();
  void onTrimMemory();
  void onRelease();
  void onRestoreInstance();
  void onSaveInstance();
  void onStatus(int code, String history);
  void onVisibility(int status);
  void onResumeSession();
  void onWindowFocus();
  void onProgressUpdate(int code, int flag, int delay);
  void onDestroyView();
  void onClearCache();
  boolean onShouldOverride(WebViewEngine view, String sourceDir);
  void onLinkPressed(String sourceDir, String targetDir, boolean navigate, String listener);
  boolean dispatchNestedScroll(int leftRange, int topRange, int leftUnconsumed, int topUnconsumed, int result, int rightRange, int log, int leftRight, boolean navigate, View view);
  boolean onHoverEvent(MotionEvent event, View view);
  boolean onTouchEvent(MotionEvent event, View view);
  boolean onGenericMotion(MotionEvent pointerCommand, View view);
  void onAudioState(boolean mute);
  void onLoadingStateChanged(boolean loading, boolean err);
  /**
   * Both methods are name-based entry points returning Object, so callers must cast the result.
   * callMethodWithArgs adds four untyped Object arguments beside the Bundle.
   */
  Object callMethod(String methodName, Bundle args);
  Object callMethodWithArgs(String name, Bundle args, Object arg1, Object arg2, Object arg3, Object arg4);
  /**
   * MODE_DEFAULT and MODE_SINGLE share the value 1, so comparisons against these constants cannot
   * tell them apart. The rest run from 0 to 11 without gaps.
   */
  int MODE_DEFAULT = 1;
  int MODE_NONE = 0;
  int MODE_SINGLE = 1;
  int MODE_MULTIPLE = 2;
  int MODE_PICK = 3;
  int MODE_CAPTURE = 4;
  int MODE_VIDEO = 5;
  int MODE_AUDIO = 6;
  int MODE_IMAGE = 7;
  int MODE_FILE = 8;
  int MODE_LINK = 9;
  int MODE_TEXT = 10;
  int MODE_OTHER = 11;
}
