package com.belviren.lemobar.rovos.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.FormLayoutBinding;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.UpdateBean;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.CommonUtils;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.dialog.UpdateDialog;
import com.belviren.lemobar.rovos.util.ActivityLauncher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppConfig;
import app.util.Logger;
import app.util.ThreadHelper;

import androidx.annotation.NonNull;

public final class LoginActivity extends BaseActivity<FormLayoutBinding> implements View.OnClickListener {

    private LoadingDialog loadingDialog;
    private AppCompatTextView tvAgreement;
    private AppCompatEditText phoneEdit, codeEdit;
    private AppCompatButton smsButton, loginButton;
    private UpdateDialog updateDialog;
    /**
     * The timer runs 59900 ms with 1 s ticks, and onTick divides by 1000 with truncation, so the
     * first label reads 59 and the count goes down from there.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(59900, 1000) {

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // smsButton is assigned only inside the onCreate task, so it can still be null when a
            // timer callback runs.
            if(smsButton != null) {
                smsButton.setText(getString(R.string.login_btn_count_down, millisUntilFinished / 1000));
            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            // When the countdown ends, the label goes back to its normal text and the button is
            // enabled again, so the user can ask for another code.
            if(smsButton != null) {
                smsButton.setText(getString(R.string.login_btn_get_sms_code));
                smsButton.setEnabled(true);
            }
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    };

    /**
     * Create a binding
     */
    @Override
    public FormLayoutBinding createBinding() {
        return FormLayoutBinding.inflate(getLayoutInflater());
    }

    /**
     * Checks for app updates from the server.
     * Makes an HTTP request to check if a new version is available.
     * Shows an update dialog if a newer version is found.
     */
    private void checkUpdate() {
        RetrofitClient.getService().getUpdateInfo()
            .compose(new ResponseTransformer<>())
            .subscribe(result -> handleUpdateResult(result));
    }

    /**
     * Dismisses the loading dialog if it is currently showing.
     * This hides the loading spinner/progress indicator.
     * Can be called to dismiss loading after request completes or fails.
     */
    private void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handles the response from the server for an update API call.
     * If an update is available and its version is newer, shows an update dialog.
     * Otherwise does nothing if no update is available.
     *
     * @param response the response from the server containing update info
     */
    private void handleUpdateResult(ApiResponse<UpdateBean> response) {
        // need to update proceed
        if (response.code == ApiResponse.CODE_OK && !TextUtils.isEmpty(response.data.getUrl()) && CommonUtils.compareVersion(response.data.getVersion(), AppConfig.versionName) > 0) {
            // The dialog appears only when code is 1, the URL is non-empty and the server version
            // compares greater than AppConfig.versionName.
            Logger.info("version=" + response.data.getVersion() + ",SystemVal.versionName=" + AppConfig.versionName);
            // Only an updateForce value of exactly 1 makes the update mandatory. Any other value
            // lets the dialog treat it as optional.
            showUpdateDialog(response, response.data.getUpdateForce() == 1);
        }
    }

    /**
     * On click listener for view.
     */
    @Override
    public void onClick(View v) {
        if (v == smsButton) {
            requestSmsCode();
        } else if(v == loginButton) {
            login();
        }
    }

    /**
     * Handles the response from requesting an SMS code.
     * If successful, focuses on the code input field.
     * If failed, shows error toast, cancels timers, and re-enables buttons.
     *
     * @param response The API response containing the result
     */
    private void handleSmsCodeResult(ApiResponse<?> response) {
        Logger.info("发送短信：" + response.code);
        // On failure this undoes what requestSmsCode did before sending: it stops the countdown,
        // re-enables the button and restores its label, so the user can retry at once instead of
        // waiting about 60 s.
        if(response.code == ApiResponse.CODE_OK) {  // success
            codeEdit.requestFocus();
        } else {
            countDownTimer.cancel();
            smsButton.setEnabled(true);
            smsButton.setText(R.string.login_btn_get_sms_code);
            ToastUtils.showLong(R.string.please_get_sms_code_again);
        }
    }

