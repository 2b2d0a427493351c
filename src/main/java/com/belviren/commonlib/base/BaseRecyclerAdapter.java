/*
 * A RecyclerView adapter over a public list of beans, with an optional header, footer and empty
 * view. With no beans the list shows only the empty row, and only when an empty view is set.
 * Otherwise it shows the header at position 0 if present, the beans, and the footer last.
 * onCreateViewHolder makes container holders for the three extra types and subclass holders for
 * bean types. onBindViewHolder moves the extra views into their containers, or wires click
 * listeners and calls bindItem for beans. Every list mutator notifies a full data change, except
 * removing the header.
 */
package com.belviren.commonlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import r5.R;

import app.util.Logger;

public abstract class BaseRecyclerAdapter<B extends Serializable, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values returned by a subclass getItemType must differ from these three negative ids, or bean
     * rows would be built as extra containers.
     */
    public static final int TYPE_HEADER = -9999;
    public static final int TYPE_FOOTER = -9998;
    public static final int TYPE_EMPTY = -9997;
    public static final int TYPE_NORMAL = 0;

    private View headView;
    private View footView;
    private View emptyView;
    public OnItemListener<B> listener;
    public ArrayList<B> beans = new ArrayList<B>();
    public Class<?> beanClass;
    /**
     * When true, the empty row also shows headView in its top area.
     */
    private boolean emptyHeadVisible = false;

    /**
     * The type argument must be an actual Class. A type variable or a non-parameterized direct
     * superclass falls back to Object.class.
     */
    public BaseRecyclerAdapter() {
        if (getClass().getGenericSuperclass() instanceof ParameterizedType
                && ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0] instanceof Class) {
            beanClass = ((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        } else {
            beanClass = Object.class;
        }
    }

    public final boolean isBeanEmpty() {
        return beans.isEmpty();
    }

    /**
     * The listener receives holder.itemView, which is the view the click listener is set on, and
     * the bean position as captured at bind time.
     */
    private void handleClick(RecyclerView.ViewHolder holder, B bean, int position, View v) {
        listener.onItemClick(holder.itemView, bean, position);
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private boolean handleLongClick(RecyclerView.ViewHolder holder, B bean, View v) {
        listener.onItemLongClick(holder.itemView, bean);
        return true;
    }

    public void addBean(B bean) {
        beans.add(bean);
        notifyDataSetChanged();
    }

    public void addBeanList(List<B> bean) {
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    public void addBeanArray(B[] bean) {
        addBeanList(Arrays.asList(bean));
    }

    public List<B> getBeans() {
        return beans;
    }

    public final int getBeanCount() {
        return beans.size();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getFootView() {
        return footView;
    }

    public View getHeadView() {
        return headView;
    }

    public void insertBean(int i, B bean) {
        beans.add(i, bean);
        notifyDataSetChanged();
    }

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
     * Takes an adapter position and ignores the footer. Example: 3 beans with a header puts the
     * last bean at position 3; without a header it is at 2.
     */
    public final boolean isLastPosition(int i) {
        if (headView != null) {
            return i == beans.size() ? true : false;
        } else {
            return i == beans.size() - 1 ? true : false;
        }
    }

    public void clearBeans() {
        beans.clear();
        notifyDataSetChanged();
    }

    public void removeBeanAt(int i) {
        if (beans.size() > i) {
            beans.remove(i);
            notifyDataSetChanged();
        }

    }

    public void removeBean(B bean) {
        beans.remove(bean);
        notifyDataSetChanged();
    }

    public void removeBeanList(List<B> bean) {
        beans.removeAll(bean);
        notifyDataSetChanged();
    }

    public void removeBeanArray(B[] bean) {
        removeBeanList(Arrays.asList(bean));
    }

    public void replaceBeanList(List<B> bean) {
        beans.clear();
        beans.addAll(bean);
        notifyDataSetChanged();
    }

    public void replaceBeanArray(B[] bean) {
        replaceBeanList(Arrays.asList(bean));
    }

    /**
     * Header and footer are hidden when there are no beans. Example: 5 beans with a header and a
     * footer gives 7; 0 beans with an empty view gives 1, and without one gives 0.
     */
    @Override
    public int getItemCount() {
        int count = beans.size();

        if (count == 0) return emptyView != null ? 1 : 0;

        if (headView != null) {
            count++;
        }
        if (footView != null) {
            count++;
        }
        return count;
    }

    /**
     * Example with a header, 2 beans and a footer: position 0 is TYPE_HEADER, positions 1 and 2
     * ask getItemType for beans 0 and 1, and position 3 is TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        if (beans.size() == 0) {
            return TYPE_EMPTY;
        }
        int offset = 0;
        if (headView != null) offset++;
        if (position < offset) return TYPE_HEADER;
        if (position < beans.size() + offset) {
            return getItemType(beans.get(position - offset));
        }
        return TYPE_FOOTER;
    }

    public int getItemType(B b) {
        return TYPE_NORMAL;
    }

    /**
     * Does not notify; the change shows the next time the empty row is bound.
     */
    public void setEmptyHeadVisible(boolean emptyHeadVisible) {
        this.emptyHeadVisible = emptyHeadVisible;
    }

    /**
     * Setting the same view again does nothing, which avoids a needless full rebind.
     */
    public void setEmptyView(View v) {
        if (this.emptyView != v) {
            this.emptyView = v;
            notifyDataSetChanged();
        }
    }

    public void setFootView(View v) {
        if (this.footView != v) {
            this.footView = v;
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing the header while beans exist only reports removal of position 0. Adding a header,
     * or any change while the list is empty, triggers a full refresh.
     */
    public void setHeadView(View v) {
        if (this.headView != v) {
            this.headView = v;
            if (v == null && !beans.isEmpty()) {
                notifyItemRemoved(0);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void setListener(OnItemListener<B> listener) {
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Holders for layout id 0 have nothing to bind.
        if (holder instanceof BlankViewHolder) {
            return;
        }
        if (holder instanceof ExtraViewHolder) {
            ExtraViewHolder extraHolder = (ExtraViewHolder) holder;

            View vToRemove = null;
            ViewGroup mViewGroup = extraHolder.container;
            // Chooses which stored view belongs in this container, based on the type recorded when
            // the holder was created.
            switch (extraHolder.viewType) {
                case TYPE_HEADER:
                    vToRemove = headView;
                    break;
                case TYPE_FOOTER:
                    vToRemove = footView;
                    break;
                case TYPE_EMPTY:
                    vToRemove = emptyView;
                    break;
            }
            // A View can have only one parent, and addView throws if it already has one, so the
            // view is first detached from wherever it was shown before.
            if (vToRemove != null && mViewGroup != null) {
                // 移除前一个父容器，防止Crash
                if (vToRemove.getParent() != null) {
                    ((ViewGroup) vToRemove.getParent()).removeView(vToRemove);
                }

                // The empty container holds a top slot and a content slot. The top slot is cleared
                // and may receive the header; the empty view then goes into the content slot
                // instead of the outer container.
                if (extraHolder.viewType == TYPE_EMPTY) {
                    FrameLayout emptyTopLayout = mViewGroup.findViewById(R.id.empty_head_layout);
                    emptyTopLayout.removeAllViews();

                    Logger.info("mEmptyHeadVisible="+emptyHeadVisible+",mHeadView="+headView);
                    if (emptyHeadVisible) {
                        if (headView != null) {
                            if (headView.getParent() != null) {
                                ((ViewGroup) headView.getParent()).removeView(headView);
                            }
                            emptyTopLayout.addView(headView);
                        }
                    }

                    mViewGroup = mViewGroup.findViewById(R.id.empty_content_layout);
                }

                // The target view is left alone when it is already the first child. Otherwise the
                // container is emptied so it holds just this one view.
                if (mViewGroup.getChildCount() == 0) {
                    mViewGroup.addView(vToRemove);
                } else {
                    if (mViewGroup.getChildAt(0) != vToRemove) {
                        mViewGroup.removeAllViews();
                        mViewGroup.addView(vToRemove);
                    }
                }
            }

        } else if (beans.size() > 0) {
            // With a header, the bean index is one less than the adapter position.
            B bean;
            if (headView != null) {
                bean = beans.get(position - 1);
            } else {
                bean = beans.get(position);
            }

            if (listener != null) {
                final B item = bean;
                // Listeners are set again on every bind, so they capture the bean and position of
                // the latest bind.
                holder.itemView.setOnClickListener(v -> handleClick(holder, item, position, v));
                holder.itemView.setOnLongClickListener(v -> handleLongClick(holder, item, v));
            }

            // bindItem receives the adapter position, which includes the header offset, not the
            // bean index.
            bindItem(bean, (H) holder, position);
        }
    }



    /**
     * Header and footer share one container layout, and the empty row uses its own layout with
     * head and content slots. A bean type whose layout id is 0 gets a BlankViewHolder around a
     * bare View.
     */
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case TYPE_HEADER:
            case TYPE_FOOTER:
                view = mLayoutInflater.inflate(R.layout.item_extra_container, parent, false);
                return new ExtraViewHolder(view, viewType);
            case TYPE_EMPTY:
                view = mLayoutInflater.inflate(R.layout.item_empty_container, parent, false);
                return new ExtraViewHolder(view, viewType);
            default:
                int layoutRes = getLayoutRes(viewType);
                if (layoutRes == 0) {
                    return new BlankViewHolder(parent.getContext());
                }

                view = mLayoutInflater.inflate(layoutRes, parent, false);
                Object tag = view.getTag();

                RecyclerView.ViewHolder holder;
                // A non-null tag on the inflated view is cast to a holder and reused. Otherwise
                // createHolder builds one and stores it in the tag.
                if (tag != null) {
                    holder = (RecyclerView.ViewHolder) tag;
                } else {
                    holder = createHolder(view, viewType);
                    view.setTag(holder);
                }
                return holder;
        }
    }

    /**
     * The holder returned here is later cast to H in onBindViewHolder, so it must be of that type.
     */
    public abstract H createHolder(View itemView, int viewType);

    public abstract int getLayoutRes(int viewType);

    public abstract void bindItem(B b, H holder, int position);

    public interface OnItemListener<B> {
        void onItemClick(View v, B b, int position);

        void onItemLongClick(View v, B b);
    }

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
