/*
 * Serves as the common parent for the app's screens. onCreate registers the activity with
 * ActivityManager, publishes it through the static instance field and subscribes a local receiver
 * for the "GoLogin" action; onDestroy undoes each step and cancels the OkHttp calls handed to
 * addCalls. The setContentView overloads bind ButterKnife views after the layout is inflated and
 * record mActivity, which the toast helpers use, so a subclass must call setContentView before
 * toastShow. On "GoLogin" the stored session values in CApplication are cleared and the activity
 * finishes itself.
 */
package com.ixnerix.lingyou.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.Utils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.toolbar.StatusBarUtil;
import com.ixnerix.lingyou.utils.AutoUtils;
import com.ixnerix.lingyou.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Points to the most recently created instance; it is set in onCreate and cleared in its
     * onDestroy.
     */
    public static  BaseActivity instance=null;
    /**
     * Assigned only inside the setContentView overloads, so it stays null until a layout is
     * installed; toastShow passes it as the Toast context.
     */
    public Activity mActivity;
    protected CApplication cApplication;
    protected ActivityManager activityManager;
    /**
     * Created lazily by addCalls; onDestroy cancels and empties it.
     */
    private List<Call> calls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the manifest's application class to be CApplication or a subclass,
        // otherwise a ClassCastException is thrown here.
        cApplication = (CApplication) getApplication();
        activityManager = ActivityManager.getInstance();
        // Paired with finishActivity in onDestroy, so the manager holds this activity only while
        // it is alive.
        activityManager.addActivity(this);
        AutoUtils.auto(this);
        Utils.init(this);
        // Each new screen overwrites instance, so with several alive it points only to the newest.
        instance=this;
        // Registered once per onCreate and unregistered once in onDestroy, keeping the pair
        // balanced.
        registerReceiver();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // ButterKnife.bind must follow super.setContentView, because the annotated views are
        // looked up in the layout just inflated.
        ButterKnife.bind(this);
        mActivity = this;
        Utils.init(mActivity);
        // Only this layout-id overload applies the immersive, light status bar; the View overloads
        // leave the status bar as it is.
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

    /**
     * Not called by the base class; a subclass calls it to get a transparent status bar, through
     * the StatusBarUtils builder on API 21 and up and through StatusBarUtil with alpha 0 below
     * that.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.with(this).setIsActionBar(false).clearActionBarShadow()
                    .setColor(getResources().getColor(R.color.transparent))
                    .init();
        } else {
            //android4.4状态栏设置
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }

    }



    @Override
    protected void onDestroy() {
        // Calls registered through addCalls are cancelled first, before the activity leaves
        // ActivityManager and drops its receiver.
        callCancel();
        ActivityManager.getInstance().finishActivity(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        // Guarded so that destroying an older screen does not clear a pointer to a newer one.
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
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Writing null removes each session key, and setLogin(false) makes isLogin report
            // false from then on.
            if (action.equals("GoLogin")) {
                cApplication.setPhone(null);
                cApplication.setAuthToken(null);
                cApplication.setHeadImage(null);
                cApplication.setLogin(false);
                cApplication.setUserName(null);
                cApplication.setNickName(null);
                // Every live BaseActivity holds its own receiver, so one broadcast finishes all of
                // them.
                finish();
            }
        }
    };

    /**
     * Calls added here are cancelled in onDestroy; a duplicate entry is skipped there by the
     * isCanceled check.
     */
    public void addCalls(Call call) {
        if (calls == null)
            calls = new ArrayList<>();
        calls.add(call);
    }

    private void callCancel() {
        if (calls != null && calls.size() > 0) {
            for (Call call : calls) {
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
        // BaseDialog keeps one dialog at a time, so this does nothing while another is showing.
        BaseDialog.show(BaseActivity.this);
    }

    /**
     * With cancleable false, the back key shows msg as a toast instead of closing the dialog.
     */
    public void showProgressDialog(boolean cancleable, String msg) {
        BaseDialog.showable(BaseActivity.this, msg, cancleable);
    }

    /**
     * Closes whatever dialog BaseDialog holds, since it keeps one static reference shared by all
     * activities.
     */
    public void dismissProgressDialog() {
        BaseDialog.dismiss(BaseActivity.this);
    }

    /**
     * 无参跳转方法
     *
     * @param activity 当前Activity
     * @param clazz    跳转的Activity
     */
    protected void gotoActivity(Activity activity, Class<?> clazz) {
        // The activity argument only supplies the package context for setClass; the launch always
        // starts from this activity.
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
        // The bundle's entries are copied into the intent as extras for the target activity.
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
