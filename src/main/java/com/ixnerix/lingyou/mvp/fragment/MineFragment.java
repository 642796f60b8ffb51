/*
 * Shows the user's profile page and routes taps on its rows to other screens. Login state is read
 * as whether cApplication holds a non-empty phone. initView switches between the logged-out prompt
 * and the profile panel. While logged in, initData asks MinePresenter for the user centre and the
 * unread flag. The presenter answers through the MineView callbacks, which fill the header fields
 * and the unread dot. Both steps repeat on each resume, and the user centre is also reloaded after
 * an OK activity result.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.activity.LoginActivity;
import com.ixnerix.lingyou.mvp.activity.home.MessageActivity;
import com.ixnerix.lingyou.mvp.activity.mine.CserviceActivity;
import com.ixnerix.lingyou.mvp.activity.mine.GameTransferActivity;
import com.ixnerix.lingyou.mvp.activity.mine.GiftBagActivity;
import com.ixnerix.lingyou.mvp.activity.mine.MineGameActivity;
import com.ixnerix.lingyou.mvp.activity.mine.PersonalInfoActivity;
import com.ixnerix.lingyou.mvp.activity.mine.PlatformActivity;
import com.ixnerix.lingyou.mvp.activity.mine.RebateActivity;
import com.ixnerix.lingyou.mvp.activity.mine.SettingActivity;
import com.ixnerix.lingyou.mvp.activity.mine.VouchersActivity;
import com.ixnerix.lingyou.mvp.apiview.mine.MineView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;
import com.ixnerix.lingyou.mvp.presenter.mine.MinePresenter;
import com.ixnerix.lingyou.utils.MobileInfoUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.CircleImageView;

/**
 * 我的
 */
