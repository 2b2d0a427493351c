/*
 * View that exists only to hold a binding over an existing root, trying ViewBinder's bind first
 * and createBinding second; both run inside the constructor, before subclass field initializers.
 */
package com.belviren.commonlib.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belviren.commonlib.util.ViewBinder;

public abstract class BaseSpinnerHolder<T extends ViewBinding> extends View {

	public T binding;

	public BaseSpinnerHolder(Context context, @NonNull View bindRoot) {
		super(context);
		binding = (T) ViewBinder.invoke(getClass(), "bind", null, null, bindRoot);
		if (binding == null) {
			binding = createBinding(bindRoot);
		}
	}

	abstract public T createBinding(View root);

}
