package com.ixnerix.lingyou.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.mvp.activity.LoginActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.model.AppParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理与跳转（单例）。Screens get their AppParam under the extra "param"; results use 1001.
 */
public class ActivityManager {

    public static final int REQUEST_CODE = 1001;

    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Called from onDestroy: only drops the activity from the stack. */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 退出应用: finishes every tracked activity (over a copy, since each onDestroy removes itself). */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 打开已安装的应用 */
    public void startAPP(String packageName, Context context) {
        if (packageName == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void toNextActivity(Activity from, Class<?> to, AppParam param, boolean needLogin) {
        from.startActivity(buildIntent(from, to, param, needLogin));
    }

    public void toNextActivityForResult(Activity from, Class<?> to, AppParam param, boolean needLogin) {
        from.startActivityForResult(buildIntent(from, to, param, needLogin), REQUEST_CODE);
    }

    /** Home banners, menus, adverts and the float icon: only http(s) links are known (WebViewActivity). */
    public void checkJumpActivity(Activity from, String source, String url, Object args) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            AppParam param = new AppParam();
            param.setUrl(url);
            toNextActivity(from, WebViewActivity.class, param, false);
        }
    }

    // A screen that needs a login opens LoginActivity instead while nobody is logged in.
    private Intent buildIntent(Activity from, Class<?> to, AppParam param, boolean needLogin) {
        if (needLogin && StringUtils.isEmpty(CApplication.getIntstance().getPhone())) {
            to = LoginActivity.class;
        }
        Intent intent = new Intent(from, to);
        intent.putExtra("param", param);
        return intent;
    }
}
