/*
 * Shows a screen with two panels: one opens the user agreement and the other the privacy policy as
 * web pages. Setup runs through TaskRunner, with the toolbar and title configured in onPreExecute
 * and the panel click listeners attached in onPostExecute.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;
import app.util.AppConfig;
import app.ui.binding.ConstraintPanelBinding;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.ActivityLauncher;

public class AgreementPrivacyActivity extends BaseActivity<ConstraintPanelBinding> {
    private Toolbar toolbar;
    private AppCompatTextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No doInBackground override is given, so the base SimpleTask behaviour runs between the
        // two steps.
        TaskRunner.execute("AgreementPrivacyActivity_onCreate",
                new SimpleTask<Object, Integer, Integer>() {
                    @Override
                    public void onPreExecute() {
                        toolbar = binding.toolbarLayout.toolbar;
                        titleView = binding.toolbarLayout.titleView;

                        //添加Toolbar
                        setSupportActionBar(toolbar);
                        // The home-as-up arrow is enabled and the built-in title is hidden, so the
                        // only visible heading is the custom title view set below.
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                            actionBar.setDisplayShowTitleEnabled(false);
                        }
                        titleView.setText(getString(R.string.user_agreement));
                    }

                    @Override
                    public void onPostExecute(Integer integer) {
                        // Each panel passes its URL from AppConfig to ActivityLauncher.openWebPage
                        // with an empty second argument: the left panel opens the agreement and
                        // the right panel the privacy policy.
                        binding.leftPanel.setOnClickListener(view -> {
                            ActivityLauncher.openWebPage(AppConfig.userAgreementUrl, "");
                        });

                        binding.rightPanel.setOnClickListener(view -> {
                            ActivityLauncher.openWebPage(AppConfig.privacyPolicyUrl, "");
                        });
                    }
                });
    }

    @Override
    public ConstraintPanelBinding createBinding() {
        return ConstraintPanelBinding.inflate(getLayoutInflater());
    }
}
