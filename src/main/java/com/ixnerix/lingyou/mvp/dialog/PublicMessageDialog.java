/*
 * Shows a centered, full-width message dialog whose title, body and confirm-button text come from
 * the constructor. Confirm calls PublicMessageListener.onCommit and then dismisses. Cancel
 * dismisses without any callback, so the listener only hears about confirmation.
 */
package com.ixnerix.lingyou.mvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.ixnerix.lingyou.R;

/**
 * 消息提示弹窗
 */
public class PublicMessageDialog extends Dialog {
    /**
     * This and the three strings below are set only by the five-argument constructor. The other
     * constructors leave them null.
     */
    private PublicMessageListener publicMessageListener;
    private String mTitle;
    private String mContent;
    private String mCommit;

    public interface PublicMessageListener {
        void onCommit();
    }

    public PublicMessageDialog(Context context, PublicMessageListener publicMessageListener, String title, String content, String commit) {
        super(context, R.style.back_dialog);
        this.mTitle = title;
        this.mContent = content;
        this.mCommit = commit;
        this.publicMessageListener = publicMessageListener;
    }

    public PublicMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PublicMessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_public_message);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(); // 宽度
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_commit = (TextView) findViewById(R.id.tv_commit);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_title.setText(mTitle);
        tv_content.setText(mContent);
        // The caller's text replaces whatever label the layout gives the confirm button.
        tv_commit.setText(mCommit);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies before closing, so the listener runs while the dialog is still showing.
                publicMessageListener.onCommit();
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