    /**
     * Both fields are trimmed before they are checked and sent. An empty phone is reported before
     * the code is looked at. The phone format is not checked here, only by the text watchers that
     * enable the button.
     */
    private void login() {
        Editable phoneEditable = phoneEdit.getText();
        Editable codeEditable = codeEdit.getText();
        final String phone;
        final String code;
        if (phoneEditable == null || TextUtils.isEmpty(phoneEditable.toString().trim())) {
            ToastUtils.showToast(R.string.please_input_phone_number);
            return;
        } else {
            phone = phoneEditable.toString().trim();
        }

        if (codeEditable == null || TextUtils.isEmpty(codeEditable.toString().trim())) {
            ToastUtils.showToast(R.string.login_phone_code_hint);
            return;
        } else {
            code = codeEditable.toString().trim();
        }
        // The button stays disabled while the request is pending so a second tap cannot send a
        // duplicate login. onFailure re-enables it at once, and onSuccess re-enables it after 500
        // ms.
        showLoadingDialog();
        loginButton.setEnabled(false);
        UserManager.getInstance().login(phone, code, new UserManager.LoginCallback() {
            /**
             * 成功
             */
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                ActivityLauncher.openMain(LoginActivity.this);
                // finish() runs after the main screen is opened, so this login screen does not
                // stay on the back stack.
                finish();
                // enableLogin is this callback's own method, not the activity's. It runs on the
                // main thread 500 ms after the activity has been finished.
                ThreadHelper.postToMainDelayed(this::enableLogin, 500);
            }

            /**
             * 失败
             */
            @Override
            public void onFailure(int reason) {
                dismissLoadingDialog();
                loginButton.setEnabled(true);
            }

            private void enableLogin() {
                loginButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // All view fields are assigned only in the task's onPostExecute. Until then they are null,
        // which is why the dialog helpers and timer callbacks check for null.
        super.onCreate(savedInstanceState);

        /** Runs the view setup as a named task */
        TaskRunner.execute("LoginActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPostExecute(Integer integer) {
                // The dialog cannot be dismissed by the user, so it stays up until a login
                // callback calls dismissLoadingDialog.
                loadingDialog = new LoadingDialog.LoadingDialogBuilder(LoginActivity.this).setMessage("").setCancelable(false).setCanceledOnTouchOutside(false).build();
                tvAgreement = binding.subtitleText;
                // The binding names do not match the roles: emailInput holds the phone number,
                // nameInput the SMS code, cancelButton requests the code, and submitButton logs
                // in.
                phoneEdit = binding.emailInput;
                codeEdit = binding.nameInput;
                smsButton = binding.cancelButton;
                loginButton = binding.submitButton;
                smsButton.setOnClickListener(LoginActivity.this);
                loginButton.setOnClickListener(LoginActivity.this);
                // Login starts disabled, and only the two text watchers below ever enable it.
                loginButton.setEnabled(false);

                /** call login text agreement */
                setAgreementText();
                /** call update */
                checkUpdate();
                /** add listener */
                codeEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Editable phone = phoneEdit.getText();
                        // Login is enabled only when the code is non-blank and the phone is
                        // non-blank and passes isPhoneValid. Each field has a watcher so a change
                        // to either one re-evaluates the rule.
                        loginButton.setEnabled(!TextUtils.isEmpty(s) && s.toString().trim().length() > 0 && phone != null && !TextUtils.isEmpty(phone.toString().trim()) && CommonUtils.isPhoneValid(phone.toString().trim()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                phoneEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Editable code = codeEdit.getText();
                        // This applies the same rule from the phone side. Both the phone text
                        // and the code text are trimmed before they are checked.
                        loginButton.setEnabled(!TextUtils.isEmpty(s) && CommonUtils.isPhoneValid(s.toString().trim()) && code != null && !TextUtils.isEmpty(code.toString().trim()) && code.toString().trim().length() > 0);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        });
    }

    /**
     * Sends a request to the server to get an SMS verification code.
     * Validates the phone number entered by the user before sending the request.
     * If the phone number is valid, sends an API request to get the SMS code.
     * On success, focuses the code input field. On failure, shows an error toast.
     * Also disables the send button and starts a countdown timer to re-enable it.
     */
    private void requestSmsCode() {
        Editable editable = phoneEdit.getText();
        if (editable == null || TextUtils.isEmpty(editable.toString().trim())) {
            ToastUtils.showToast(R.string.please_input_phone_number);
        } else if (!CommonUtils.isPhoneValid(editable.toString().trim())) {
            ToastUtils.showToast(R.string.empty_evaluate_phone_check);
        } else {
            // The button is disabled and the countdown started before the request goes out.
            // handleSmsCodeResult reverses both on a non-1 response, and otherwise onFinish
            // re-enables the button after the countdown.
            smsButton.setEnabled(false);
            countDownTimer.start();
            RetrofitClient.createLoggedTokenService().sendSmsCode(editable.toString().trim())
                .compose(new ResponseTransformer<>())
                .subscribe(stringApiResponse -> handleSmsCodeResult(stringApiResponse));
        }
    }

    /**
     * Sets the spannable text for the login agreement/terms link.
     * Adds colored links without underline for "User Agreement" and "Privacy Policy".
     * Opens the matching page for each link when clicked.
     */
    private void setAgreementText() {
        SpannableStringBuilder spb = new SpannableStringBuilder();
        String appUserAgreement = getString(R.string.login_lmb_agreement);
        String appPrivacyPolicy = getString(R.string.login_lmb_privacy);
        // The formatted string embeds both link labels, and the spans below are placed by
        // searching for those labels in it.
        String value = getString(R.string.login_user_agreement, appUserAgreement, appPrivacyPolicy);
        spb.append(value);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.info("点击了用户协议");
                //After the click event, the default color will appear in TextView. To eliminate the influence of this color, use the following settings：
                ((AppCompatTextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                ActivityLauncher.openWebPage(AppConfig.userAgreementUrl, "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.LTGRAY);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.info("点击了隐私政策");
                //After the click event, the default color will appear in TextView. To eliminate the influence of this color, use the following settings：
                ((AppCompatTextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                ActivityLauncher.openWebPage(AppConfig.privacyPolicyUrl, "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.LTGRAY);
            }
        };
        //Set text display for object
        int indexRegister = value.indexOf(appUserAgreement);
        int indexPrivacy = value.indexOf(appPrivacyPolicy);
        // indexOf gives the first occurrence, or -1 if the template does not contain the label. A
        // -1 start makes setSpan throw, so the template must contain each label verbatim.
        spb.setSpan(clickableSpan1, indexRegister, indexRegister + appUserAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(clickableSpan2, indexPrivacy, indexPrivacy + appPrivacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpanReg = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        ForegroundColorSpan colorSpanPri = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        spb.setSpan(colorSpanReg, indexRegister, indexRegister + appUserAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(colorSpanPri, indexPrivacy, indexPrivacy + appPrivacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spb);
    }

    /**
     * Shows the loading indicator dialog if it exists.
     * Called to indicate a loading state.
     */
    private void showLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.showLoading();
        }
    }

    /**
     * Shows the update dialog with the given update info.
     *
     * @param response The update api response
     * @param isMustToUpdate Whether this is a forced update
     */
    private void showUpdateDialog(final ApiResponse<UpdateBean> response, final boolean isMustToUpdate) {
        // The dialog is built once and reused. Later calls refresh the text shown, but the
        // constructor's data and force flag stay those of the first call.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this, R.style.MyDialogStyle, response.data, isMustToUpdate);
        }
        updateDialog.getConfirmButton().setSelected(true);
        updateDialog.showContent(getString(R.string.find_new_version), false, "", getString(R.string.update_two_level_title, getString(R.string.app_cus_name), response.data.getVersion()), response.data.getContent());
        updateDialog.show();
    }

    /**
     * Called when the activity is ending - release resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops ticks that would otherwise keep updating the button after the activity
        // is destroyed.
        if(null != countDownTimer) {
            countDownTimer.cancel();
        }

        if (null != loadingDialog) {
            loadingDialog.release();
        }
        if (updateDialog != null){
            updateDialog.dismiss();
            updateDialog.cancelPermissionRequest();
        }
    }
}
