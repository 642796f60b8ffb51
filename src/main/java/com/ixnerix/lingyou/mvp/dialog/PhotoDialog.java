/*
 * Shows a full-width dialog at the bottom of the screen with camera, gallery and cancel buttons.
 * onCreate points all three buttons at this dialog's onClick, which routes by view id. Camera and
 * gallery only notify the PhotoListener and leave the dialog open, so the caller decides when to
 * close it. Cancel only dismisses.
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

import com.blankj.utilcode.utils.ScreenUtils;
import com.ixnerix.lingyou.R;

public class PhotoDialog extends Dialog implements View.OnClickListener {
    Button btn_zl_camera;
    Button btn_zl_photo;
    Button btn_zl_cancel;
    /**
     * Only the (Context, PhotoListener) constructor sets this; the other constructors leave it
     * null.
     */
    private PhotoListener photoListener;

    /**
     * Callbacks for the two picture sources; neither carries data, so the caller starts the camera
     * or picker itself.
     */
    public interface PhotoListener {
        void onPhotoCamera();
        void onPhotoPic();
    }

    public PhotoDialog(Context context, PhotoListener photoListener) {
        super(context, R.style.back_dialog);
        this.photoListener=photoListener;
    }

    public PhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PhotoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_head_photo);
        btn_zl_camera = (Button) findViewById(R.id.btn_zl_camera);
        btn_zl_photo = (Button) findViewById(R.id.btn_zl_photo);
        btn_zl_cancel = (Button) findViewById(R.id.btn_zl_cancel);
        // All three buttons share this dialog as listener, so onClick must tell them apart by view
        // id.
        btn_zl_camera.setOnClickListener(this);
        btn_zl_photo.setOnClickListener(this);
        btn_zl_cancel.setOnClickListener(this);

        // Window sizing runs after setContentView so the content exists when the attributes are
        // applied.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(); // 宽度
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM); // 显示在底部
    }

    @Override
    public void onClick(View v) {
        // An id not listed falls through and does nothing. Only cancel closes the dialog here.
        switch (v.getId()) {
            case R.id.btn_zl_camera:
                photoListener.onPhotoCamera();
                break;
            case R.id.btn_zl_photo:
                photoListener.onPhotoPic();
                break;
            case R.id.btn_zl_cancel:
                dismiss();
                break;
        }
    }

}
