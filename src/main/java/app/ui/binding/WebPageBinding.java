/*
 * Binds the web_page layout, a ConstraintLayout root whose children are found by id and held in
 * final fields. Two children are not stored as views; each is wrapped in its own binding,
 * RefreshLayoutBinding or ToolbarBinding, by handing the found view to that class's bind during
 * the lookup chain. inflate builds the tree and delegates to bind. A binding is returned only
 * after all six lookups succeed; otherwise the first missing id is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import app.R;

public final class WebPageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as plain View, so any view class under overlay_view is accepted.
     */
    @NonNull
    public final View overlayView;

    /**
     * Built from the view with id refresh_layout, not from a view of its own name.
     */
    @NonNull
    public final RefreshLayoutBinding headerBinding;

    /**
     * Built from the view with id toolbar.
     */
    @NonNull
    public final ToolbarBinding footerBinding;

    /**
     * This WebView comes from com.tencent.smtt.sdk, not android.webkit. The layout must declare
     * that class under web_view, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final WebView webView;

    private WebPageBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView,
                         @NonNull ProgressBar progressBar, @NonNull View overlayView,
                         @NonNull RefreshLayoutBinding headerBinding, @NonNull ToolbarBinding footerBinding,
                         @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.overlayView = overlayView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflates with false, then calls addView on request, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.overlay_view;
                    View overlayView = ViewBindings.findChildViewById(rootView, id);
                    if (overlayView != null) {
                        id = R.id.refresh_layout;
                        // Looked up as a plain View because only the nested binding below keeps a
                        // reference to it.
                        View refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            // The nested bind runs before toolbar and web_view are looked up, so
                            // any exception it throws propagates first and those later ids are
                            // never checked.
                            RefreshLayoutBinding headerBinding = RefreshLayoutBinding.bind(refreshLayout);
                            id = R.id.toolbar;
                            View toolbarView = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarView != null) {
                                ToolbarBinding footerBinding = ToolbarBinding.bind(toolbarView);
                                id = R.id.web_view;
                                WebView webView = ViewBindings.findChildViewById(rootView, id);
                                if (webView != null) {
                                    return new WebPageBinding((ConstraintLayout) rootView, imageView, progressBar,
                                            overlayView, headerBinding, footerBinding, webView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is whichever lookup last returned null; for example, it is toolbar when
        // refresh_layout was found but toolbar was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
