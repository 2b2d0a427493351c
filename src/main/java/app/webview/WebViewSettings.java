/*
 * Lists the configuration switches a WebViewEngine exposes through getSettings: storage, caching,
 * file and content access, cookies, zoom, scrolling, media, dark mode and debugging. Most members
 * are void setters. The is-prefixed methods and canHandleSchemes are the only ones that read
 * anything back.
 */
package app.webview;

import java.util.List;
import java.util.Map;

public interface WebViewSettings {
  void setDomStorageEnabled(boolean enable);
  void setAllowContentAccess(boolean allow);
  void setUserAgentOverride(boolean override, String userAgent);
  void setSaveFormData(boolean saveFormData);
  void setUseWideViewPort(boolean use);
  void setLoadWithOverviewMode(boolean override);
  void setBuiltInZoomControls(boolean enabled);
  void setExtraHeaders(Map<String, String> headers);
  void setSupportZoom(boolean support);
  void setDisplayZoomControls(boolean display);
  void setCacheEnabled(boolean enable);
  boolean isCookiesEnabled();
  void setJavaScriptCanOpenWindows(boolean enable);
  void setMediaPlaybackRequiresUserGesture(boolean require);
  /**
   * No cache-mode constants are declared here, so the accepted int values are set by the
   * implementation.
   */
  void setCacheMode(int mode);
  void setGeolocationEnabled(boolean enable);
  void setDatabaseEnabled(boolean enable);
  void setAppCacheEnabled(boolean enable);
  /**
   * Takes the whole list and returns a single boolean rather than one answer per scheme.
   */
  boolean canHandleSchemes(List<String> customSchemes);
  void setAllowFileAccessFromFileUrls(boolean allow);
  void setAllowUniversalAccessFromFileUrls(boolean allow);
  void setSavePassword(boolean save);
  void setSafeBrowsing(boolean enable);
  void setMixedContentAllowed(boolean allow);
  void setOffscreenPreRaster(boolean enabled);
  void setAcceptThirdPartyCookies(boolean accept);
  void setForceDark(boolean forceDark);
  boolean isDarkMode();
  void setSupportMultipleWindows(boolean support);
  void setAllowFileAccessFromContent(boolean allow);
  void setUseInlineVideo(boolean useInline);
  void setBlockNetworkImage(boolean blockNetworkImage);
  void setBlockNetworkLoads(boolean blockNetworkLoads);
  void setAllowFileAccess(boolean allow);
  void setLoadImages(boolean loadImages);
  boolean isDebuggingEnabled();
  void setSupportScroll(boolean scrollEnabled);
  void setOverscrollEffect(boolean effect);
  void setVerticalScroll(boolean vertical);
  void setHorizontalScroll(boolean horizontal);
  void setTextZoom(int zoom);
  boolean isPrivateBrowsingEnabled();
  /**
   * Its name does not match setSupportScroll, setVerticalScroll or setHorizontalScroll, so the
   * shown code does not say which setter it reflects.
   */
  boolean isScrollEnabled();
}
