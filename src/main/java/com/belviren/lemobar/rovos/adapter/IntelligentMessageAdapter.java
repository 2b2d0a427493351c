/*
 * Shows MessageTypeBean rows as cards with an icon and a name, and marks at most one row as chosen
 * through selectedPosition. bindItem compares each row's position with that index and sets the
 * selected state of the card and its three inner views together. setSelectedPosition changes the
 * index and redraws the whole list, so both the old row and the new row rebind.
 */
package com.belviren.lemobar.rovos.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardItemBinding2;

import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.base.BaseViewHolder;
import com.belviren.commonlib.bean.MessageTypeBean;
import com.belviren.lemobar.R;

import androidx.annotation.NonNull;

/**
 * 智能消息类型适配器
 * 职责：绑定智能消息类型数据到RecyclerView
 */
public final class IntelligentMessageAdapter extends BaseRecyclerAdapter<MessageTypeBean, RecyclerView.ViewHolder> {
    /**
     * Defaults to 0, so the first row appears chosen until the caller picks another one. An index
     * outside the list marks no row.
     */
    private int selectedPosition = 0; // 当前选中的位置

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        return new IntelligentMessageViewHolder(itemView);
    }

    @Override
    public void bindItem(MessageTypeBean message, RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof IntelligentMessageViewHolder) {
            IntelligentMessageViewHolder holder = (IntelligentMessageViewHolder) viewHolder;
            // The icon resource is applied as the view's background, not as its image source.
            holder.iconView.setBackgroundResource(message.getIconRes());
            holder.nameText.setText(message.getName());
            
            // 根据选中状态更新UI
            if (selectedPosition == position) {
                holder.checkIcon.setSelected(true);
                holder.iconView.setSelected(true);
                holder.nameText.setSelected(true);
                holder.card.setSelected(true);
            } else {
                holder.checkIcon.setSelected(false);
                holder.iconView.setSelected(false);
                holder.nameText.setSelected(false);
                holder.card.setSelected(false);
            }
        }
    }

    /**
     * 获取当前选中的位置
     * @return 选中的位置索引
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置选中的位置
     * @param position 要设置为选中的位置索引
     */
    public void setSelectedPosition(int position) {
        // The index is stored before notifyDataSetChanged() runs, so rows bound afterwards compare against the new
        // value.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.intelligent_message_item;
    }

    /**
     * 智能消息视图持有者
     * 职责：管理单个智能消息项的视图元素
     */
    public final static class IntelligentMessageViewHolder extends BaseViewHolder<CardItemBinding2> {
        private final AppCompatTextView nameText; // 消息类型名称文本
        private final AppCompatImageView iconView; // 消息类型图标
        private final AppCompatImageView checkIcon; // 选中状态图标
        private final CardView card; // 卡片容器

        public IntelligentMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = binding.captionText;
            iconView = binding.endIcon;
            checkIcon = binding.startIcon;
            card = binding.cardView;
        }

        @Override
        public CardItemBinding2 createBinding(View view) {
            return CardItemBinding2.bind(view);
        }
    }
}
