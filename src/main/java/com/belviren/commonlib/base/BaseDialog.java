/*
 * Base dialog whose constructors all chain to the five-argument one, defaulting to cancelable
 * true, width 0 and centre gravity. That constructor calls configure, which builds the binding
 * through ViewBinder's inflate or else createBinding and sets it as content. Because this runs
 * inside the superclass constructor, createBinding executes before a subclass's own field
 * initializers.
 */
package com.belviren.commonlib.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belviren.commonlib.util.ViewBinder;

public abstract class BaseDialog<T extends ViewBinding> extends Dialog {

	public BaseDialog(@NonNull Context context, int themeResId) {
		this(context, themeResId, 0);
	}

	public BaseDialog(@NonNull Context context, int themeResId, int widthPixels) {
		this(context, themeResId, widthPixels, Gravity.CENTER);
	}

	public BaseDialog(@NonNull Context context, int themeResId, int widthPixels, int gravity) {
		this(context, themeResId, true, widthPixels, gravity);
	}

	public BaseDialog(@NonNull Context context, int themeResId, boolean cancelable) {
		this(context, themeResId, cancelable, 0, Gravity.CENTER);
	}

	public BaseDialog(@NonNull Context context, int themeResId, boolean cancelable, int widthPixels) {
		this(context, themeResId, cancelable, widthPixels, Gravity.CENTER);
	}

	public BaseDialog(@NonNull Context context, int themeResId, boolean cancelable, int widthPixels, int gravity) {
		super(context, themeResId);
		configure(cancelable, widthPixels, gravity);
	}

	/**
	 * Sets the content from the binding and the cancel behaviour; a positive widthPixels
	 * also sets the window width and gravity.
	 */
	private void configure(boolean cancelable, int widthPixels, int gravity) {
		binding = (T) ViewBinder.invoke(getClass(), "inflate", getLayoutInflater(), null, null);
		if (binding != null) {
			setContentView(binding.getRoot());
		} else {
			binding = createBinding();
			if (binding != null) {
				setContentView(binding.getRoot());
			}
		}
		// One flag drives both touch-outside and back cancelling.
		setCanceledOnTouchOutside(cancelable);
		setCancelable(cancelable);
		Window window = getWindow();
		// A width of 0 or less leaves the window as themed, so gravity is ignored too; for example
		// width 0 with Gravity.BOTTOM applies no gravity.
		if (window != null && widthPixels > 0) {
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.width = widthPixels;
			window.setAttributes(wlp);
			window.setGravity(gravity);
		}
	}

	public T binding;

	abstract public T createBinding();

}
