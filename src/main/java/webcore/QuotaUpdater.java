package webcore;

/** Web core type named by the app.webview engine interfaces. */
public interface QuotaUpdater {
}
