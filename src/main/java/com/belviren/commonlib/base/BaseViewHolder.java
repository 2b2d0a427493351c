/*
 * A RecyclerView holder that creates its ViewBinding in the constructor. It first asks
 * ViewBinder.invoke for the holder's class with "bind" and the item view. If that returns null, it
 * falls back to the subclass's createBinding.
 */
package com.belviren.commonlib.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.commonlib.util.ViewBinder;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unchecked")
public abstract class BaseViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    public T binding;

    public abstract T createBinding(View itemView);

    /**
     * createBinding runs inside this constructor, before the subclass's own field initializers, so
     * it must not depend on subclass fields.
     */
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);

        binding = (T) ViewBinder.invoke(getClass(), "bind", null, null, itemView);
        if (binding == null) {
            binding = createBinding(itemView);
        }
    }
}
