/*
 * Binds DeviceBean rows into a product list. Each row shows the device type as its title and the
 * image at the bean's URL as its icon. The holder caches both views from its
 * RelativeImageTextBinding, and bindItem logs each row's device type before filling it.
 */
package com.belviren.lemobar.rovos.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RelativeImageTextBinding;

import app.util.Logger;

import com.bumptech.glide.Glide;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.base.BaseViewHolder;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.lemobar.R;
import com.belviren.lemobar.tool.app.BaseApplication;

import androidx.annotation.NonNull;

public final class ProductAdapter extends BaseRecyclerAdapter<DeviceBean, RecyclerView.ViewHolder> {

    /**
     * 产品列表单项视图持有者
     * 职责：缓存产品列表单项的视图组件
     */
    public static final class ProductViewHolder extends BaseViewHolder<RelativeImageTextBinding> {
        private final AppCompatTextView titleText;  // 产品名称文本
        private final AppCompatImageView imageView;  // 产品图标

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            // 绑定视图组件
            titleText = binding.textView;
            imageView = binding.imageTwo;
        }

        @Override
        public RelativeImageTextBinding createBinding(View view) {
            return RelativeImageTextBinding.bind(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        return new ProductViewHolder(itemView);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.product_item;
    }

    @Override
    public void bindItem(DeviceBean product, RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductViewHolder){
            // This runs on every bind, so scrolling logs again for each row that comes back into
            // view.
            Logger.info("device type="+product.getDeviceType());
            // The instanceof check means a holder of any other class is left unbound without an
            // error.
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            // 绑定产品名称
            holder.titleText.setText(product.getDeviceType());
            // 使用Glide加载产品图片
            Glide.with(BaseApplication.getAppContext())
                    .load(product.getImgUrl())
                    .into(holder.imageView);
        }
    }
}
