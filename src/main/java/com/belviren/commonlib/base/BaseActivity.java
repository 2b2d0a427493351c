/*
 * Base activity that wraps its context with ViewPump, registers with ActivityRegistry in onCreate
 * and unregisters in onDestroy, sets up the status bar, and builds the view binding. The binding
 * comes first from the subclass's inflate method through ViewBinder, then from createBinding;
 * whichever is non-null becomes the content view. Pause and resume are reported to PageTracker.
 */
package com.belviren.commonlib.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.belviren.commonlib.util.StatusBarUtil;
import com.belviren.commonlib.util.ViewBinder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import registry.ActivityRegistry;

import tracking.PageTracker;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

	/**
	 * Read during onCreate, so a subclass must change it before calling super.onCreate.
	 */
	public boolean statusBarEnabled = true;
	public T binding;

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	abstract public T createBinding();

	/**
	 * Gives subclasses a path to normal state saving, since the onSaveInstanceState override
	 * stores nothing.
	 */
	public void superOnSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityRegistry.getInstance().register(this);

		StatusBarUtil.applyStatusBarMode(getWindow(), statusBarEnabled);
		StatusBarUtil.setTranslucentStatus(this, true);
		StatusBarUtil.fitStatusBar(this);
		// The default colour is applied only when hasStatusBarFlag reports false.
		boolean hasSetStatusBarColor = StatusBarUtil.hasStatusBarFlag(this, true);
		if (!hasSetStatusBarColor) {
			StatusBarUtil.setStatusBarColor(this, 0x55000000);
		}

		// A null result falls through to createBinding; if that is null too, no content view is
		// set.
		binding = (T) ViewBinder.invoke(getClass(), "inflate", getLayoutInflater(), null, null);
		if (binding != null) {
			setContentView(binding.getRoot());
		} else {
			binding = createBinding();
			if (binding != null) {
				setContentView(binding.getRoot());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (binding != null) {
			binding = null;
		}
		ActivityRegistry.getInstance().unregister(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// Returns true for every item, so items other than home are reported as handled.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}
}
