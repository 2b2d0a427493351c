/*
 * Shows one member's report list in a fragment under a custom toolbar. Setup runs as a task in
 * three phases: the toolbar, title and event-bus registration come first; the fragment and its
 * arguments are built in the background step; then the fragment is attached and the close image is
 * wired. A CommonEvent with code 1 finishes this activity. The close click posts that event, and
 * it may also come from elsewhere.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ImageItemBinding;
import app.login.CommonEvent;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.fragment.ReportFragment;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import androidx.annotation.Nullable;

public final class MemberReportActivity extends BaseActivity<ImageItemBinding> {

    private Toolbar toolbar;
    private AppCompatTextView titleView;

    private ReportFragment reportFragment;

    @Subscribe
    public void onChangeTab(CommonEvent commonEvent) {
        // Only code 1 closes the screen. Null events and other codes are ignored.
        if (commonEvent != null && commonEvent.getCode() == 1) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskRunner.execute("MemberReportActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {

            @Override
            public void onPreExecute() {
                toolbar = binding.includedItem.toolbar;
                titleView = binding.includedItem.titleText;

                // Registration must happen before an event is posted, or onChangeTab is never
                // called. onDestroy undoes it.
                RxBus.get().register(MemberReportActivity.this);

                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }

                titleView.setText(getString(R.string.report_list));
            }

            @Override
            public Integer doInBackground(Object... objects) {
                if (getIntent() != null) {
                    // If the extra is absent, -1 is passed on to the fragment.
                    long memberId = getIntent().getLongExtra("report_memberId_extra", -1L);

                    reportFragment = new ReportFragment();

                    Bundle reportBundle = new Bundle();
                    // These two values are fixed for this screen. Only the member id varies per
                    // launch.
                    reportBundle.putInt("report_type_extra", 3);
                    reportBundle.putBoolean("report_hide_extra", false);
                    reportBundle.putLong("report_memberId_extra", memberId);
                    reportFragment.setArguments(reportBundle);
                }
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                // With no intent, the fragment stays null and content_frame is left empty.
                if (reportFragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, reportFragment).commit();
                }

                binding.imageView.setOnClickListener(view -> onCloseClick(view));
            }

            private void onCloseClick(View v) {
                // The event reaches every CommonEvent subscriber, including this activity's own
                // onChangeTab.
                RxBus.get().post(new CommonEvent(1, ""));
                MemberReportActivity.this.finish();
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failure here, such as unregistering an object that was never registered, only prints a
        // stack trace.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageItemBinding createBinding() {
        return ImageItemBinding.inflate(getLayoutInflater());
    }

}
