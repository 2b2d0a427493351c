/*
 * Binds the tabbed_pager layout: a tab strip, an included toolbar, a view pager and a draggable
 * image, all under a FrameLayout root. The inflate overloads build the layout and pass its root to
 * bind. bind resolves the children in a fixed order, wraps the included toolbar in its own
 * ToolbarBinding, and either returns the binding or throws, naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belviren.reslib.ui.DragImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.R;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragImageView dragImageView;

  @NonNull
  public final SmartTabLayout tabLayout;

  /**
   * This is a nested binding, so the toolbar's title is reached through toolbarLayout.titleView
   * without another lookup.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor takes the tab layout first and the drag image last, an order that differs from
   * the field declarations, and bind matches it.
   */
  private TabbedPagerBinding(@NonNull FrameLayout rootView, @NonNull SmartTabLayout tabLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ViewPager viewPager,
      @NonNull DragImageView dragImageView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
    this.dragImageView = dragImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens in addView so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.pager_tab_layout;
      // The tab layout is checked first, so it is reported whenever it is absent, even if later
      // children are missing too.
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager_toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts the included view to Toolbar and looks up its title. Either step
      // can fail here with an error about the toolbar layout rather than this one.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.pager_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.pager_drag_image;
      DragImageView dragImageView = ViewBindings.findChildViewById(rootView, id);
      if (dragImageView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child, including the nested toolbar, has been
      // bound.
      return new TabbedPagerBinding((FrameLayout) rootView, tabLayout, binding_toolbarLayout,
          viewPager, dragImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
