/*
 * Base fragment that builds its view in three tries: the binding class's inflate through
 * ViewBinder, then inflating getLayoutId and calling bind on that view, then createBinding on the
 * view. If all three give null the raw inflated view is returned and binding stays null. The
 * binding is cleared in both onDestroyView and onDestroy.
 */
package com.belviren.commonlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.belviren.commonlib.util.ViewBinder;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

	public T binding;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final Class<? extends BaseFragment> bindClass = getClass();
		binding = (T) ViewBinder.invoke(bindClass, "inflate", inflater, container, null);
		if (binding != null) {
			return binding.getRoot();
		}

		// getLayoutId is used only when the reflected inflate gives null.
		View view = inflater.inflate(getLayoutId(), container, false);
		binding = (T) ViewBinder.invoke(bindClass, "bind", inflater, container, view);
		if (binding != null) {
			return binding.getRoot();
		}
		binding = createBinding(view);
		if (binding != null) {
			return binding.getRoot();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (binding != null) {
			binding = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (binding != null) {
			binding = null;
		}
	}

	abstract public int getLayoutId();

	abstract public T createBinding(View root);

}
