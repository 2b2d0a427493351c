/*
 * Shows MessageTypeBean rows as cards with an icon, a name and a value label. The label comes from
 * a string or int array resource picked by the bean's type and indexed by its value. At most one
 * row is chosen at a time, and selectedPosition starts at -1 so no row is chosen at first.
 * setSelectedPosition rebinds only the previous and the new row, and bindItem restyles all five
 * views of a row by comparing its position with that index.
 */
package com.belviren.lemobar.rovos.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardItemBinding;

import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.base.BaseViewHolder;
import com.belviren.commonlib.bean.MessageTypeBean;
import com.belviren.lemobar.R;

import androidx.annotation.NonNull;

/**
 * 手动消息适配器
 * 职责：绑定MessageTypeBean数据到RecyclerView
 */
public class ManualMessageAdapter extends BaseRecyclerAdapter<MessageTypeBean, RecyclerView.ViewHolder> {
    /**
     * -1 never equals a bound position, so no row is chosen until setSelectedPosition is called.
     */
    private int selectedPosition = -1; // 当前选中的项索引
    
    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        return new ManualMessageViewHolder(itemView);
    }

    @Override
    public void bindItem(MessageTypeBean manualMessage, RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ManualMessageViewHolder) {
            // A value outside the range of its array throws ArrayIndexOutOfBoundsException, which
            // is caught here. The stack trace is printed, and the rest of that row's binding,
            // including its selected state, is skipped.
            try {
                ManualMessageViewHolder holder = (ManualMessageViewHolder) viewHolder;
                Context context = holder.card.getContext();
                
                // 设置图标和标题
                holder.iconView.setBackgroundResource(manualMessage.getIconRes());
                holder.titleText.setText(manualMessage.getName());
                
                // 根据类型设置不同的数值文本
                switch (manualMessage.getType()) {
                    case 1: // 技巧类型
                        String[] skillValues = context.getResources().getStringArray(R.array.manual_technique);
                        holder.valueText.setText(skillValues[manualMessage.getValue()]);
                        break;
                    case 2: // 身体部位类型
                        String[] bodyValues = context.getResources().getStringArray(R.array.manual_body);
                        // The body array is read one slot past the value: value 0 reads index 1,
                        // and value -1 reads index 0.
                        holder.valueText.setText(bodyValues[manualMessage.getValue() + 1]);
                        break;
                    case 3: // 宽度类型
                        String[] widthValues = context.getResources().getStringArray(R.array.manual_width);
                        holder.valueText.setText(widthValues[manualMessage.getValue()]);
                        break;
                    case 4: // 强度类型
                        int[] intensityValues = context.getResources().getIntArray(R.array.manual_intensity);
                        // Intensity levels are stored as integers and turned into text; value 2
                        // shows the third number in manual_intensity.
                        holder.valueText.setText(String.valueOf(intensityValues[manualMessage.getValue()]));
                        break;
                    default:
                        break;
                }
                
                // 根据选中状态更新UI
                if (selectedPosition == position) {
                    holder.checkIcon.setSelected(true);
                    holder.iconView.setSelected(true);
                    holder.titleText.setSelected(true);
                    holder.card.setSelected(true);
                    holder.valueText.setSelected(true);
                } else {
                    holder.checkIcon.setSelected(false);
                    holder.iconView.setSelected(false);
                    holder.titleText.setSelected(false);
                    holder.card.setSelected(false);
                    holder.valueText.setSelected(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 设置选中项的位置
     * @param position 要设置为选中的项的索引
     */
    public void setSelectedPosition(int position) {
        // The old index is passed to notifyItemChanged() before it is overwritten, because it cannot be recovered
        // afterwards. Starting from the initial -1, the first call passes -1.
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        // Only the two affected rows rebind instead of the whole list. If position equals the old
        // index, the same row is notified twice.
        notifyItemChanged(position);
    }
    
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.manual_message_item;
    }

    /**
     * ViewHolder静态类，用于管理手动消息列表项的视图组件
     */
    public static class ManualMessageViewHolder extends BaseViewHolder<CardItemBinding> {
        private final AppCompatTextView titleText; // 名称文本
        private final AppCompatImageView iconView; // 图标
        private final AppCompatImageView checkIcon; // 选中状态图标
        private final CardView card; // 卡片
        private final AppCompatTextView valueText; // 数值文本

        public ManualMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化视图组件
            titleText = binding.subtitleText;
            iconView = binding.imageSecond;
            checkIcon = binding.imageFirst;
            card = binding.cardView;
            valueText = binding.titleText;
        }

        @Override
        public CardItemBinding createBinding(View view) {
            return CardItemBinding.bind(view);
        }
    }
}
