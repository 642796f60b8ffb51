/*
 * Shows a full-width wheel picker at the bottom of the screen, listing the getAll() value of each
 * UserBean given to the constructor. Confirm reports the wheel's current index to
 * PublicListDialogListener and then dismisses. Cancel only dismisses. The wheel items are built in
 * the same order as userBeans, so the reported index is a position in that list.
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
import com.ixnerix.lingyou.mvp.model.mine.RebateInfoModel;
import com.ixnerix.lingyou.view.wheelview.ArrayWheelAdapter;
import com.ixnerix.lingyou.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表自定义选择框
 */
public class PublicListDialog extends Dialog {
    private PublicListDialogListener publicListDialogListener;
    private Context mContext;
    /**
     * Read in onCreate to fill the wheel. Only the three-argument constructor sets it, together
     * with the listener.
     */
    private List<RebateInfoModel.UserBean> userBeans;

    public PublicListDialog(Context context, List<RebateInfoModel.UserBean> userBeans, PublicListDialogListener publicListDialogListener) {
        super(context, R.style.back_dialog);
        this.userBeans = userBeans;
        this.mContext = context;
        this.publicListDialogListener = publicListDialogListener;
    }

    public PublicListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PublicListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publiclist);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(); // 宽度
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        final WheelView wheelView = (WheelView) findViewById(R.id.wv_wheelView);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // The current item is set to 1 here, before the adapter is attached further down.
        wheelView.setCurrentItem(1);// 初始化时显示的数据
        wheelView.setTextSize(14.0F);
        wheelView.setCyclic(false);

        // add(i, ...) with i always equal to the current size appends each item. With three beans,
        // wheel items 0, 1 and 2 match userBeans 0, 1 and 2.
        List mList = new ArrayList<>();
        for (int i = 0; i < userBeans.size(); i++) {
            mList.add(i, userBeans.get(i).getAll());
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(mList);
        wheelView.setAdapter(adapter);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, with the wheel's index rather than the
                // bean itself.
                publicListDialogListener.onSelectedClick(wheelView.getCurrentItem()); //获取选择的数据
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

    /**
     * Receives a position in the userBeans list passed to the constructor.
     */
    public interface PublicListDialogListener {
        void onSelectedClick(int currentItem);
    }
}
