/*
 * Shows the screen for a failed device network setup and reports the user's choice back to the
 * screen that opened it. A SimpleTask run through TaskRunner sets up the toolbar and title in its
 * pre-execute step. Its post-execute step makes two views tappable: one opens a help web page, the
 * other returns with the "add_net_again" extra set to true. The back key and the toolbar's up
 * arrow also close the screen with RESULT_OK, but without that extra, so the caller can only tell
 * a retry apart by the extra.
 */
package com.belviren.lemobar.irestbohe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ConstraintPanelBinding3;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.ActivityLauncher;

import app.util.AppConfig;

import androidx.annotation.Nullable;

public final class EspAddNetFailActivity extends BaseActivity<ConstraintPanelBinding3> {

    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private AppCompatTextView reasonView;

    @Override
    public ConstraintPanelBinding3 createBinding() {
        return ConstraintPanelBinding3.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the pre- and post-execute steps are overridden, so the task does no background work
        // of its own; the binding is read in both steps.
        TaskRunner.execute("SearchAddNetFailActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                toolbar = binding.headerBinding.toolbar;
                titleView = binding.headerBinding.titleText;

                // The toolbar must be installed first so that getSupportActionBar can return it;
                // the null check skips the setup if no action bar is present.
                setSupportActionBar(toolbar);
                androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    // The built-in title is hidden so that only titleView's text shows in the
                    // header.
                    supportActionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.add_net_fail_title));
            }

            @Override
            public void onPostExecute(Integer integer) {
                binding.footerText.setText(getString(R.string.failed_reason_esp));
                // binding.titleText is reused here as the retry control, not as a title.
                reasonView = binding.titleText;
                binding.valueText.setOnClickListener(view -> openHelpPage(view));
                reasonView.setOnClickListener(this::onRetryClicked);
            }

            // The tapped view is ignored; the page opened is always AppConfig.commonProblemsUrl,
            // with an empty second argument.
            private static void openHelpPage(View view) {
                ActivityLauncher.openWebPage(AppConfig.commonProblemsUrl, "");
            }

            private void onRetryClicked(View view) {
                returnWithRetryFlag();
            }
        });
    }

    /**
     * 返回上一页，并要求重新配网。
     */
    private void returnWithRetryFlag() {
        // This is the only exit that adds "add_net_again"; every other exit sets RESULT_OK with no
        // intent.
        Intent retryIntent = new Intent();
        retryIntent.putExtra("add_net_again", true);
        setResult(RESULT_OK, retryIntent);
        finish();
    }

    // 返回键同样以 RESULT_OK 关闭当前页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the back key, so the default back handling does not run after
        // the result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        // Returns true for every item, handled or not, so other menu items are never passed to the
        // superclass.
        return true;
    }
}
