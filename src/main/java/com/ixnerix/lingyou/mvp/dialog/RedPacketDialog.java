/*
 * Shows a full-width, centred dialog with a remotely loaded gift image, a receive button and a
 * close button. The three-argument constructor stores the listener, context and image path;
 * onCreate inflates the layout, sizes the window and routes all three views to onClick, which
 * forwards taps on the button or image to RedPacketListener.onReceive and dismisses on the close
 * icon.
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
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;

/**
 * 红包弹框
 */
public class RedPacketDialog extends Dialog implements View.OnClickListener {
    private RedPacketListener redPacketListener;
    private ImageView iv_libao;
    private Context mContext;
    private String mImageUrl = "";//默认图片

    public RedPacketDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only this constructor sets redPacketListener, mContext and mImageUrl, so onClick and the
     * image load in onCreate depend on it being the one used.
     */
    public RedPacketDialog(Context context, RedPacketListener redPacketListener, String url) {
        super(context, R.style.back_dialog);
        this.redPacketListener = redPacketListener;
        this.mContext = context;
        this.mImageUrl = url;
    }

    protected RedPacketDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //立即领取
            case R.id.tv_receive:
            // Button and image share one path, so tapping either calls onReceive; the dialog
            // itself is not dismissed here.
            case R.id.iv_libao:
                redPacketListener.onReceive();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redpacket);
        TextView tv_receive = (TextView) findViewById(R.id.tv_receive);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_libao = (ImageView) findViewById(R.id.iv_libao);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog window is widened to the full screen width and centred; this runs after
        // setContentView so the window and layout already exist.
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        // mImageUrl is appended to a fixed base address, so callers pass a path relative to that
        // base.
        ImageLoadUtils.loadNormalImg(iv_libao,mContext,"http://images.example/"+mImageUrl);

        tv_receive.setOnClickListener(this);
        iv_libao.setOnClickListener(this);
        iv_close.setOnClickListener(this);

    }

    public interface RedPacketListener {
        public void onReceive();
    }
}
