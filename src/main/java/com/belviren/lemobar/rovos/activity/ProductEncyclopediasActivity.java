/*
 * Hosts a device-list fragment under a custom toolbar title, and closes itself when a CommonEvent
 * with code 4 arrives on the RxBus. Setup runs through a TaskRunner SimpleTask. Its pre-execute
 * step binds the toolbar, registers the activity with the bus and sets the title. Its post-execute
 * step adds the fragment. The bus registration made during create is undone in onDestroy.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.FrameIncludeBinding;
import app.login.CommonEvent;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.fragment.DeviceListFragment;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import androidx.annotation.Nullable;

/** Product encyclopedia. */
public final class ProductEncyclopediasActivity extends BaseActivity<FrameIncludeBinding> {
  private androidx.appcompat.widget.Toolbar toolbar;
  private AppCompatTextView titleText;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TaskRunner.execute(
        "ProductEncyclopediasActivity_onCreate",
        new SimpleTask<Object, Integer, Integer>() {
          @Override
          public void onPreExecute() {
            toolbar = binding.itemInfo.toolbar;
            titleText = binding.itemInfo.titleView;
            // This registration is what lets onCommonEvent receive bus events; onDestroy removes
            // it again.
            RxBus.get().register(ProductEncyclopediasActivity.this);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
              actionBar.setDisplayHomeAsUpEnabled(true);
              // The built-in title is hidden because the text is shown in titleText instead.
              actionBar.setDisplayShowTitleEnabled(false);
            }
            titleText.setText(
                getString(R.string.product_encyclopedias));
          }

          @Override
          public void onPostExecute(Integer integer) {
            // commitAllowingStateLoss lets the add go through even if state was already saved by
            // the time the task finishes, though the transaction may then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                .add(R.id.content, new DeviceListFragment())
                .commitAllowingStateLoss();
          }
        });
  }

  @Subscribe
  public void onCommonEvent(CommonEvent event) {
    // Only code 4 finishes the screen; any other code is ignored.
    if (event.getCode() == 4) {
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Exceptions from unregistering are caught and printed so they cannot break teardown after
      // the base onDestroy has run.
      RxBus.get().unregister(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public FrameIncludeBinding createBinding() {
    return FrameIncludeBinding.inflate(getLayoutInflater());
  }

}
