/*
 * Shows a single app-wide loading dialog. The static show helpers build a BaseDialog from
 * dialog_loading_layout and keep it in the static loadDialog, and dismiss closes it and drops the
 * reference. Only one dialog exists at a time, because show returns early while loadDialog is
 * showing. A non-cancelable dialog ignores outside touches and answers the back key with a toast
 * of its message instead of closing.
 */
package com.ixnerix.lingyou.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnerix.lingyou.R;

public class BaseDialog extends Dialog {
    /**
     * The only shared state: set by show and cleared by dismiss; being static, it keeps the
     * context it was built with until dismissed.
     */
    private static BaseDialog loadDialog;

    public static BaseDialog getLoadDialog() {
        return loadDialog;
    }

    /**
     * Assigned in the constructor before setparams reads it, so that order must stay.
     */
    private boolean cancelable = true;
    private String tipMsg;

    public BaseDialog(Context context, boolean cancelable, String msg) {
        super(context);
        this.cancelable = cancelable;
        this.tipMsg = msg;
        // The theme is set before setContentView so the layout is inflated with it.
        getContext().setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        setContentView(R.layout.dialog_loading_layout);
        setparams();
        TextView tv = ((TextView) findViewById(R.id.id_tv_loadingmsg));

        // The message view is shown only for a non-empty msg; null or "" leaves the layout's
        // default visibility.
        if (!TextUtils.isEmpty(msg)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        }
    }

    private void setparams() {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(params);
        // Makes the window background fully transparent, so only the layout's own drawing shows.
        window.getDecorView().getBackground().setAlpha(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so a non-cancelable dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
            Toast.makeText(getContext(), tipMsg, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public static void show(Context context) {
        show(context, null, true);
    }

    public static void show(Context context, String msg) {
        show(context, msg, true);
    }

    public static void showable(Context context, String msg, boolean cancelable) {
        show(context, msg, cancelable);
    }

    public static void show(Context context, int msg) {
        show(context, context.getResources().getString(msg), true);
    }

    private static void show(Context context, String msg, boolean cancelable) {
        // No dialog is built for a finishing activity, as its window is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog already on screen is kept, and the new message and cancelable flag are ignored.
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new BaseDialog(context, cancelable, msg);
        loadDialog.show();

    }

    public static void dismiss(Context context) {
        try {
            // For a finishing caller the dialog is dismissed whether or not it is showing, and the
            // reference cleared.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                if (loadDialog != null) loadDialog.dismiss();
                loadDialog = null;
                return;
            }
            if (loadDialog != null && loadDialog.isShowing()) {
                Context ctx = loadDialog.getContext();
                if (ctx != null && ctx instanceof Activity) {
                    // The dialog's own activity is finishing: the dialog is dismissed before the
                    // window goes, and the reference dropped.
                    if (((Activity) ctx).isFinishing()) {
                        loadDialog.dismiss();
                        loadDialog = null;
                        return;
                    }
                }
                // Reached when the dialog's own context is not a finishing activity; it is
                // dismissed whichever activity asked.
                loadDialog.dismiss();
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure still drops the reference, so the next show builds a new dialog.
            loadDialog = null;
        }

    }
}
