/*
 * Shows Wi-Fi networks as rows of a RecyclerView. Every row inflates the same item layout and gets
 * a WiFiViewHolder built over an image-and-label binding. Binding puts only the network name on
 * screen, and logs the name and frequency.
 */
package com.belviren.lemobar.irestbohe.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageLabelBinding;

import app.util.Logger;

import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.base.BaseViewHolder;
import com.belviren.commonlib.bean.WiFiBean;
import com.belviren.lemobar.R;

import androidx.annotation.NonNull;

public final class WiFiAdapter extends BaseRecyclerAdapter<WiFiBean, RecyclerView.ViewHolder> {

    /**
     * Keeps the binding's title text view in a field, so bindItem can set text without looking the
     * view up again.
     */
    public static class WiFiViewHolder extends BaseViewHolder<ImageLabelBinding> {

        private final AppCompatTextView ssidView;

        public WiFiViewHolder(@NonNull View itemView) {
            super(itemView);
            // This reads binding right after super(itemView), so the base constructor must have
            // filled binding by then.
            ssidView = binding.titleText;
        }

        @Override
        public ImageLabelBinding createBinding(View view) {
            return ImageLabelBinding.bind(view);
        }

    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new WiFiViewHolder(view);
    }

    @Override
    public void bindItem(WiFiBean bean, RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped without error. Holders made by createHolder always
        // pass this check.
        if (holder instanceof WiFiViewHolder) {
            WiFiViewHolder wiFiViewHolder = (WiFiViewHolder) holder;
            Logger.info("ssid=" + bean.getWifiName() + ",frequency=" + bean.getFrequency());
            wiFiViewHolder.ssidView.setText(bean.getWifiName());
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        // The viewType is ignored, so every row uses one layout.
        return R.layout.wifi_ssid_item;
    }

}
