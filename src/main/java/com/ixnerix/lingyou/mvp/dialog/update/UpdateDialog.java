/*
 * Shows the app-update dialog in one of two modes chosen by type: a notice offering the new
 * version, or a download view with a progress bar. The owner registers an OnListener and calls
 * dialogShow; in type 1 it also feeds setProgress. Button taps and Back are routed to quxiao,
 * queding or install.
 */
package com.ixnerix.lingyou.mvp.dialog.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerix.lingyou.R;

/**
 * 更新对话框. type 0: the notice (确定 / 取消); type 1: download progress (取消 / 安装).
 * Cancelling by Back counts as 取消.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final int type;
    private OnListener listener;
    private ProgressBar pb_update;
    private TextView tv_update_percent;

    public UpdateDialog(Activity activity, int type, String version, String remark, boolean cancelable) {
        super(activity, R.style.back_dialog);
        this.activity = activity;
        this.type = type;
        setContentView(R.layout.dialog_update);
        // cancelable only governs Back, since outside touches are always switched off on the next
        // line.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);

        TextView title = (TextView) findViewById(R.id.tv_update_title);
        TextView tvRemark = (TextView) findViewById(R.id.tv_update_remark);
        pb_update = (ProgressBar) findViewById(R.id.pb_update);
        tv_update_percent = (TextView) findViewById(R.id.tv_update_percent);
        Button confirm = (Button) findViewById(R.id.bt_update_confirm);
        Button install = (Button) findViewById(R.id.bt_update_install);

        // For type 1 and version "2.1" the title reads 正在下载新版本 v2.1; any other type gets the
        // notice title.
        title.setText((type == 1 ? "正在下载新版本 v" : "发现新版本 v") + version);
        if (TextUtils.isEmpty(remark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(remark);
        }
        if (type == 1) {
            findViewById(R.id.ll_update_progress).setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            install.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.bt_update_cancel).setOnClickListener(this);
        confirm.setOnClickListener(this);
        install.setOnClickListener(this);
        // Dialog.dismiss() does not fire the cancel listener, so this covers only Back, and the 取消
        // button reports quxiao itself; either way quxiao runs once.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.quxiao(UpdateDialog.this.type);
                }
            }
        });
    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    public void dialogShow() {
        // Showing a dialog for a finishing activity can fail on its window token, so in that case
        // the dialog is simply not shown.
        if (activity.isFinishing()) {
            return;
        }
        show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is set after show(); 80% of a 1080-pixel-wide screen gives 864 pixels.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }

    /** percent 0..100; below 0 (unknown length) the bar spins. */
    public void setProgress(int percent) {
        if (percent < 0) {
            pb_update.setIndeterminate(true);
            tv_update_percent.setText("下载中");
        } else {
            // Indeterminate mode is switched off on each known value, so a download that learns
            // its length partway through leaves the spinner; 42 shows as 42%.
            pb_update.setIndeterminate(false);
            pb_update.setProgress(percent);
            tv_update_percent.setText(percent + "%");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_update_cancel) {
            dismiss();
            if (listener != null) {
                listener.quxiao(type);
            }
        } else if (id == R.id.bt_update_confirm) {
            dismiss();
            if (listener != null) {
                listener.queding();
            }
        } else if (id == R.id.bt_update_install) {
            if (listener != null) {
                listener.install();
            }
        }
    }

    /**
     * quxiao receives the dialog type, so one listener can tell a declined notice (0) from a
     * cancelled download (1).
     */
    public interface OnListener {
        void quxiao(int type);

        void queding();

        void install();
    }
}
