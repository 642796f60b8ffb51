/*
 * Shows one gift pack and lets the user claim it. onCreate reads the pack id from the AppParam in
 * the intent and asks the LiBaoPresenter for the pack's details. getPackDetails stores the result,
 * and setDetails fills the views, hiding the optional sections that are empty. Tapping claim on an
 * unclaimed pack calls loadGetPack. On success, getPack sets isShowGiftDialog and reloads the
 * details, so the next setDetails sees the pack as claimed and shows a dialog with its code.
 * packDetailsModel is the state shared between the callbacks and the click handler.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.apiview.game.LiBaoView;
import com.ixnerix.lingyou.mvp.dialog.GetGiftBagDialog;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.LiBaoModel;
import com.ixnerix.lingyou.mvp.model.game.PackDetailsModel;
import com.ixnerix.lingyou.mvp.model.mine.GiftBagModel;
import com.ixnerix.lingyou.mvp.presenter.game.LiBaoPresenter;
import com.ixnerix.lingyou.utils.StringUtils;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.GameLabelsView;

import java.util.List;

/**
 * @Description: 礼包详情
 */
public class GiftBagDetailActivity extends MvpActivity<LiBaoPresenter> implements LiBaoView {

    TextView txt_title;
    TextView tv_title;
    TextView tv_point;
    ImageView iv_pic;
    LinearLayout ll_shuoming;
    TextView tv_gift;
    TextView tv_packAbstract;
    TextView tv_packMethod;
    TextView tv_date;
    TextView tv_packNotice;
    TextView tv_packName;
    TextView tv_lingqu;
    TextView tv_card;
    LinearLayout ll_packMethod;
    LinearLayout ll_packNotice;
    LinearLayout ll_card;

    private AppParam appParam;
    /**
     * Stays 0 until initData reads the pack id from the intent; every later details request and
     * claim uses this value.
     */
    private int packId = 0;
    /**
     * Null until the first details response; the click handler checks it before opening the game
     * page or claiming.
     */
    private PackDetailsModel packDetailsModel;
    /**
     * Set by getPack and never cleared here, so the dialog appears on each details load after a
     * successful claim.
     */
    private boolean isShowGiftDialog = false; // 是否显示获取礼包成功的弹窗

    @Override
    protected LiBaoPresenter createPresenter() {
        return new LiBaoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftbagdetail);
        txt_title.setText("礼包详情");
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The "param" extra carries the AppParam built by the caller, for example the pack id
            // set by the gift list.
            appParam = (AppParam) intent.getSerializableExtra("param");
            packId = appParam.getPackId();
            requestData();
        }
    }

    /**
     * 获取礼包详情
     */
    private void requestData() {
        // Used both for the first load and for the reload after a claim; the result arrives in
        // getPackDetails.
        mvpPresenter.loadPackDetails(packId);
    }

    /**
     * 加载礼包详情数据
     */
    private void setDetails() {
        // A null response leaves every view as it was.
        if (packDetailsModel != null) {
            // The logo field is a path joined onto a fixed host.
            ImageLoadUtils.loadCornerImage(iv_pic, this, "http://box.app.example/" + packDetailsModel.getPackLogo(), 14);
            tv_title.setText(packDetailsModel.getPackName());
            tv_point.setText(StringUtils.listToString(packDetailsModel.getTypes()));
            /**游戏说明*/
            new GameLabelsView(this, ll_shuoming, packDetailsModel.getLabels(), true);
            String finetopstr = packDetailsModel.getFinetopstr();
            // The blankj StringUtils is written out in full because the app's own StringUtils is
            // imported under the same simple name.
            if (com.blankj.utilcode.utils.StringUtils.isEmpty(finetopstr)) {
                tv_gift.setVisibility(View.GONE);
            } else {
                tv_gift.setVisibility(View.VISIBLE);
                tv_gift.setText(finetopstr);
            }
            tv_packAbstract.setText(packDetailsModel.getPackAbstract());
            String packMethod = packDetailsModel.getPackMethod();
            if (com.blankj.utilcode.utils.StringUtils.isEmpty(packMethod)) {
                ll_packMethod.setVisibility(View.GONE);
            } else {
                ll_packMethod.setVisibility(View.VISIBLE);
                tv_packMethod.setText(packMethod);
            }
            String packNotice = packDetailsModel.getPackNotice();
            if (com.blankj.utilcode.utils.StringUtils.isEmpty(packNotice)) {
                ll_packNotice.setVisibility(View.GONE);
            } else {
                ll_packNotice.setVisibility(View.VISIBLE);
                tv_packNotice.setText(packNotice);
            }
            // Shows the valid range as the start and end times joined by "至".
            tv_date.setText(packDetailsModel.getStartTimes() + "至" + packDetailsModel.getEndTimes());
            tv_packName.setText(packDetailsModel.getPackName());
            /**判断是否已领取*/
            if (packDetailsModel.isIsGet()) {
                tv_lingqu.setBackgroundResource(R.drawable.shape_bebe_f18);
                tv_lingqu.setText("已领取");
                ll_card.setVisibility(View.VISIBLE);
                tv_card.setText("礼包码 " + packDetailsModel.getCard());
                // Only true after a successful claim, so just opening an already claimed pack
                // shows the code row without the dialog.
                if (isShowGiftDialog) {
                    new GetGiftBagDialog(this, packDetailsModel.getCard()).show();
                }
            } else {
                ll_card.setVisibility(View.GONE);
                tv_lingqu.setBackgroundResource(R.drawable.shape_fit_login);
                tv_lingqu.setText("立即领取");
            }
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_gameDetail:
                // The click cases read packDetailsModel, so they wait for the details to load.
                if (packDetailsModel != null) {
                    AppParam appParam = new AppParam();
                    appParam.setGameId(packDetailsModel.getGameId());
                    activityManager.toNextActivity(this, GameDetailActivity.class, appParam, false);
                }
                break;
            case R.id.tv_lingqu:
                // Claims only once details have loaded and the pack is not yet claimed, so tapping
                // "已领取" sends no request.
                if (packDetailsModel != null && !packDetailsModel.isIsGet()) {
                    mvpPresenter.loadGetPack(packId, this);
                }
                break;
            case R.id.bt_copy:
                // Copies the gift code from the loaded model to the clipboard, then confirms with
                // a toast.
                StringUtils.copyText(this, packDetailsModel.getCard());
                ToastUtils.showShortToast("礼包码复制成功");
                break;
        }
    }

    @Override
    public void getPackDetails(PackDetailsModel packDetailsModel) {
        // Replaces the stored model before redrawing, so later clicks act on the newest details.
        this.packDetailsModel = packDetailsModel;
        setDetails();
    }

    @Override
    public void getLiBao(List<LiBaoModel> liBaoModelList) {

    }

    @Override
    public void getPack() {
        // The flag is set before the reload so that the setDetails it triggers shows the code
        // dialog.
        isShowGiftDialog = true;
        requestData();
    }

    @Override
    public void getMyPack(List<GiftBagModel> giftBagModels) {

    }

    @Override
    public void getDataFail(String errorMsg) {
        // A failure only shows the message; the views keep the last details that were loaded.
        ToastUtils.showShortToast(errorMsg);
    }
}
