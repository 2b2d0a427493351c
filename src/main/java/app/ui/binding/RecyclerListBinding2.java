package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binding for recycler_list_2. Only recyclerView is public; the ConstraintLayout root stays
 * private and is returned from d().
 */
public final class RecyclerListBinding2 implements c_2 {
  @b0_2
  private final ConstraintLayout rootView;

  @b0_2
  public final RecyclerView recyclerView;

  private RecyclerListBinding2(@b0_2 ConstraintLayout rootView,
      @b0_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @b0_2
  public ConstraintLayout d() {
    return rootView;
  }

  @b0_2
  public static RecyclerListBinding2 inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static RecyclerListBinding2 inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind. parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.recycler_list_2, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static RecyclerListBinding2 bind(@b0_2 View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing recycler_view is reported before a wrong
      // root type.
      return new RecyclerListBinding2((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
