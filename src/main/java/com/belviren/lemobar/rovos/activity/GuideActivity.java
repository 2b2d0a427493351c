/*
 * Shows a FAQ screen as an expandable list of title/content pairs read from two string-array
 * resources. A TaskRunner task sets up the toolbar in onPreExecute, then in onPostExecute attaches
 * the adapter, fills the list and installs a group click handler. Clicks go through toggleGroup,
 * which keeps at most one group open and mirrors each group's open state in its GuideBean check
 * flag.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ExpandableListBinding;
import app.util.Logger;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.GuideBean;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.GuideExpandableAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class GuideActivity extends BaseActivity<ExpandableListBinding> {
    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private ExpandableListView expandableListView;
    private final ArrayList<GuideBean> guideList = new ArrayList<>();

    private GuideExpandableAdapter adapter;

    @Override
    public ExpandableListBinding createBinding() {
        return ExpandableListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only onPreExecute and onPostExecute are overridden, so all the work happens in those two
        // hooks.
        TaskRunner.execute("GuideActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                toolbar = binding.loadingBinding.toolbar;
                titleView = binding.loadingBinding.titleView;
                setSupportActionBar(toolbar);
                androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.common_problem));
            }

            @Override
            public void onPostExecute(Integer integer) {
                expandableListView = binding.expandableList;
                // The adapter is given guideList while it is still empty; loadGuideData fills it
                // below and then notifies the adapter.
                adapter = new GuideExpandableAdapter(guideList, GuideActivity.this);
                expandableListView.setAdapter(adapter);
                expandableListView.setOnGroupClickListener(this::onGroupClick);
                loadGuideData();
            }

            // Returning true consumes the click, so the list's built-in expand/collapse does not
            // also toggle the group after toggleGroup has.
            private boolean onGroupClick(ExpandableListView parent, View v, int groupPostion, long id) {
                Logger.info("onGroupClick position=" + groupPostion);
                toggleGroup(groupPostion);
                // Refreshes the rows after the check flags have changed.
                adapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    private void loadGuideData() {
        String[] guideTitle = getResources().getStringArray(R.array.guide_title);
        String[] guideContent = getResources().getStringArray(R.array.guide_content);
        // Titles and contents are paired by index. guide_content must have at least as many
        // entries as guide_title, or an ArrayIndexOutOfBoundsException is thrown, and any extra
        // content entries are ignored.
        for (int i = 0; i < guideTitle.length; i++) {
            guideList.add(new GuideBean(guideTitle[i], guideContent[i]));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Works as an accordion. With groups 0 to 2 and group 1 open, clicking 2 collapses 1 and
     * expands 2, and clicking 2 again leaves every group collapsed.
     */
    private void toggleGroup(int postion) {
        for (int i = 0; i < guideList.size(); i++) {
            // A position that matches no index takes the else branch for every group, collapsing
            // all of them.
            if (i == postion) {
                if (guideList.get(i).isCheck()) {
                    guideList.get(i).setCheck(false);
                    expandableListView.collapseGroup(i);
                } else {
                    guideList.get(i).setCheck(true);
                    expandableListView.expandGroup(i);
                }
            } else {
                guideList.get(i).setCheck(false);
                expandableListView.collapseGroup(i);
            }
        }
    }

}
