/*
 * An abstract BaseAdapter for ListView-style widgets, backed by a public ArrayList of beans. Every
 * add, insert, remove, replace and clear method changes that list and then calls
 * notifyDataSetChanged, so the widget redraws from the list. getView inflates the subclass layout,
 * obtains a holder view from createHolder and fills it through bindItem. The nested listener
 * interface and the two RecyclerView holders have the same shape as those in BaseRecyclerAdapter.
 */
package com.belviren.commonlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.LayoutRes;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseListAdapter<B extends Serializable, H extends View> extends BaseAdapter {

    public static final int TYPE_NONE = 0;

    /**
     * getBeans returns this same list object, so changes made through it skip the notify call and
     * the widget is not told to redraw.
     */
    public ArrayList<B> beans = new ArrayList<B>();
    public Class<?> beanClass;

    /**
     * Reads the first type argument of the direct generic superclass. Example: class FooAdapter
     * extends BaseListAdapter<Foo, TextView> gives Foo. When the direct superclass is not
     * parameterized, for example in a subclass of such an adapter, the result is Object.class.
     */
    public BaseListAdapter() {
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            beanClass = ((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        } else {
            beanClass = Object.class;
        }
    }

    @Override
    public final boolean isEmpty() {
        return beans.isEmpty();
    }

    public void addBean(B bean) {
        beans.add(bean);
        notifyDataSetChanged();
    }

    public void addBeanList(List<B> bean) {
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Arrays.asList wraps the array without copying it, and a null array throws
     * NullPointerException.
     */
    public void addBeanArray(B[] bean) {
        addBeanList(Arrays.asList(bean));
    }

    public List<B> getBeans() {
        return beans;
    }

    public final int getBeanCount() {
        return beans.size();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A layout id of 0 returns the passed convertView unchanged, which may be null. Otherwise a
     * fresh item view is inflated on each call. The row actually returned is the holder view from
     * createHolder, not the inflated itemView, so createHolder decides what the list shows.
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        final int layoutRes = getLayoutRes();
        if (layoutRes == 0) {
            return v;
        }

        View itemView = mLayoutInflater.inflate(layoutRes, parent, false);
        Object tag = itemView.getTag();

        View view;
        // A non-null tag is cast to View and used as the holder view built earlier for this item
        // view.
        if (tag != null) {
            view = (View) tag;
        } else {
            view = createHolder(itemView);
            itemView.setTag(view);
        }
        bindItem(beans.get(position), (H) view, position);
        return view;
    }

    /**
     * No bounds check, so an index below 0 or above the size throws IndexOutOfBoundsException from
     * the list.
     */
    public void insertBean(int i, B bean) {
        beans.add(i, bean);
        notifyDataSetChanged();
    }

    /**
     * An index equal to the size appends at the end. A larger index is ignored without notifying,
     * and a negative one throws.
     */
    public void insertBeanList(int i, List<B> list) {
        if (i <= beans.size()) {
            beans.addAll(i, list);
            notifyDataSetChanged();
        }
    }

    public void insertBeanArray(int i, B[] array) {
        insertBeanList(i, Arrays.asList(array));
    }

    /**
     * Returns TYPE_NONE for every bean unless a subclass overrides it.
     */
    public int getItemType(B b) {
        return TYPE_NONE;
    }

    public void clearBeans() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Indexes at or beyond the size are ignored. A negative index throws from ArrayList.remove.
     */
    public void removeBeanAt(int i) {
        if (beans.size() > i) {
            beans.remove(i);
            notifyDataSetChanged();
        }

    }

    /**
     * Removes only the first element equal to bean by equals, yet notifies even when nothing
     * matched.
     */
    public void removeBean(B bean) {
        beans.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * removeAll drops every occurrence of each element in the given list, not just the first one.
     */
    public void removeBeanList(List<B> bean) {
        beans.removeAll(bean);
        notifyDataSetChanged();
    }

    public void removeBeanArray(B[] bean) {
        removeBeanList(Arrays.asList(bean));
    }

    /**
     * Clears and refills the list, then notifies once, so the widget never sees the empty state in
     * between.
     */
    public void replaceBeanList(List<B> bean) {
        beans.clear();
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    public void replaceBeanArray(B[] bean) {
        replaceBeanList(Arrays.asList(bean));
    }

    public abstract H createHolder(View view);

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindItem(B b, H holder, int position);

    public interface OnItemListener<B> {
        void onItemClick(View v, B b, int position);

        void onItemLongClick(View v, B b);
    }

    /**
     * The constructor casts itemView to ViewGroup, so the view passed in must be a ViewGroup.
     */
    public static class ExtraViewHolder extends RecyclerView.ViewHolder {
        public int viewType;
        public ViewGroup container;

        public ExtraViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            container = (ViewGroup) itemView;
        }
    }

    public static class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(Context context) {
            super(new View(context));
        }
    }
}
