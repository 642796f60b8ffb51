/*
 * Shows the settings screen: it fills in the app version and the size of the external cache
 * directory, and mirrors two on/off preferences held by cApplication in checkboxes. Clicks routed
 * from the view binder either open WebViewActivity with an AppParam carrying a URL and title, or
 * open a PublicMessageDialog whose onCommit does the real work for logout and cache clearing. The
 * view fields are filled by SettingActivity$$ViewBinder, so they must be bound before onCreate
 * uses them.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.dialog.PublicMessageDialog;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.utils.FileCacheUtils;
import com.ixnerix.lingyou.utils.Util;

import java.io.File;

/**
 * Description:设置
 */

public class SettingActivity extends MvpActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "SettingActivity";
    /**
     * Package-private so the ViewBinder can assign it; null before bind and after unbind.
     */
    TextView txt_title;
    TextView tv_huancun;
    TextView tv_version;
    Button bt_outLogin;
    CheckBox cb_isAutoClear;
    CheckBox cb_isAutoInstall;
    /**
     * This screen uses no presenter, so the base activity gets null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // txt_title is used right after setContentView, so view binding must already have filled
        // it by this point.
        txt_title.setText("设置");
        initView();
    }

    private void initView() {
        // The checkboxes get their values before their listeners are attached, so these initial
        // values are not written back to cApplication through onCheckedChanged.
        cb_isAutoClear.setChecked(cApplication.getIsAutoClear());
        cb_isAutoInstall.setChecked(cApplication.getIsAutoInstall());
        cb_isAutoInstall.setOnCheckedChangeListener(this);
        cb_isAutoClear.setOnCheckedChangeListener(this);
        tv_version.setText("v"+ Util.getAppVersionName(this));
        String cash = "";
        // Only the external cache directory is measured; if getCacheSize throws, cash keeps its
        // initial value and the label shows no size.
        File yourCacheDir = new File(getExternalCacheDir().getPath(), "");
        try {
            cash = FileCacheUtils.getCacheSize(yourCacheDir);
        }catch (Exception e){
            e.printStackTrace();
        }
        tv_huancun.setText(cash);
    }

    /**
     * One handler for every clickable view wired in the ViewBinder; it branches on the view id,
     * and param is created only in the branches that open a web page.
     */
    public void onViewClicked(View view) {
        AppParam param = null;
        switch (view.getId()) {
            case R.id.bt_outLogin:
                new PublicMessageDialog(this, new PublicMessageDialog.PublicMessageListener() {
                    @Override
                    public void onCommit() {
                        // Clears each stored session field shown here and marks the user logged
                        // out before the main tab screen is started again.
                        cApplication.setPhone(null);
                        cApplication.setAuthToken(null);
                        cApplication.setHeadImage(null);
                        cApplication.setLogin(false);
                        cApplication.setUserName(null);
                        cApplication.setNickName(null);
                        Intent intent = new Intent(SettingActivity.this, MainTabActivity.class);
                        //将intent的FLAG设置成FLAG_ACTIVITY_NEW_TASK后重新启动MainTabActivity
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);//重新启动
                        finish();
                    }
                }, "退出确认", "确定要退出当前账号吗？", "确定").show();
                break;
            case R.id.ll_userAgreement:
                //跳转到用户协议
                param = new AppParam();
                param.setUrl("http://test.h5.app.example/#/userAgreement");
                param.setTitle("用户协议");
                activityManager.toNextActivity(SettingActivity.this, WebViewActivity.class, param, false);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_exemption:
                //跳转到免责声明
                param = new AppParam();
                param.setUrl("http://test.h5.app.example/#/exemption");
                param.setTitle("免责声明");
                activityManager.toNextActivity(SettingActivity.this, WebViewActivity.class, param, false);
                break;
            case R.id.ll_privacyPolicy:
                //跳转到隐私政策
                param = new AppParam();
                param.setUrl("http://test.h5.app.example/#/privacyPolicy");
                param.setTitle("隐私政策");
                activityManager.toNextActivity(SettingActivity.this, WebViewActivity.class, param, false);
                break;
            case R.id.ll_clearCash:
            {
                new PublicMessageDialog(this, new PublicMessageDialog.PublicMessageListener() {
                    @Override
                    public void onCommit() {
                        // Clears the search list, databases, files and external cache, and the
                        // external cache folder, then measures the directory again to refresh the
                        // label.
                        cApplication.clearSearchList();
                        FileCacheUtils.cleanDatabases(SettingActivity.this);
                        FileCacheUtils.cleanFiles(SettingActivity.this);
                        FileCacheUtils.cleanExternalCache(SettingActivity.this);
                        FileCacheUtils.deleteFolderFile(getExternalCacheDir().getPath(),false);
                        String cash = "";
                        File yourCacheDir = new File(getExternalCacheDir().getPath(), "");
                        try {
                            cash = FileCacheUtils.getCacheSize(yourCacheDir);
                            // Here setText is inside the try, so on failure the label keeps its
                            // previous size rather than being reset as in initView.
                            tv_huancun.setText(cash);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, "清除确认", "确定清除缓存？", "确定").show();
            }
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_isAutoClear:
                cApplication.setIsAutoClear(isChecked);
                break;
            case R.id.cb_isAutoInstall:
                cApplication.setIsAutoInstall(isChecked);
                break;
        }
    }
}
