/*
 * Binds the loading_buttons layout, a FrameLayout root holding a loading indicator, two
 * LinearLayouts and two buttons. Both inflate overloads inflate that layout and pass its root to
 * bind. bind checks the five child IDs in a fixed order and either builds the instance or throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingButtonsBinding3 implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AVLoadingIndicatorView loader;

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final AppCompatButton buttonA;

    @NonNull
    public final AppCompatButton buttonB;

    @NonNull
    public final LinearLayout layoutB;

    private LoadingButtonsBinding3(@NonNull FrameLayout root, @NonNull AVLoadingIndicatorView loader,
            @NonNull LinearLayout layoutA, @NonNull AppCompatButton buttonA,
            @NonNull AppCompatButton buttonB, @NonNull LinearLayout layoutB) {
        this.root = root;
        this.loader = loader;
        this.layoutA = layoutA;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.layoutB = layoutB;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingButtonsBinding3 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind gets the inflated root itself; addView then attaches it,
        // which needs a non-null parent.
        View root = inflater.inflate(app.R.layout.loading_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingButtonsBinding3 bind(@NonNull View rootView) {
        int id;
        // Lookup order is loader, layoutA, buttonA, buttonB, layoutB; the first null breaks out
        // with id set to that view's ID.
        missingId: {
            id = app.R.id.loading_loader;
            // Assigning the generic result to a typed local inserts a cast, so a view of another
            // class under this ID fails with ClassCastException instead of reaching the null
            // check.
            AVLoadingIndicatorView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = app.R.id.loading_layout_a;
            LinearLayout layoutA = ViewBindings.findChildViewById(rootView, id);
            if (layoutA == null) {
                break missingId;
            }

            id = app.R.id.loading_button_a;
            AppCompatButton buttonA = ViewBindings.findChildViewById(rootView, id);
            if (buttonA == null) {
                break missingId;
            }

            id = app.R.id.loading_button_b;
            AppCompatButton buttonB = ViewBindings.findChildViewById(rootView, id);
            if (buttonB == null) {
                break missingId;
            }

            id = app.R.id.loading_layout_b;
            LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
            if (layoutB == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all five lookups succeed; any other root
            // type throws ClassCastException.
            return new LoadingButtonsBinding3((FrameLayout) rootView, loader, layoutA, buttonA,
                    buttonB, layoutB);
        }
        // For example, if loading_button_b is absent, loader, layoutA and buttonA pass, the fourth
        // check breaks, and the message names loading_button_b.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
