/*
 * Shows three report tabs and lets the user share reports with associated members. Creation runs
 * as a task: the pre-execute step wires the toolbar and registers on RxBus, and the post-execute
 * step binds views, builds the loading dialog and creates one ReportFragment per tab. The share
 * menu action fetches members, drops the logged-in user by phone number, and opens a dialog with a
 * checkable list. That list's adapter and paging flags are fields shared with the scroll listener,
 * and MemberSubmitCallback reads the adapter through static accessors when the user confirms. An
 * RxBus event with code 1, which the drag button also posts, closes the screen.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.login.CommonEvent;
import app.ui.binding.TabbedPagerBinding;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.base.StatusTipHelper;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.bean.MemberResult;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.AssociateMemberAdapter;
import com.belviren.lemobar.rovos.fragment.ReportFragment;
import com.belviren.reslib.ui.DragImageView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 所有报表Activity
 */
public final class AllReportActivity extends BaseActivity<TabbedPagerBinding> {

        private Toolbar toolbar;
        private AppCompatTextView titleView;
        private DragImageView dragImageView;
        private ViewPager viewPager;
        private SmartTabLayout tabLayout;
        /**
         * Built in the post-execute step of onCreate; until then it is null, and the show and
         * dismiss helpers do nothing.
         */
        private LoadingDialog progressDialog;
        private List<Fragment> fragments;
        private final int startPage = 1;
        /**
         * Rows per page; a page with fewer rows than this marks the end of the list, e.g. 3 rows <
         * 5 sets noMoreData.
         */
        private final int pageSize = 5;
        /**
         * Stops paged loading once set; onMembersLoaded sets it true before the dialog list is
         * built, and onPageLoaded sets it from the size of a returned page.
         */
        private boolean noMoreData = false;
        /**
         * Keeps a second page request from starting while one is in flight; set before the request
         * and cleared first in onPageLoaded, whatever the response.
         */
        private boolean loading;

        /**
         * Built on the load-next-wait view in onMembersLoaded; the scroll listener shows its
         * loading state, so it must be assigned before the list can scroll.
         */
        private StatusTipHelper loadingHolder;
        /**
         * Adapter of the share dialog list, replaced on each successful share load and read by
         * MemberSubmitCallback to collect check states.
         */
        private AssociateMemberAdapter memberAdapter;

        @Override
        public TabbedPagerBinding createBinding() {
            return TabbedPagerBinding.inflate(getLayoutInflater());
        }

