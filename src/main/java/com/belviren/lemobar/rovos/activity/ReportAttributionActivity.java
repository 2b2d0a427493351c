/*
 * Lets the user pick a member to attribute a report to, and sends that choice to the server. The
 * report id comes from the launching intent's "ReportID" extra and reaches a MemberListFragment
 * through its arguments. The toolbar action item, labelled with the OK string, reads the
 * fragment's selected member and posts both ids through a token-authenticated Retrofit service. On
 * success the activity returns RESULT_OK with a "post_event" extra of 1 and closes; on failure it
 * shows the server message.
 */
package com.belviren.lemobar.rovos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.ImageItemBinding;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.fragment.MemberListFragment;

import androidx.annotation.Nullable;

/** Report attribution. */
public final class ReportAttributionActivity extends BaseActivity<ImageItemBinding> {
  /**
   * This stays null until doInBackground reads the intent, and stays null if the extra is missing;
   * submitReport then sends nothing.
   */
  private String reportId;
  private MemberListFragment attributionFragment;
  private androidx.appcompat.widget.Toolbar toolbar;
  private AppCompatTextView titleText;
  private AppCompatImageView iconView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TaskRunner.execute(
        "ReportAttributionActivity_onCreate",
        new SimpleTask<Object, Integer, Integer>() {
          @Override
          public void onPreExecute() {
            toolbar = binding.includedItem.toolbar;
            titleText = binding.includedItem.titleText;
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
              actionBar.setDisplayHomeAsUpEnabled(true);
              actionBar.setDisplayShowTitleEnabled(false);
            }
            titleText.setText(
                getString(
                    R.string.report_attribute));
          }

          @Override
          public Integer doInBackground(Object... voids) {
            if (getIntent() != null) {
              reportId = getIntent().getStringExtra("ReportID");
            }
            return super.doInBackground(voids);
          }

          @Override
          public void onPostExecute(Integer integer) {
            iconView = binding.imageView;
            // The layout's image view is hidden on this screen.
            iconView.setVisibility(View.GONE);

            // The fragment is created only after reportId has been read, so its argument bundle
            // carries the id; a null id is still put into the bundle.
            attributionFragment = new MemberListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ReportID", reportId);
            attributionFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, attributionFragment).commit();
          }
        });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // 填充menu,添加  text 文字
    getMenuInflater().inflate(R.menu.right_top_menu_textview, menu);
    // Both views are found inside the action view of the menu_all_report item, and the click
    // listener is set on the enclosing layout rather than on the text view.
    LinearLayout layoutMenuTitle =
        (LinearLayout)
            menu.findItem(R.id.menu_all_report)
                .getActionView()
                .findViewById(R.id.layout_menu_all_report);
    AppCompatTextView tvMenuTitle =
        (AppCompatTextView)
            menu.findItem(R.id.menu_all_report)
                .getActionView()
                .findViewById(R.id.tv_menu_title);
    tvMenuTitle.setTextSize(16);
    tvMenuTitle.setText(getString(R.string.BtnOK));
    layoutMenuTitle.setOnClickListener(view -> submitReport(view));
    return super.onCreateOptionsMenu(menu);
  }

  private void submitReport(View view) {
    // A click that arrives before the post-execute step has created the fragment is ignored.
    if (attributionFragment == null) {
      return;
    }

    String memberId = attributionFragment.getSelectedMemberId();
    // Nothing is sent unless both ids are present; an empty member selection returns silently with
    // no message.
    if (TextUtils.isEmpty(reportId) || TextUtils.isEmpty(memberId)) {
      return;
    }

    // ResponseTransformer is applied to the service call before onReportResponse subscribes to the
    // result.
    RetrofitClient.createLoggedTokenService()
        .submitReportAttribution(
            reportId, memberId)
        .compose(new ResponseTransformer<>())
        .subscribe(this::onReportResponse);
  }

  private void onReportResponse(ApiResponse apiResponse) {
    // On CODE_OK the caller gets RESULT_OK and a result intent with post_event = 1. Otherwise the
    // screen stays open, and a toast appears only when msg is not empty.
    if (apiResponse.code == ApiResponse.CODE_OK) {
      Intent intent = new Intent();
      intent.putExtra("post_event", 1);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      if (!TextUtils.isEmpty(apiResponse.msg)) {
        ToastUtils.showToast(apiResponse.msg);
      }
    }
  }

  @Override
  public ImageItemBinding createBinding() {
    return ImageItemBinding.inflate(getLayoutInflater());
  }
}
