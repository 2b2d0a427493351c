/*
 * Screen shown after adding a device to a network fails. Retry finishes with RESULT_OK and a
 * boolean extra "add_net_again" set to true. The up arrow and the back key also finish with
 * RESULT_OK, but with no data. A caller therefore tells a retry from leaving by that extra, not by
 * the result code.
 */
package com.belviren.lemobar.rovos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ToolbarTitleBinding;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;

import androidx.annotation.Nullable;

public final class AddNetFailActivity extends BaseActivity<ToolbarTitleBinding> {

    private Toolbar toolbar;
    private AppCompatTextView retryButton;
    private AppCompatTextView titleView;

    @Override
    public ToolbarTitleBinding createBinding() {
        return ToolbarTitleBinding.inflate(getLayoutInflater());
    }

    private void requestAddNetAgain() {
        Intent intent = new Intent();
        // This extra is the only thing that separates a retry from leaving, since both return
        // RESULT_OK.
        intent.putExtra("add_net_again", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The task does not override doInBackground. The retry tap is only wired in onPostExecute,
        // after the toolbar is set up.
        TaskRunner.execute("AddNetFailActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {

            private void onRetryClick(View view) {
                requestAddNetAgain();
            }

            @Override
            public void onPreExecute() {
                toolbar = binding.toolbarLayout.toolbar;
                titleView = binding.toolbarLayout.titleView;
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.add_net_fail_title));
            }

            @Override
            public void onPostExecute(Integer integer) {
                // The tap target is the binding's top-level titleView, which is a different view
                // from the toolbar's titleView that holds the screen title.
                retryButton = binding.titleView;
                retryButton.setOnClickListener(view -> onRetryClick(view));
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        // Returns true for every menu item, including ones that are not home, so none of them
        // reaches the base class handling.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key finishes with RESULT_OK and no data, the same as the up arrow. Every other
        // key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

}
