/*
 * Shows a centered, full-width result dialog that displays either the success or the failure
 * section, chosen by isSuccess. It loads an image into iv_successPic in both cases. The
 * tv_guangguang action notifies ReceiveResultListener and then dismisses. The close icon only
 * dismisses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;

/**
 * 领取结果弹窗
 */

public class ReceiveResultDialog extends Dialog {
    /**
     * Found in onCreate; their visibility depends on isSuccess.
     */
    LinearLayout ll_fail;
    LinearLayout ll_success;
    TextView tv_guangguang;
    private ReceiveResultListener resultListener;
    /**
     * Chooses which section is visible. Only the four-argument constructor sets this, mPicUrl and
     * mContext.
     */
    private boolean isSuccess;
    private String mPicUrl;
    /**
     * Passed to ImageLoadUtils; the two-argument and protected constructors leave it null.
     */
    private Context mContext;

    public ReceiveResultDialog(Context context, ReceiveResultListener resultListener, boolean isSuccess, String picUrl) {
        super(context, R.style.back_dialog);
        this.resultListener = resultListener;
        this.isSuccess = isSuccess;
        this.mPicUrl = picUrl;
        this.mContext = context;
    }

    public ReceiveResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReceiveResultDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface ReceiveResultListener {
        void onReceiveSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receiveresult);
        ll_fail = (LinearLayout) findViewById(R.id.ll_fail);
        ll_success = (LinearLayout) findViewById(R.id.ll_success);
        tv_guangguang = (TextView) findViewById(R.id.tv_guangguang);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        ImageView iv_successPic = (ImageView) findViewById(R.id.iv_successPic);
        // The image is requested whatever the result, using mPicUrl appended to a fixed base
        // address, so mPicUrl is treated as a relative path.
        ImageLoadUtils.loadNormalImg(iv_successPic, mContext, "http://img.example/" + mPicUrl);

        // Both sections are set explicitly each time, so exactly one is visible whatever the
        // layout defaults are.
        if (isSuccess) {
            ll_success.setVisibility(View.VISIBLE);
            ll_fail.setVisibility(View.GONE);
        } else {
            ll_fail.setVisibility(View.VISIBLE);
            ll_success.setVisibility(View.GONE);
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(); // 宽度
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.CENTER); // 显示在中间

        tv_guangguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dialog closes. The close icon below closes
                // without any callback.
                resultListener.onReceiveSuccess();
                dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