public class MineFragment extends MvpFragment<MinePresenter> implements MineView {
    private static final String TAG = "MineFragment";
    CircleImageView ci_headimg;
    TextView tv_nickName;
    TextView tv_phone;
    TextView tv_platformMoney;
    TextView tv_cashcoupon;
    ImageView iv_renzheng;
    TextView tv_denglu;
    LinearLayout ll_yidenglu;
    View v_oval;
    /**
     * Holds the last non-null user-centre response; it stays null until one arrives and is what
     * the profile and platform-money rows pass on.
     */
    private UserCenterModel mUserCenterModel;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind must come before initView, which reads tv_denglu and ll_yidenglu.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panel switch and the fetch run again on each resume, so data changed on another
        // screen is reloaded when the user returns.
        initView();
        initData();
    }

    /**
     * An empty stored phone counts as logged out. This runs when the view is created and on each
     * resume, so a login or logout made elsewhere switches these panels.
     */
    private void initView() {
        if (StringUtils.isEmpty(cApplication.getPhone())) {
            tv_denglu.setVisibility(View.VISIBLE);
            ll_yidenglu.setVisibility(View.GONE);
        } else {
            tv_denglu.setVisibility(View.GONE);
            ll_yidenglu.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // While logged out, no request is sent and the profile texts keep whatever they last
        // showed behind the hidden panel.
        if (!StringUtils.isEmpty(cApplication.getPhone())) {
            mvpPresenter.loadUserCenter();
            mvpPresenter.loadUnreadMsg();

        }
    }

    /**
     * Dispatches on the clicked view's ID; settings, gift bag, my games, vouchers, profile and
     * platform money open without a login check in this method.
     */
    public void onViewClicked(View view) {
        AppParam appParam;
        switch (view.getId()) {
            case R.id.iv_setting:
            case R.id.ll_setting:
                activityManager.toNextActivity(getActivity(), SettingActivity.class, null, true);
                break;
            case R.id.ll_giftbag:
                activityManager.toNextActivity(getActivity(), GiftBagActivity.class, null, true);
                break;
            //游戏转移
            case R.id.ll_gameTransfer:
                // Here and in the next three cases, with no stored phone the login screen is
                // opened for a result instead of the target screen.
                if (StringUtils.isEmpty(cApplication.getPhone())) {
                    activityManager.toNextActivityForResult(getActivity(), LoginActivity.class, null, false);
                } else {
                    activityManager.toNextActivity(getActivity(), GameTransferActivity.class, null, false);
                }
                break;
            case R.id.ll_kefu:
                if (StringUtils.isEmpty(cApplication.getPhone())) {
                    activityManager.toNextActivityForResult(getActivity(), LoginActivity.class, null, false);
                } else {
                    activityManager.toNextActivity(getActivity(), CserviceActivity.class, null, false);
                }
                break;
            case R.id.iv_message://消息
                if (StringUtils.isEmpty(cApplication.getPhone())) {
                    activityManager.toNextActivityForResult(getActivity(), LoginActivity.class, null, false);
                } else {
                    activityManager.toNextActivity(getActivity(), MessageActivity.class, null, false);
                }
                break;
            case R.id.ll_rebate://返利
                if (StringUtils.isEmpty(cApplication.getPhone())) {
                    activityManager.toNextActivityForResult(getActivity(), LoginActivity.class, null, false);
                } else {
                    activityManager.toNextActivity(getActivity(), RebateActivity.class, null, false);
                }
                break;
            case R.id.ll_minegame:
                activityManager.toNextActivity(getActivity(), MineGameActivity.class, null, true);
                break;
            case R.id.ll_vouchers://我的优惠券
                // The user's coupons by status, in VouchersActivity.
                activityManager.toNextActivityForResult(getActivity(), VouchersActivity.class, null, true);
                break;
            case R.id.ll_top://个人信息
                // Passes mUserCenterModel as it stands, which is null if no user-centre response
                // has been received yet.
                appParam = new AppParam();
                appParam.setUserInfo(mUserCenterModel);
                activityManager.toNextActivityForResult(getActivity(), PersonalInfoActivity.class, appParam, true);
                break;
            case R.id.ll_pingtaibi://平台币
                appParam = new AppParam();
                appParam.setUserInfo(mUserCenterModel);
                activityManager.toNextActivityForResult(getActivity(), PlatformActivity.class, appParam, true);
                break;
        }
    }

    @Override
    public void getUploadFile(String headPhoto) {

    }

    @Override
    public void getSetUserInfo() {

    }

    @Override
    public void getGetUserCenter(UserCenterModel userCenterModel) {
        // A null response is ignored, so the previous values stay on screen.
        if (userCenterModel != null) {
            mUserCenterModel = userCenterModel;
            ImageLoadUtils.loadNormalImg(getActivity(), userCenterModel.getIconUrl(), R.mipmap.denglu_touxiangkuang, R.mipmap.denglu_touxiangkuang, ci_headimg);
            tv_nickName.setText(userCenterModel.getNickName());
            tv_phone.setText(MobileInfoUtil.phoneEncrypt(userCenterModel.getMobile()));
            tv_platformMoney.setText(userCenterModel.getPayPlatformMoney());
            tv_cashcoupon.setText(userCenterModel.getCouponNum());
            // Only the exact string "0" selects the unverified image; any other value, including
            // null, selects the verified one.
            if ("0".equals(userCenterModel.getIdCardInfo().getIdcardVerify())) {
                iv_renzheng.setImageResource(R.mipmap.weishiming_tu);
            } else {
                iv_renzheng.setImageResource(R.mipmap.yishiming_tu);
            }
        }
    }

    @Override
    public void getDataFail(String errorInfo) {
        // Null or empty error text is dropped, so failures with no message raise no toast.
        if (!StringUtils.isEmpty(errorInfo)) {
            ToastUtils.showLongToast(errorInfo);
        }
    }

    @Override
    public void getIDCard() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityManager.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only the user centre is reloaded here; the unread flag is fetched again by initData
            // on the next resume.
            mvpPresenter.loadUserCenter();
        }
    }

    @Override
    public void getUnreadMsg(boolean isUnread) {
        // The flag is stored on cApplication and also drives the dot, which is visible only when
        // there are unread messages.
        cApplication.setUnreadMsg(isUnread);
        v_oval.setVisibility(isUnread ? View.VISIBLE : View.GONE);
    }
}
