/*
 * Shows one message passed in by the starting Intent and reports it to HomePresenter through
 * loadReadMessage. initView copies the message's formatted time, title and description into the
 * three text views. Of the HomeView callbacks, only getDataFail acts, showing the error as a long
 * toast. Back finishes with RESULT_OK and an empty Intent.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.apiview.home.HomeView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.home.CouponPackModel;
import com.ixnerix.lingyou.mvp.model.home.FloatWindowModel;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.mvp.model.home.MessageModel;
import com.ixnerix.lingyou.mvp.presenter.home.HomePresenter;
import com.ixnerix.lingyou.utils.ToastUtils;

import java.util.List;

public class MessageDetailsActivity extends MvpActivity<HomePresenter> implements HomeView {

    TextView txt_title;
    TextView tv_date;
    TextView tv_name;
    TextView tv_content;
    private AppParam appParam;
    private MessageModel messageModel;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(MessageDetailsActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetails);
        // The title is a fixed string, not taken from the message.
        txt_title.setText("游戏名/平台币");
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            appParam = (AppParam) intent.getSerializableExtra("param");
            // The "param" extra must be an AppParam carrying a MessageModel; tv_name gets the
            // message title and tv_content its description.
            messageModel = appParam.getMessageModel();
            tv_date.setText(messageModel.getFormatTime());
            tv_name.setText(messageModel.getTitle());
            tv_content.setText(messageModel.getDescribes());
            // The request is keyed by the message's user-message id and is made only when an
            // Intent is present.
            mvpPresenter.loadReadMessage(messageModel.getUserMessageID());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The caller receives RESULT_OK with no extras.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showLongToast(msg);
    }

    /**
     * These HomeView callbacks do nothing on this screen.
     */
    @Override
    public void getCouponPack(CouponPackModel couponPackModel) {

    }

    @Override
    public void getIndex(HomeModel homeModel) {

    }

    @Override
    public void getUnreadMsg(boolean isUnread) {

    }

    @Override
    public void getCommentList(List<CommentModel> commentModelList) {

    }

    @Override
    public void getGetHomePack() {

    }

    @Override
    public void getGetHomePackFail() {

    }

    @Override
    public void getFloatWindow(FloatWindowModel model) {

    }

    @Override
    public void getMessageList(List<MessageModel> messageModels) {

    }

    @Override
    public void getMessageDel() {

    }

    @Override
    public void getMessageReply() {

    }
}
