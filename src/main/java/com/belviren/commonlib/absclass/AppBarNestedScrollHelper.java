/*
 * Swaps the nested-scrolling helper inside a NestedScrollView or RecyclerView for a subclass that
 * can withhold leftover vertical scroll from the parent, based on how far the given AppBarLayout
 * has moved. The constructor's offset listener keeps verticalOffset current, and the subclass
 * reads that field on every dispatch. The attach methods replace a private field by reflection; if
 * the field lookup or write fails, a stack trace is printed and the view keeps its stock helper.
 */
package com.belviren.commonlib.absclass;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class AppBarNestedScrollHelper {

	private final AppBarLayout appBarLayout;
	/**
	 * Latest AppBarLayout offset: 0 when fully expanded, minus the total scroll range when fully
	 * collapsed.
	 */
	private int verticalOffset;

	public AppBarNestedScrollHelper(AppBarLayout appBarLayout) {
		this.appBarLayout = appBarLayout;
		this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				AppBarNestedScrollHelper.this.verticalOffset = verticalOffset;
			}
		});
	}

	public void attachNestedScrollHelper(final NestedScrollView nestedScrollView) {
		try {
			Field childHelper = nestedScrollView.getClass().getDeclaredField("mChildHelper");
			childHelper.setAccessible(true);
			NestedScrollingChildHelperImpl impl = new NestedScrollingChildHelperImpl(nestedScrollView);
			// Copies the view's current enabled flag so the replacement behaves as the old helper
			// did.
			impl.setNestedScrollingEnabled(nestedScrollView.isNestedScrollingEnabled());
			childHelper.set(nestedScrollView, impl);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 要兼容下拉刷新使用此处代码
	 */
	public void attachScrollingChildHelper(RecyclerView recyclerView) {
		try {
			Field childHelper = recyclerView.getClass().getDeclaredField("mScrollingChildHelper");
			childHelper.setAccessible(true);
			NestedScrollingChildHelperImpl impl = new NestedScrollingChildHelperImpl(recyclerView);
			// Same flag copy as for NestedScrollView; without it the swapped helper could ignore
			// the view's setting.
			impl.setNestedScrollingEnabled(recyclerView.isNestedScrollingEnabled());
			childHelper.set(recyclerView, impl);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public class NestedScrollingChildHelperImpl extends NestedScrollingChildHelper {
		private final View view;

		public NestedScrollingChildHelperImpl(View view) {
			super(view);
			this.view = view;
		}

		@Override
		public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
			// Walks up from the view towards the CoordinatorLayout; an enabled SwipeRefreshLayout
			// on the way clears the flag and ends the walk.
			boolean enabled = true;
			View temp = view;
			while (enabled && temp.getParent() != null && !(temp.getParent() instanceof CoordinatorLayout)) {
				temp = (View) temp.getParent();
				if (temp instanceof SwipeRefreshLayout) {
					enabled = !((SwipeRefreshLayout) temp).isEnabled();
				}
			}
			// With a scroll range of 300, an offset of -300 and dyUnconsumed 20 returns false; an
			// offset of 0 and dyUnconsumed -20 returns false only when no enabled
			// SwipeRefreshLayout was found, otherwise it is forwarded.
			if ((verticalOffset == 0 - appBarLayout.getTotalScrollRange() && dyUnconsumed > 0) || (enabled && verticalOffset == 0 && dyUnconsumed < 0)) {
				return false;
			} else {
				return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
			}
		}
	}
}
