/*
 * Shows a centered, full-width privacy notice whose text has two clickable spans, for the user
 * agreement and the privacy policy. The agree and cancel buttons call into PrivacyListener as
 * well. Agree dismisses first and then notifies, while cancel only notifies and leaves the dialog
 * showing. onCreate finds the views before calling initView, because initView writes into
 * tv_content.
 */
package com.ixnerix.lingyou.mvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.ixnerix.lingyou.R;

/**
 * 隐私政策弹窗
 */

public class PrivacyDialog extends Dialog implements View.OnClickListener{

    /**
     * Target of all four callbacks. It is set only by the (Context, PrivacyListener) constructor.
     */
    private PrivacyListener privacyListener;
    /**
     * Used by the spans to look up the link colour. The protected constructor leaves it null.
     */
    private Context mContext;
    private TextView tv_content, tv_cancel, tv_agreement;

    @Override
    public void onClick(View v) {
        // Agree closes the dialog before telling the listener. Cancel does not close it, so the
        // caller chooses what happens next.
        switch (v.getId()) {
            case R.id.tv_agreement:
                dismiss();
                privacyListener.onAgreementClick();
                break;
            case R.id.tv_cancel:
                privacyListener.onCancelClick();
                break;
        }
    }

    public interface PrivacyListener {
        /**
         * 同意
         */
        void onAgreementClick();
        /**
         * 不同意
         */
        void onCancelClick();
        /**
         * 用户协议
         */
        void onTreatyClick();
        /**
         * 隐私政策
         */
        void onPolicyClick();
    }

    public PrivacyDialog(Context context, PrivacyListener privacyListener) {
        super(context, R.style.back_dialog);
        this.mContext = context;
        this.privacyListener = privacyListener;
    }

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * This constructor leaves both mContext and privacyListener null.
     */
    protected PrivacyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);

        tv_agreement.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(); // 宽度
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.CENTER); // 显示在中间
        // Must come after the findViewById calls above, since initView uses tv_content.
        initView();
    }

    private void initView() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The span offsets below are character indices into this exact string. Counting 18 + 14 +
        // 11 + 6 characters up to 阅读 puts the first 《 at index 49, so 49 to 55 (end exclusive)
        // covers 《用户协议》. After 和 at index 55, 56 to 62 covers 《隐私政策》. Any change to the text
        // before or inside these titles moves the offsets.
        stringBuilder.append("我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人极益，在您使用我们的产品前，请您认真阅读《用户协议》和《隐私政策》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。");

        // 《用户协议》
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                privacyListener.onTreatyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base ClickableSpan draw state applies link colour and underline. Overriding
                // after super replaces the colour and removes the underline.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.c_F84F50));
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 49, 55, 0);

        // 《隐私政策》
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                privacyListener.onPolicyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.c_F84F50));
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 56, 62, 0);

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so neither
        // title would respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE keeps the spans attached to the text that is stored in the view.
        tv_content.setText(stringBuilder, TextView.BufferType.SPANNABLE);
    }
}
