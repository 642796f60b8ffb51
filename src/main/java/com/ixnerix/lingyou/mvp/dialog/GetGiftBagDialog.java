/*
 * Shows a centered, screen-wide dialog with the gift-bag code passed to the constructor and a
 * button that copies it. The copy button shows a toast, puts the stored code on the clipboard
 * through StringUtils.copyText and then closes the dialog.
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
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.utils.StringUtils;
import com.ixnerix.lingyou.utils.ToastUtils;

/**
 * 礼包码弹窗
 */
public class GetGiftBagDialog extends Dialog {
    /**
     * The code that is both shown and copied. Only the (Context, String) constructor sets it; the
     * other constructors leave it null.
     */
    private String mGiftbag;

    public GetGiftBagDialog(Context context, String giftBag) {
        super(context, R.style.back_dialog);
        this.mGiftbag = giftBag;
    }

    public GetGiftBagDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GetGiftBagDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_giftbag);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width is forced to the full screen width and applied through setAttributes after the
        // content view is set, so the layout's own width does not limit the dialog.
        layoutParams.width = ScreenUtils.getScreenWidth(); // 宽度
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.CENTER); // 显示在中间
        TextView tv_giftBag = (TextView) findViewById(R.id.tv_giftBag);
        // The label is the fixed prefix followed by mGiftbag, so a null code is shown as the text
        // "null".
        tv_giftBag.setText("礼包码 " + mGiftbag);
        Button bt_copy = (Button) findViewById(R.id.bt_copy);

        bt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortToast("礼包码复制成功");
                // getContext() is the dialog's own context, so nothing outside the dialog needs to
                // be kept for the copy.
                StringUtils.copyText(getContext(), mGiftbag);
                dismiss();
            }
        });
    }
}
