/*
 * Shows MemberBean rows in one of two modes that are fixed at construction. TYPE_NAME shows a
 * display name with a single-choice check tracked by selectedPosition. TYPE_PHONE shows a phone
 * number and an avatar, with a check flag stored in each bean. The click listener installed in
 * createHolder writes both kinds of state on every tap and then rebinds the whole list, and
 * bindItem reads whichever state the current mode uses. Callers read or move the single choice
 * with getSelectedPosition and setSelectedPosition.
 */
package com.belviren.lemobar.rovos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RoundedAvatarBinding;

import com.bumptech.glide.Glide;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.base.BaseViewHolder;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.util.StringUtil;
import com.belviren.lemobar.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;

public class AssociateMemberAdapter extends BaseRecyclerAdapter<MemberBean, RecyclerView.ViewHolder> {
    public static final int TYPE_NAME = 1;
    public static final int TYPE_PHONE = 2;
    /**
     * Display mode, either TYPE_NAME or TYPE_PHONE; any other value means bindItem fills nothing.
     * It is separate from the viewType argument that createHolder and getLayoutRes receive.
     */
    private final int viewType;
    /**
     * Starts at 0, so in name mode the first row shows as checked before any tap.
     */
    private int selectedPosition = 0;

    public AssociateMemberAdapter(int type) {
        super();
        this.viewType = type;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        // A listener is passed to setListener each time a holder is created, not once for the
        // adapter.
        this.setListener(new OnItemListener<MemberBean>(){
            @Override
            public void onItemClick(View view, MemberBean entity, int position) {
                selectedPosition = position;
                // Each tap updates both kinds of state, but the toggle only shows in phone mode
                // and the position only in name mode. For example, tapping row 2 twice in phone
                // mode checks and then unchecks that member, while selectedPosition stays 2.
                entity.setCheck(!entity.isCheck());
                notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, MemberBean entity) {

            }
        });
        return new AssociateMemberViewHolder(itemView);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindItem(MemberBean member, RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AssociateMemberViewHolder){
            AssociateMemberViewHolder holder = (AssociateMemberViewHolder) viewHolder;
            Context context = holder.avatar.getContext();
            if (viewType == TYPE_NAME){
                // Names that StringUtil.isPhone accepts go through maskPhone before display; any
                // other name is shown as it is.
                holder.nameText.setText(StringUtil.isPhone(member.getMemberUserName())? StringUtil.maskPhone(member.getMemberUserName()):member.getMemberUserName());
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.phoneCheckIcon.setVisibility(View.GONE);
                // Comparing with selectedPosition on every bind means only the row at that index
                // is checked, and recycled holders lose an old check.
                holder.checkIcon.setSelected(selectedPosition == position);
            }else if (viewType == TYPE_PHONE){
                // Phone mode prefers userPhone; when that is null or empty it falls back to the
                // same masked-name rule that name mode uses.
                if (!TextUtils.isEmpty(member.getUserPhone())) {
                    holder.nameText.setText(StringUtil.maskPhone(member.getUserPhone()));
                } else{
                    holder.nameText.setText(StringUtil.isPhone(member.getMemberUserName())? StringUtil.maskPhone(member.getMemberUserName()): member.getMemberUserName());
                }
                holder.phoneCheckIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.setVisibility(View.GONE);
                // The default_avatar drawable is requested as a thumbnail, so it shows while the
                // memberHeader image loads. Only phone mode loads an avatar.
                Glide.with(context).load(member.getMemberHeader()).thumbnail(Glide.with(context).load(R.drawable.default_avatar)).into(holder.avatar);
                // The check mirrors the bean's own flag, so any number of rows can be checked at
                // once in this mode.
                holder.phoneCheckIcon.setSelected(member.isCheck());
            }
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.associate_member_item;
    }

    /**
     * ViewHolder静态类，用于管理关联成员列表项的视图组件
     */
    public static class AssociateMemberViewHolder extends BaseViewHolder<RoundedAvatarBinding> {
        private final RoundedImageView avatar;    // 头像视图
        private final AppCompatTextView nameText;  // 名称文本
        private final AppCompatImageView checkIcon; // 选中状态图标
        private final AppCompatImageView phoneCheckIcon;

        public AssociateMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化视图组件
            avatar = binding.avatarView;
            nameText = binding.labelView;
            checkIcon = binding.imageView;
            phoneCheckIcon = binding.badgeView;
        }

        @Override
        public RoundedAvatarBinding createBinding(View view) {
            return RoundedAvatarBinding.bind(view);
        }
    }
}
