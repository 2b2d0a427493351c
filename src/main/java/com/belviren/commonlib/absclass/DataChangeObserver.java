package com.belviren.commonlib.absclass;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Routes every range callback (changed, inserted, moved, removed, with or without payload) to
 * onChanged, so a subclass overrides onChanged alone to react to any adapter change; positions,
 * counts and payloads are dropped.
 */
public abstract class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

}
