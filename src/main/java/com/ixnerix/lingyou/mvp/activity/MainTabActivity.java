/*
 * Main screen with three tab pages in a pager, kept in step with a radio group. onCreate calls
 * initView, which either shows the no-network panel or requests permissions, builds the pages,
 * hooks up tab events and shows the privacy dialog on first run. The panel's reload button runs
 * initView again. The PrivacyDialog callbacks open the agreement pages, clear the first-run flag
 * or exit the app. A version check runs on each creation and shows the download dialog only when
 * requestPermissions() returns true, and Back has to be pressed twice within two seconds to exit.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.adapter.MainTabAdapter;
import com.ixnerix.lingyou.mvp.dialog.PrivacyDialog;
import com.ixnerix.lingyou.mvp.dialog.update.UpdateManager;
import com.ixnerix.lingyou.mvp.fragment.GameFragment;
import com.ixnerix.lingyou.mvp.fragment.HomeFragment;
import com.ixnerix.lingyou.mvp.fragment.MineFragment;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.permission.PermissionUtils;
import com.ixnerix.lingyou.permission.request.IRequestPermissions;
import com.ixnerix.lingyou.permission.request.RequestPermissions;
import com.ixnerix.lingyou.permission.requestresult.IRequestPermissionsResult;
import com.ixnerix.lingyou.permission.requestresult.RequestPermissionsResultSetApp;
import com.ixnerix.lingyou.utils.NetUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.view.NoScrollViewPager;
import com.ixnerix.lingyou.view.TabButtonView;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends MvpActivity implements ViewPager.OnPageChangeListener, PrivacyDialog.PrivacyListener {
    private static final String TAG = "MainTabActivity";
    NoScrollViewPager viewPager;
    RadioGroup mRadioGroup;
    TabButtonView radio_button1;
    TabButtonView radio_button2;
    TabButtonView radio_button3;
    LinearLayout ll_noNet;

    private MainTabAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private HomeFragment homeFragment;
    private GameFragment gameFragment;
    private MineFragment mineFragment;
    /**
     * Index of the page chosen from the radio group: 0, 1 or 2 for the three tab buttons.
     */
    private int currentButton = 0;


    private IRequestPermissions requestPermissions = RequestPermissions.getInstance();//请求权限类
    private IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();//请求权限结果类


    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter; the base class gets null.
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintab);
        initView();
        checkVersion();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_shezhi:
                NetUtil.openSetting(this);
                break;
            case R.id.bt_jiazai:
                initView();
                break;
        }
    }

    private void checkVersion() {
        final UpdateManager manager = new UpdateManager(this, this);
        manager.checkUpdate();
        manager.setUpdateListener(new UpdateManager.UpdateListener() {
            @Override
            public void UpdateListener(String hasNewVersion) {

                // requestPermissions is called again here; when it returns false, this update is
                // not offered.
                if (requestPermissions() == false) {
                    return;
                }
                manager.showDownloadDialog(hasNewVersion);
            }
        });

    }

    private void initView() {
        // When offline, only the panel is shown, and nothing else is set up until the reload
        // button calls initView again.
        if (NetUtil.isConnected(this)) {
            ll_noNet.setVisibility(View.GONE);
            requestPermissions();
            initBeforeData();
            initEvents();
            // getIsFirst stays true until onAgreementClick clears it, so the privacy dialog shows
            // on every start until the user agrees.
            if (cApplication.getIsFirst()) {
                PrivacyDialog dialog = new PrivacyDialog(this, this);
                dialog.show();
            }
        } else {
            ll_noNet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the three fragments and the adapter on a worker thread, then attaches the adapter on
     * the UI thread, because pager calls have to run there.
     */
    protected void initBeforeData() {
        new Thread() {
            @Override
            public void run() {
                homeFragment = new HomeFragment();
                // List order fixes the page indices: home is 0, game 1, mine 2, matching the radio
                // button cases in initEvents and onPageSelected.
                fragments.add(homeFragment);
                gameFragment = new GameFragment();
                fragments.add(gameFragment);
                mineFragment = new MineFragment();
                fragments.add(mineFragment);
                adapter = new MainTabAdapter(getSupportFragmentManager());
                adapter.setArray(fragments);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setAdapter(adapter);
                        // With three pages, a limit of 3 keeps every page alive while the user
                        // switches tabs.
                        viewPager.setOffscreenPageLimit(3);
                        viewPager.setCurrentItem(0);
                        // The listener is added after the adapter is set, so the initial
                        // setCurrentItem(0) does not reach onPageSelected.
                        viewPager.addOnPageChangeListener(MainTabActivity.this);
                    }
                });
            }
        }.start();
    }

    protected void initEvents() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An unknown id leaves currentButton unchanged, so the pager stays on the last
                // chosen page.
                switch (checkedId) {
                    case R.id.radio_button1:
                        currentButton = 0;
                        break;
                    case R.id.radio_button2:
                        currentButton = 1;
                        break;
                    case R.id.radio_button3:
                        currentButton = 2;
                        break;
                    default:
                        break;
                }
                viewPager.setCurrentItem(currentButton);
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Mirrors the page onto the tab buttons; each case checks one button and unchecks the
        // other two.
        switch (i) {
            case 0:
                radio_button1.setChecked(true);
                radio_button2.setChecked(false);
                radio_button3.setChecked(false);
                break;
            case 1:
                radio_button1.setChecked(false);
                radio_button2.setChecked(true);
                radio_button3.setChecked(false);
                break;
            case 2:
                radio_button1.setChecked(false);
                radio_button2.setChecked(false);
                radio_button3.setChecked(true);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * The privacy dialog's links open the same agreement pages as the login screen, through
     * WebViewActivity.
     */
    @Override
    public void onTreatyClick() {
        AppParam appParam = new AppParam();
        appParam.setUrl("http://test.h5.example/#/userAgreement");
        appParam.setTitle("用户协议");
        activityManager.toNextActivity(this, WebViewActivity.class, appParam, false);
    }

    @Override
    public void onPolicyClick() {
        AppParam appParam = new AppParam();
        appParam.setUrl("http://test.h5.example/#/privacyPolicy");
        appParam.setTitle("隐私政策");
        activityManager.toNextActivity(this, WebViewActivity.class, appParam, false);
    }

    @Override
    public void onAgreementClick() {
        cApplication.setIsFirst(false);
    }

    /**
     * Declining the privacy terms exits the whole app.
     */
    @Override
    public void onCancelClick() {
        ActivityManager.getInstance().AppExit(this);
    }


    /**
     * Asks for location and storage under request code ResultCode1 and returns whatever
     * RequestPermissions reports; initView ignores the result, but the update listener depends on
     * it.
     */
    private boolean requestPermissions() {
        String permissions[] = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,    //定位
                Manifest.permission.READ_EXTERNAL_STORAGE,    //读存储
                Manifest.permission.WRITE_EXTERNAL_STORAGE,    //写存储
        };
        if (requestPermissions.requestPermissions(this, permissions, PermissionUtils.ResultCode1)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A false result from the helper shows a toast asking the user to grant the permissions.
        if (requestPermissionsResult.doRequestPermissionsResult(this, permissions, grantResults) == false) {
            ToastUtils.showShortToast("请给APP授权，否则功能无法正常使用！");
        }
    }

    /**
     * Time of the last Back press; starting at 0 means the first press always shows the hint.
     */
    private long exitTime = 0; //上一次点击时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//表示按返回键
            // Example: presses at t and t+1500 ms exit the app, but at t and t+2500 ms the second
            // press only shows the hint again and restarts the two-second window.
            if (System.currentTimeMillis() - exitTime > 2000) {    //两次按返回时间相隔大于2000毫秒
                ToastUtils.showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().AppExit(this);
            }
            // Consuming the event stops the default Back handling, so the activity is not just
            // finished.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
