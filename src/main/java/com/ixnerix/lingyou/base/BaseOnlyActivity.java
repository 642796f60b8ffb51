/*
 * Serves as a parent for screens that react to a forced logout by opening LoginActivity rather
 * than closing. onCreate adds the activity to ActivityManager, sets the static instance and
 * registers a local "GoLogin" receiver; onDestroy cancels calls collected by addCalls, removes the
 * activity, unregisters the receiver and clears instance if it still points here. The
 * setContentView overloads bind ButterKnife views and set mActivity, which the toast helpers and
 * the login launch use. Progress dialogs go through BaseDialog, and the gotoActivity helpers build
 * explicit intents.
 */
package com.ixnerix.lingyou.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.Utils;
import com.ixnerix.lingyou.mvp.activity.LoginActivity;
import com.ixnerix.lingyou.utils.AutoUtils;
import com.ixnerix.lingyou.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * activity基类
 */
public abstract class BaseOnlyActivity extends AppCompatActivity {
    /**
     * Holds the most recently created instance; its onDestroy clears it.
     */
    public static BaseOnlyActivity instance=null;
    /**
     * Set only in setContentView, so it is null until a layout is installed.
     */
    public Activity mActivity;
    protected CApplication cApplication;
    /**
     * Created on the first addCalls and emptied by callCancel in onDestroy.
     */
    private List<Call> calls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the manifest's application to be CApplication or a subclass.
        cApplication = (CApplication) getApplication();
        // Matched by finishActivity in onDestroy, so the manager tracks only live screens.
        ActivityManager.getInstance().addActivity(this);
        AutoUtils.auto(this);
        Utils.init(this);
        // Each new screen overwrites this, so it names only the most recent one.
        instance=this;
        // Balanced by the unregister call in onDestroy.
        registerReceiver();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView so the views exist to be found.
        ButterKnife.bind(this);
        mActivity = this;
        Utils.init(mActivity);
        // Status bar styling happens only in this layout-id overload, not in the two View
        // overloads.
        StatusBarUtils.setImmerseStatusBar(this);
        StatusBarUtils.setLightStatusBar(this,true);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        mActivity = this;
        Utils.init(mActivity);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        mActivity = this;
        Utils.init(mActivity);
    }

    @Override
    protected void onDestroy() {
        // Pending calls are cancelled before the activity is removed and the receiver dropped.
        callCancel();
        ActivityManager.getInstance().finishActivity(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        // The check keeps an older screen's destruction from clearing a newer screen's pointer.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("GoLogin");
        // In-app only: another app's broadcast can't reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter);
    }

    /**
     * 广播接收者
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Unlike BaseActivity, this does not finish itself; it clears the session and opens
        // LoginActivity. Every live BaseOnlyActivity starts a launch, and the flags keep one copy.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Writing null removes each session key from the preferences, and LOGIN becomes false.
            if (action.equals("GoLogin")) {
                cApplication.setPhone(null);
                cApplication.setAuthToken(null);
                cApplication.setHeadImage(null);
                cApplication.setLogin(false);
                cApplication.setUserName(null);
                cApplication.setNickName(null);

                Intent intentGoLogin = new Intent(mActivity, LoginActivity.class);
                // CLEAR_TOP finishes the activities above an existing LoginActivity in the task,
                // and SINGLE_TOP keeps that one instead of stacking a new copy for each receiver.
                intentGoLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentGoLogin);
            }
        }
    };

    /**
     * Calls added here are cancelled in onDestroy; the list grows with each call and is emptied
     * only there.
     */
    public void addCalls(Call call) {
        if (calls == null)
            calls = new ArrayList<>();
        calls.add(call);
    }

    private void callCancel() {
        if (calls != null && calls.size() > 0) {
            for (Call call : calls) {
                // Calls already cancelled elsewhere are skipped.
                if (!call.isCanceled())
                    call.cancel();
            }
            calls.clear();
        }
    }

    public void toastShow(int msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastShow(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        // Ignored while another BaseDialog is already showing.
        BaseDialog.show(this);
    }

    public void showProgressDialog(boolean cancleable, String msg) {
        // When cancleable is false, the back key toasts msg and leaves the dialog open.
        BaseDialog.showable(this, msg, cancleable);
    }

    public void dismissProgressDialog() {
        // Closes the single shared dialog, even one opened by another activity.
        BaseDialog.dismiss(this);
    }

    /**
     * 无参跳转方法
     *
     * @param activity 当前Activity
     * @param clazz    跳转的Activity
     */
    protected void gotoActivity(Activity activity, Class<?> clazz) {
        // The launch is always started from this activity; the argument only supplies the context
        // for setClass.
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        startActivity(intent);
    }

    /**
     * 有参跳转方法
     *
     * @param activity 当前Activity
     * @param clazz    跳转的Activity
     * @param bundle   传递的参数
     */
    protected void gotoActivity(Activity activity, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        // The bundle's entries become extras of the launched activity.
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