        private void dismissProgressDialog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        /**
         * Binds the new list to whatever memberAdapter holds at call time, so the adapter must be
         * assigned first; the view is returned even when inflation gives null.
         */
        private View createMemberListView() {
            View itemView = View.inflate(this, R.layout.report_member_list, null);
            if (itemView != null) {
                RecyclerView rvMemberList = itemView.findViewById(R.id.associate_member_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                rvMemberList.setLayoutManager(linearLayoutManager);
                rvMemberList.setAdapter(memberAdapter);
                rvMemberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (!noMoreData) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rvMemberList.getLayoutManager();
                            if (layoutManager != null) {
                                // Treats the list as scrolled to the end when the item count is at
                                // most the last visible position plus one, e.g. 10 items with
                                // index 9 visible gives 10 <= 10.
                                if (layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 1) {//最后一位
                                    // dy > 0 limits loading to downward scrolls, and the loading
                                    // flag keeps repeated scroll events from starting overlapping
                                    // requests.
                                    if (!loading && !noMoreData && dy > 0) {
                                        loading = true;
                                        loadingHolder.showDefaultLoading();

                                        RetrofitClient.createLoggedTokenService()
                                                .getMembers(0, startPage, pageSize)
                                                .compose(new ResponseTransformer<>())
                                                .subscribe(this::onPageLoaded);
                                    }
                                }
                            }
                        }
                    }

                    // Appends a non-empty page and marks the end when the page is short; an empty
                    // or failed response leaves noMoreData unchanged, so a later downward scroll
                    // at the end tries again.
                    private void onPageLoaded(ApiResponse<MemberResult> response) {
                        loading = false;
                        if (response.code == ApiResponse.CODE_OK
                                && response.data != null
                                && response.data.getRows().length > 0) {
                            List<MemberBean> list = Arrays.asList(response.data.getRows());
                            memberAdapter.addBeanList(list);
                            noMoreData = response.data.getRows().length < pageSize;
                        }
                    }
                });
            }

            return itemView;
        }

        /**
         * Shows the loading dialog and requests the full member list; the result goes to
         * onMembersLoaded.
         */
        private void onShareReportClick(View v) {
            showProgressDialog("");
            RetrofitClient.createLoggedTokenService()
                    .getMembers()
                    .compose(new ResponseTransformer<>())
                    .subscribe(this::onMembersLoaded);
        }


        /**
         * Builds one ReportFragment per tab with report types 1, 2 and 3; the list order must
         * match tabTitles in TabPagerAdapter, because both are indexed by the same position.
         */
        private void setupTabPages() {
            fragments = new ArrayList<>();
            Bundle bundle = new Bundle();
            Bundle bundle1 = new Bundle();
            Bundle bundle2 = new Bundle();
            //自分用
            bundle.putInt("report_type_extra", 1);
            bundle.putBoolean("report_hide_extra", false);
            // Only the first tab carries the logged-in user's id; the other two pass -1.
            bundle.putLong("report_memberId_extra", UserManager.getInstance().getUserInfo().getUserId());
            //ゲスト用
            bundle1.putInt("report_type_extra", 2);
            bundle1.putBoolean("report_hide_extra", false);
            bundle1.putLong("report_memberId_extra", -1);
            //メンバー用
            bundle2.putInt("report_type_extra", 3);
            // Only the third tab is created with the hide flag set.
            bundle2.putBoolean("report_hide_extra", true);
            bundle2.putLong("report_memberId_extra", -1);

            Fragment fragment = new ReportFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

            Fragment fragment1 = new ReportFragment();
            fragment1.setArguments(bundle1);
            fragments.add(fragment1);

            Fragment fragment2 = new ReportFragment();
            fragment2.setArguments(bundle2);
            fragments.add(fragment2);

            //tab
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
            // A limit equal to the page count keeps all three fragments alive while the user
            // swipes between tabs.
            viewPager.setOffscreenPageLimit(fragments.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


        /**
         * RxBus subscriber registered in onCreate; code 1 closes this screen, and other codes or a
         * null event are ignored.
         */
        @Subscribe
        public void onChangeTab(CommonEvent event) {
            if (event != null) {
                if (event.getCode() == 1) {
                    finish();
                }
            }
        }

        /**
         * On success with data it filters the members, builds a new adapter and opens the share
         * dialog; success without data shows the empty-list toast, and a failure shows the server
         * message only when one is present.
         */
        private void onMembersLoaded(ApiResponse<MemberBean[]> response) {
            dismissProgressDialog();
            if (response.code == ApiResponse.CODE_OK && response.data != null) {
                List<MemberBean> memberBean = new ArrayList<>();
                for (int i = 0; i < response.data.length; i++) {
                    //ログイン者自身を除外
                    if (!response.data[i].getUserPhone().equals(UserManager.getInstance().getUserInfo().getUserPhone())) {
                        memberBean.add(response.data[i]);
                    }
                }

                memberAdapter = new AssociateMemberAdapter(2);
                // The list above is already whole, so scrolling the dialog asks for no page.
                noMoreData = true;
                memberAdapter.addBeanList(memberBean);
                //dialog
                View itemView = View.inflate(this, R.layout.load_next_wait, null);
                // Assigned before the list view is created, so the scroll listener has a helper to
                // show.
                loadingHolder = new StatusTipHelper(itemView);

                View content = createMemberListView();
                CommonDialog.getInstance()
                        .show(this, false, false, false, 2, Gravity.CENTER, 0.85,
                                getString(R.string.cancel), getString(R.string.BtnOK), "",
                                getString(R.string.share_report_title), content,
                                new MemberSubmitCallback(this, memberBean));
                CommonDialog.getInstance().applyDefaultSize(AllReportActivity.this);
            } else if (response.code == ApiResponse.CODE_OK) {
                ToastUtils.showToast(getString(R.string.no_report_list));
            } else if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(response.msg);
            }
        }

        private void showProgressDialog(String message) {
            if (progressDialog != null) {
                progressDialog.setMessage("");
                progressDialog.showLoading();
            }
        }

        // Accessors used by MemberSubmitCallback
        public static void dismissProgressFromCallback(AllReportActivity activity) {
            activity.dismissProgressDialog();
        }

        /**
         * Returns the adapter of the latest share dialog, or null if no member list has loaded
         * yet.
         */
        public static AssociateMemberAdapter getMemberAdapter(AllReportActivity activity) {
            return activity.memberAdapter;
        }

        public static void showProgressWithTitle(AllReportActivity activity, String title) {
            activity.showProgressDialog(title);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Setup is split across the task callbacks, so viewPager, tabLayout and progressDialog
            // stay null until the post-execute step has run.
            TaskRunner.execute("AllReportActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
                @Override
                public void onPreExecute() {
                    toolbar = binding.toolbarLayout.toolbar;
                    titleView = binding.toolbarLayout.titleView;
                    // Pairs with the unregister in onDestroy.
                    RxBus.get().register(AllReportActivity.this);
                    setSupportActionBar(toolbar);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                        actionBar.setDisplayShowTitleEnabled(false);
                    }
                    titleView.setText(getString(R.string.all_report));
                }

                @Override
                public void onPostExecute(Integer integer) {
                    dragImageView = binding.dragImageView;
                    viewPager = binding.viewPager;
                    tabLayout = binding.tabLayout;
                    LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(AllReportActivity.this)
                            .setMessage("")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    progressDialog = builder.build();
                    // The drag button posts the code 1 event before finishing, so any other
                    // registered subscriber that finishes on code 1, like onChangeTab, closes too.
                    dragImageView.setOnClickListener(view -> {
                        RxBus.get().post(new CommonEvent(1, ""));
                        AllReportActivity.this.finish();
                    });
                    //tab配下の報表
                    setupTabPages();
                }
            });
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.right_top_menu_imageview, menu);
            // The share item uses a custom action view, so the click listener goes on its inner
            // layout.
            LinearLayout lay = (LinearLayout) menu.findItem(R.id.menu_share_report)
                    .getActionView()
                    .findViewById(R.id.layout_menu_share_report);
            ImageView ic = (ImageView) menu.findItem(R.id.menu_share_report)
                    .getActionView()
                    .findViewById(R.id.ic_share_report);
            ic.setBackgroundResource(R.drawable.icon_share_member);
            lay.setOnClickListener(this::onShareReportClick);
            return super.onCreateOptionsMenu(menu);
        }


        /**
         * Serves the fragments from setupTabPages; the count comes from that list and titles from
         * tabTitles by the same position, so both must stay the same length.
         */
        public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

            //報表
            private final String[] tabTitles = new String[]{
                    getString(R.string.report_for_me),
                    getString(R.string.report_for_tourist),
                    getString(R.string.report_for_member)};

            public TabPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            /**
             * FragmentPagerAdapter uses this id to tag and find fragments it has already added;
             * here it is derived from each fragment instance's hash code.
             */
            @Override
            public long getItemId(int position) {
                return fragments.get(position).hashCode();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Dismisses the loading dialog so it does not outlive the activity; any exception from
            // unregistering on RxBus is printed rather than thrown.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            try {
                RxBus.get().unregister(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
