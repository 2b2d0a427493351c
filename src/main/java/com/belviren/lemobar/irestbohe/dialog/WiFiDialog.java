/*
 * Shows a dialog that lists Wi-Fi networks and passes a tapped network to a listener set by the
 * caller. The constructor sizes the dialog and wires a WiFiAdapter into the binding's RecyclerView
 * with a vertical linear layout. It also registers an item listener, which reads clickListener
 * only when a tap happens, so setClickListener can be called at any time after construction.
 * updateWifiList swaps the adapter's contents.
 */
package com.belviren.lemobar.irestbohe.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerListBinding2;

import app.util.DisplayUtils;

import com.belviren.commonlib.base.BaseDialog;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.bean.WiFiBean;
import com.belviren.lemobar.irestbohe.adapter.WiFiAdapter;

import androidx.annotation.NonNull;

import java.util.List;

public final class WiFiDialog extends BaseDialog<RecyclerListBinding2> {

    public interface WiFiClickListener {
        void onWiFiSelected(WiFiBean bean);
    }

    private final WiFiAdapter adapter;
    private WiFiClickListener clickListener;

    public WiFiDialog(@NonNull Context context, int resId) {
        // The width is 80% of the screen, found by multiplying before dividing: a 1080 px screen
        // gives 1080 * 80 / 100 = 864. Doing 80 / 100 first in int arithmetic would give 0.
        super(context, resId, DisplayUtils.screenWidthPx * 80 / 100);
        RecyclerView recyclerView = binding.recyclerView;
        adapter = new WiFiAdapter();
        //设置布局为LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置布局
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(adapter);
        // Taps are ignored while no listener is set. Long presses do nothing.
        adapter.setListener(new BaseRecyclerAdapter.OnItemListener<WiFiBean>() {
            @Override
            public void onItemClick(View view, WiFiBean bean, int index) {
                if (clickListener != null) {
                    clickListener.onWiFiSelected(bean);
                }
            }

            @Override
            public void onItemLongClick(View view, WiFiBean wiFiBean) {

            }
        });
    }

    @Override
    public RecyclerListBinding2 createBinding() {
        return RecyclerListBinding2.inflate(getLayoutInflater());
    }

    public void updateWifiList(List<WiFiBean> wifiBeans) {
        // The held beans are cleared before the new list is added, so each call replaces the list
        // instead of appending to it.
        adapter.getBeans().clear();
        adapter.addBeanList(wifiBeans);
    }

    public void setClickListener(WiFiClickListener listener) {
        this.clickListener = listener;
    }

}
