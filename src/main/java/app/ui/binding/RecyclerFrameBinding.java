package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import resources.R;

/**
 * Binds R.layout.N0, a FrameLayout root holding one RecyclerView. bind throws rather than
 * returning an instance without it.
 */
public final class RecyclerFrameBinding implements c_2 {
  @b0_2
  private final FrameLayout rootView;

  @b0_2
  public final RecyclerView listView;

  private RecyclerFrameBinding(@b0_2 FrameLayout rootView, @b0_2 RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @b0_2
  public FrameLayout d() {
    return rootView;
  }

  @b0_2
  public static RecyclerFrameBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static RecyclerFrameBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView does the attaching. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static RecyclerFrameBinding bind(@b0_2 View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.va;
      RecyclerView listView = d_2.a(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new RecyclerFrameBinding((FrameLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
