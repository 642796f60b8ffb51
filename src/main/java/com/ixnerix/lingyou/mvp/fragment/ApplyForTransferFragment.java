/*
 * Form screen that collects an old and a new game's name, server and role, plus a phone and a QQ
 * number, and submits them through GameTransferPresenter. ButterKnife binds the views in
 * onCreateView. A confirm tap reads and trims every field into the string members, checks them in
 * a fixed order and stops at the first empty one with a toast. The presenter receives the values
 * only when all are filled and the phone passes MobileInfoUtil.isMobileNO. A successful submission
 * calls getApply, which closes the hosting activity, and failures arrive as a long toast.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.apiview.mine.GameTransferView;
import com.ixnerix.lingyou.mvp.model.mine.TransferRecordModel;
import com.ixnerix.lingyou.mvp.presenter.mine.GameTransferPresenter;
import com.ixnerix.lingyou.utils.MobileInfoUtil;
import com.ixnerix.lingyou.utils.ToastUtils;

/**
 * <pre>
 *     description：申请转游
 */
public class ApplyForTransferFragment extends MvpFragment<GameTransferPresenter> implements GameTransferView {
    /**
     * Set by ButterKnife.bind in onCreateView; they are null before that call.
     */
    TextInputEditText et_oldGameName;
    TextInputEditText et_oldServer;
    TextInputEditText et_oldRoleName;
    TextInputEditText et_newGameName;
    TextInputEditText et_newServer;
    TextInputEditText et_newRoleName;
    TextInputEditText et_phoneEt;
    TextInputEditText et_qqEt;

    /**
     * Trimmed values from the last confirm tap. They start empty and are overwritten on every tap,
     * even when validation then stops the submission.
     */
    private String mobile = "";
    private String newAppname = "";
    private String newRolename = "";
    private String newServername = "";
    private String originAppname = "";
    private String originRolename = "";
    private String originServername = "";
    private String qq = "";

    @Override
    protected GameTransferPresenter createPresenter() {
        return new GameTransferPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        view = inflater.inflate(R.layout.fragment_applyfortransfer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void getDataFail(String message) {
        ToastUtils.showLongToast(message);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                mobile = et_phoneEt.getText().toString().trim();
                newAppname = et_newGameName.getText().toString().trim();
                newRolename = et_newRoleName.getText().toString().trim();
                newServername = et_newServer.getText().toString().trim();
                originAppname = et_oldGameName.getText().toString().trim();
                originRolename = et_oldRoleName.getText().toString().trim();
                originServername = et_oldServer.getText().toString().trim();
                qq = et_qqEt.getText().toString().trim();
                // Checks run in this order: old game, old server, old role, new game, new server,
                // new role, phone, QQ. Only the first missing value is reported. Input made only
                // of spaces counts as empty because it was trimmed above.
                if (StringUtils.isEmpty(originAppname)) {
                    ToastUtils.showShortToast("请输入旧游戏名称！");
                    return;
                }
                if (StringUtils.isEmpty(originServername)) {
                    ToastUtils.showShortToast("请输入旧游戏区服！");
                    return;
                }
                if (StringUtils.isEmpty(originRolename)) {
                    ToastUtils.showShortToast("请输入旧游戏角色名！");
                    return;
                }
                if (StringUtils.isEmpty(newAppname)) {
                    ToastUtils.showShortToast("请输入新游戏名称！");
                    return;
                }
                if (StringUtils.isEmpty(newServername)) {
                    ToastUtils.showShortToast("请输入新游戏区服！");
                    return;
                }
                if (StringUtils.isEmpty(newRolename)) {
                    ToastUtils.showShortToast("请输入新游戏角色名！");
                    return;
                }
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast("请输入手机号码！");
                    return;
                }
                if (StringUtils.isEmpty(qq)) {
                    ToastUtils.showShortToast("请输入QQ号码！");
                    return;
                }
                // The phone format is checked only after every field is filled, so an empty phone
                // gets the empty-field toast rather than the invalid-number one.
                if (MobileInfoUtil.isMobileNO(mobile)) {
                    // Arguments follow the presenter's parameter order, not the screen order: the
                    // phone comes first, then the new values, then the original ones, then QQ.
                    mvpPresenter.loadApply(mobile, newAppname, newRolename, newServername, originAppname,
                            originRolename, originServername, qq);
                } else {
                    ToastUtils.showShortToast("请输入正确的手机号码！");
                }
                break;
        }
    }

    @Override
    public void getApply() {
        // Runs after a successful submission; finishing the activity takes this fragment down with
        // it.
        getActivity().finish();
    }

    @Override
    public void getLog(TransferRecordModel log) {

    }

}
