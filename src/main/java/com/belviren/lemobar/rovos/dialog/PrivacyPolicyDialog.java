/*
 * Shows a protocol dialog four-fifths of the screen wide. Its third text view holds a string
 * resource with two clickable ranges that open the user-agreement and privacy-policy web pages.
 * Two other text views report taps to an optional listener with a type code: 1 for the second view
 * and 0 for the first. The listener is supplied through setListener after construction.
 */
package com.belviren.lemobar.rovos.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.ConstraintTextBinding;

import app.util.AppConfig;
import app.util.DisplayUtils;
import app.util.Logger;

import com.belviren.commonlib.base.BaseDialog;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.ActivityLauncher;

import androidx.annotation.NonNull;

import androidx.annotation.NonNull;

public class PrivacyPolicyDialog extends BaseDialog<ConstraintTextBinding> {

    private OnProtocolClickListener listener;

    public PrivacyPolicyDialog(Context ctx, int resId) {
        // The width is computed with integer arithmetic; a 1080 px wide screen gives 1080 * 4 / 5
        // = 864 px.
        super(ctx, resId, false, DisplayUtils.screenWidth * 4 / 5);
        final ConstraintTextBinding binding = this.binding;
        final AppCompatTextView thirdText = binding.thirdText;
        final TextView firstText = binding.firstText;
        final TextView secondText = binding.secondText;
        setupLinkText(ctx, thirdText);
        // 设置点击事件
        secondText.setOnClickListener(this::onUserAgreementClick);
        firstText.setOnClickListener(this::onPrivacyPolicyClick);
    }

    @Override
    public ConstraintTextBinding createBinding() {
        return ConstraintTextBinding.inflate(getLayoutInflater());
    }

    private void onUserAgreementClick(View view) {
        // Without a listener set, taps on these views do nothing; this view reports type 1.
        if (listener != null) {
            listener.onProtocolClick(1);
        }
    }

    private void onPrivacyPolicyClick(View view) {
        // This view reports type 0 to the same listener.
        if (listener != null) {
            listener.onProtocolClick(0);
        }
    }

    /**
     * The link ranges are fixed character offsets, 11 to 20 and 21 to 30 with exclusive ends, so
     * each covers nine characters of the resource text. Text whose wording or translation moves
     * the phrases leaves links on the wrong characters, and text shorter than 30 characters makes
     * setSpan throw.
     */
    private void setupLinkText(final Context context, AppCompatTextView textView) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // 获取文本内容
        String policyText = context.getString(R.string.dialog_privacy_policy);
        spanBuilder.append(policyText);

        // 设置可点击的URL部分
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // After logging, the tapped view's highlight colour is set to transparent so the
                // pressed span is not tinted, and then the page opens.
                Logger.info("点击了用户协议");
                ((AppCompatTextView) view).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                ActivityLauncher.openWebPage(AppConfig.userAgreementUrl, "");
            }

            // Overrides the default link drawing: no underline and light grey text.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去除下划线
                ds.setColor(Color.LTGRAY);
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Logger.info("点击了隐私政策");
                ((AppCompatTextView) view).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                ActivityLauncher.openWebPage(AppConfig.privacyPolicyUrl, "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去除下划线
                ds.setColor(Color.LTGRAY);
            }
        };
        spanBuilder.setSpan(userAgreementSpan, 11, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(privacyPolicySpan, 21, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Two separate colour spans are needed because a span object can be attached at only one
        // range in a Spannable; setting the same object again would move it.
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));

        spanBuilder.setSpan(blueSpan, 11, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(blueSpan2, 21, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan objects; without
        // it the links would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanBuilder);
    }

    public void setListener(OnProtocolClickListener mProtocolDialogListener) {
        this.listener = mProtocolDialogListener;
    }

    public interface OnProtocolClickListener {
        void onProtocolClick(int clickType);
    }
}
