/*
 * Binds DeviceBean rows into a grid of the user's devices. Each row shows the device type, an
 * icon, the WiFi name and an online or offline marker chosen from netStatus. A single editMode
 * flag for the whole adapter shows or hides a check icon on every row, and setEditMode redraws the
 * whole list so all rows pick up the change. A row whose id equals 99999999 shows the overlay
 * frame in place of its content container, and its other fields are still bound.
 */
package com.belviren.lemobar.rovos.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.IconGridBinding;

import com.bumptech.glide.Glide;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.base.BaseViewHolder;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.lemobar.R;
import com.belviren.lemobar.tool.app.BaseApplication;

import androidx.annotation.NonNull;

/**
 * 功能：用户设备列表的RecyclerView适配器
 */
public final class UserDeviceAdapter extends BaseRecyclerAdapter<DeviceBean, RecyclerView.ViewHolder> {

    /**
     * 标记是否处于编辑模式
     */
    private boolean editMode = false;

    /**
     * 用户设备列表项的ViewHolder
     */
    public static class UserDeviceViewHolder extends BaseViewHolder<IconGridBinding> {

        /**
         * container and overlay take turns: bindItem always leaves exactly one of them visible.
         */
        private final LinearLayout container; // 内容容器
        private final FrameLayout overlay; // 覆盖层
        private final AppCompatImageView icon; // 设备图标
        private final AppCompatTextView typeText; // 设备类型文本
        private final AppCompatImageView checkIcon; // 编辑模式下显示的图标
        private final AppCompatImageView statusIcon; // 在线状态图标
        private final AppCompatTextView statusText; // 在线状态文本
        private final AppCompatTextView wifiText; // WiFi名称文本

        public UserDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // 绑定视图元素
            container = binding.firstRow;
            overlay = binding.contentFrame;
            icon = binding.secondIcon;
            typeText = binding.secondLabel;
            checkIcon = binding.firstIcon;
            statusIcon = binding.thirdIcon;
            statusText = binding.firstLabel;
            wifiText = binding.thirdLabel;
        }

        @Override
        public IconGridBinding createBinding(View view) {
            return IconGridBinding.bind(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        return new UserDeviceViewHolder(itemView);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.user_device_item;
    }

    /**
     * 获取当前编辑模式状态
     */
    public boolean getEditMode() {
        // Reports the flag last passed to setEditMode; it is false until then.
        return editMode;
    }

    @Override
    public void bindItem(DeviceBean device, RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof UserDeviceViewHolder) {
            UserDeviceViewHolder holder = (UserDeviceViewHolder) viewHolder;
            // 设置设备类型
            holder.typeText.setText(device.getDeviceType());
            // 加载设备图标
            Glide.with(BaseApplication.getAppContext()).load(device.getImgUrl()).into(holder.icon);

            // id为99999999的特殊项：隐藏内容容器，显示覆盖层
            if (device.getId() == 99999999) {
                holder.container.setVisibility(View.GONE);
                holder.overlay.setVisibility(View.VISIBLE);
            } else {
                // Every other id restores the normal layout. This branch is needed because a
                // recycled holder may last have shown the overlay.
                holder.container.setVisibility(View.VISIBLE);
                holder.overlay.setVisibility(View.GONE);
            }

            // 编辑模式下显示图标
            if (editMode) {
                // The same flag applies to every row, so edit mode shows the icon on all bound
                // rows at once.
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

            // 设置WiFi名称
            if (!TextUtils.isEmpty(device.getWifiName())) {
                // When the WiFi name is null or empty, wifiText is cleared.
                holder.wifiText.setText(device.getWifiName());
            } else {
                // Holders are recycled, so without this explicit empty text a row would keep the
                // WiFi name of a device bound to it earlier.
                holder.wifiText.setText("");
            }

            // 根据网络状态设置UI
            if (device.getNetStatus() == 1) {
                // 设备在线状态
                holder.statusIcon.setImageResource(R.drawable.online_icon);
                // Icon, text color and label are all set in both branches, so a holder that moves
                // between an online and an offline device is fully updated.
                holder.statusText.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.blue));
                holder.statusText.setText("在线");
            } else {
                // 设备离线状态
                holder.statusIcon.setImageResource(R.drawable.outline_icon);
                // Any netStatus other than 1, such as 0 or 2, is shown as offline.
                holder.statusText.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.grey_ce));
                holder.statusText.setText("离线");
            }
        }
    }

    /**
     * 设置编辑模式
     * @param editMode 是否进入编辑模式
     */
    public void setEditMode(boolean editMode) {
        // The flag is stored before notifyDataSetChanged() runs, so anything it leads to sees the new mode.
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
