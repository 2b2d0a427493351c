/*
 * Displays a single-list layout as a screen that closes only when its container is tapped, because
 * the back key is swallowed.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.ui.binding.SingleListBinding;

import com.belviren.commonlib.base.BaseActivity;

import androidx.annotation.Nullable;

public final class DialogActivity extends BaseActivity<SingleListBinding> {

    @Override
    public SingleListBinding createBinding() {
        return SingleListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.listContainer.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it cannot close the screen; all other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
