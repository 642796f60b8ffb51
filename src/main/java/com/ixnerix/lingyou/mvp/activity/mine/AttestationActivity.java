/*
 * Shows a user's real-name verification state and lets an unverified user submit a name and ID
 * number. initView reads the user info passed in the launching intent's "param" extra and shows
 * either the verified details or the input form. Two text watchers change the commit button's
 * background as the fields fill. Submitting checks the ID format locally before calling the
 * presenter, and getIDCard closes the screen with RESULT_OK, as the back button does.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.apiview.mine.MineView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;
import com.ixnerix.lingyou.mvp.presenter.mine.MinePresenter;
import com.ixnerix.lingyou.utils.StringUtils;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.VerificationUtils;
import com.ixnerix.lingyou.view.CustomizeEditText;

public class AttestationActivity extends MvpActivity<MinePresenter> implements MineView {


    TextView txt_title;

    CustomizeEditText et_idcard;

    CustomizeEditText et_name;

    Button bt_commit;

    LinearLayout ll_Verify;

    LinearLayout ll_noVerify;

    TextView tv_idCard;

    TextView tv_realName;

    /**
     * Taken from the launch intent; initView reads it and its IdCardInfo right away, so a caller
     * has to pass a populated param.
     */
    private UserCenterModel userCenterModel;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);
        txt_title.setText("实名认证");
        initView();
    }



    private void initView(){
        Intent intent = getIntent();
        if (intent != null){
            // The caller must put an AppParam carrying user info under the "param" key;
            // getUserInfo is called on it directly.
            AppParam appParam = (AppParam) intent.getSerializableExtra("param");
            userCenterModel = appParam.getUserInfo();
            UserCenterModel.IdCardInfoBean idCardInfoBean = userCenterModel.getIdCardInfo();
            // Only the exact string "0" counts as unverified; any other value, including null,
            // shows the verified panel.
            if ("0".equals(idCardInfoBean.getIdcardVerify())) {
                ll_Verify.setVisibility(View.GONE);
                ll_noVerify.setVisibility(View.VISIBLE);
            } else {
                ll_Verify.setVisibility(View.VISIBLE);
                ll_noVerify.setVisibility(View.GONE);
                // The verified name and ID number pass through StringUtils.handleName and
                // handleIdCard before display.
                tv_realName.setText(StringUtils.handleName(idCardInfoBean.getRealName()));
                tv_idCard.setText(StringUtils.handleIdCard(idCardInfoBean.getIdcard()));
            }
        }

        et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button gets the active background only when both trimmed fields are
                // non-empty; each watcher checks its own text plus the other field, so the state
                // matches whichever field changes last. Only the background changes; clicks still
                // reach onViewClicked, which repeats the emptiness check.
                if (com.blankj.utilcode.utils.StringUtils.isEmpty(s.toString().trim())||com.blankj.utilcode.utils.StringUtils.isEmpty(et_name.getText().toString().trim())){
                    bt_commit.setBackgroundResource(R.drawable.shape_bebe_f18);
                }else {
                    bt_commit.setBackgroundResource(R.drawable.shape_fit_login);
                }
            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (com.blankj.utilcode.utils.StringUtils.isEmpty(s.toString().trim())||com.blankj.utilcode.utils.StringUtils.isEmpty(et_idcard.getText().toString().trim())){
                    bt_commit.setBackgroundResource(R.drawable.shape_gray_f18);
                }else {
                    bt_commit.setBackgroundResource(R.drawable.shape_fit_login);
                }
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back also returns RESULT_OK with an empty intent, so the caller gets the same
                // result whether or not verification happened.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            case R.id.bt_commit:
                String name = et_name.getText().toString().trim();
                String Id_Card = et_idcard.getText().toString().trim();
                // If either field is empty, the tap does nothing and shows no message; only a
                // non-empty pair reaches the ID format check.
                if (!com.blankj.utilcode.utils.StringUtils.isEmpty(name)&&!com.blankj.utilcode.utils.StringUtils.isEmpty(Id_Card)){
                    if (VerificationUtils.isIdCardNum(Id_Card)) {
                        // The ID number is passed first, then the name.
                        mvpPresenter.loadIdAuth(Id_Card,name);
                    } else {
                        ToastUtils.showShortToast("身份证号码不正确！");
                    }
                }
                break;
        }
    }

    @Override
    public void getUnreadMsg(boolean isUnread) {

    }

    @Override
    public void getUploadFile(String url) {

    }

    @Override
    public void getGetUserCenter(UserCenterModel userCenterModel) {

    }

    @Override
    public void getSetUserInfo() {

    }

    /**
     * Closes the screen with RESULT_OK and an empty intent, the same result the back button gives.
     */
    @Override
    public void getIDCard() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void getDataFail(String s) {
        // The presenter's message s is not shown; every failure gives the same fixed
        // verification-failed toast.
        ToastUtils.showShortToast("实名认证失败，请检查输入的信息!");
    }
}
