package webcore;

/** Web core value types named by the app.webview engine interfaces. */
public final class WebViewTypes {

    private WebViewTypes() {
    }

    /** Saved state of a web view. */
    public interface ViewState {
    }

    /** One entry of the navigation history. */
    public interface Entry {
    }
}
