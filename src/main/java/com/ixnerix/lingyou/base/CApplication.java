/*
 * Starts the app process and keeps its persisted settings. The static block sets
 * SmartRefreshLayout's default header and footer, and onCreate opens the "AppConfig" preferences,
 * initialises the utility libraries, records the screen size and sets up crash reporting and
 * update checks. The remaining methods read and write single keys of "AppConfig" through one
 * shared editor, with commit for most values and apply for the download list. Login state lives in
 * keys such as LOGIN, AUTHTOKEN and PHONE, which the base activities clear on a "GoLogin"
 * broadcast. Search history is kept as one "#"-joined string and downloads as a JSON array.
 */
package com.ixnerix.lingyou.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.Utils;
import com.bumptech.glide.Glide;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.update.PgyUpdateManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.cockroach.Cockroach;
import com.ixnerix.lingyou.mvp.model.AppConfigModle;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.utils.Configuration;
import com.ixnerix.lingyou.utils.FileUtil;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.SpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class CApplication extends MultiDexApplication {
    Stack<Activity> activityStack;
    /**
     * Both preference fields are set in onCreate and every getter and setter dereferences them, so
     * none may run before onCreate.
     */
    SharedPreferences sharepre;
    SharedPreferences.Editor editor;
    /**
     * Assigned in onCreate and returned by getIntstance.
     */
    public static CApplication mApplication;
    public int appid = 1000;
    /**
     * Application context, also handed to Glide in the cache helpers.
     */
    private static Context mContext;
    /**
     * Filled in onCreate from ScreenUtils.
     */
    public int mScreenWidth;
    public int mScreenHeight;
    public int tab;
    public static AppConfigModle configModle;

    public String latitude = null;
    public String longitude = null;

    static {
        // Static blocks run when the class loads, before onCreate, so every SmartRefreshLayout
        // built later gets these defaults unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.c_FF852F, R.color.transparent);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // A private file; every key read or written below lives in it.
        sharepre = getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        Configuration.initConfiguration(getApplicationContext());
        //初始化配置文件
        SpUtil.initSharedPreferences(getApplicationContext());
        // The single editor is reused by every setter, and each put is followed by commit or
        // apply, so no edit stays pending.
        editor = sharepre.edit();
        mApplication = this;
        // Utils.init runs before the ScreenUtils calls, which rely on the context it stores.
        Utils.init(this);
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
        // 初始化框框架
        x.Ext.init(this);
        x.Ext.setDebug(false);
        Cockroach.install(new Cockroach.ExceptionHandler() {
            // handlerException内部手动try，以防内部再次抛出异常，导致循环调用handlerException
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                // Each caught exception is reposted to the main thread, logged, and written to a
                // file through FileUtil; the outer catch swallows anything thrown while doing so.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d("Cockroach", thread + "\n" + throwable.toString());
                            throwable.printStackTrace();
                            try {
                                FileUtil.writeToSDcard(mApplication.getApplicationContext(), throwable);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        } catch (Throwable e) {
                        }
                    }
                });
            }
        });
        initPgyer();
        Cockroach.uninstall();
    }

    /*蒲公英 初始化*/
    private void initPgyer() {
        PgyCrashManager.register();

        PgyCrashManager.setIsIgnoreDefaultHander(true);

        new PgyUpdateManager.Builder().register();

        new PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制更新
                .setUserCanRetry(true)         //失败后是否提示重新下载
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .register();
    }

    public static CApplication getIntstance() {
        return mApplication;
    }

    /**
     * 是否已经登录
     *
     * @return
     */
    public boolean isLogin() {
        // Defaults to false when the key has never been written, so a fresh install reports logged
        // out.
        return sharepre.getBoolean("LOGIN", false);
    }

    /**
     * 登录成功后写入状态值
     *
     * @param loginedStatus
     */
    public void setLogin(boolean loginedStatus) {
        // commit writes synchronously, and isLogin sees the new value at once.
        editor.putBoolean("LOGIN", loginedStatus).commit();
    }

    public boolean getIsAutoInstall() {
        // Defaults to true when unset, as do isAutoClear, isGetChannelPack, isFirst and
        // isNewPeople.
        return sharepre.getBoolean("isAutoInstall", true);
    }

    public void setIsAutoInstall(boolean IsAutoInstall) {
        editor.putBoolean("isAutoInstall", IsAutoInstall).commit();
    }

    public boolean getIsAutoClear() {
        return sharepre.getBoolean("isAutoClear", true);
    }

    public void setIsAutoClear(boolean IsAutoClear) {
        editor.putBoolean("isAutoClear", IsAutoClear).commit();
    }


    public boolean getUnreadMsg() {
        return sharepre.getBoolean("isUnreadMsg", false);
    }

    public void setUnreadMsg(boolean isUnreadMsg) {
        editor.putBoolean("isUnreadMsg", isUnreadMsg).commit();
    }

    public String getUserName() {
        // Null when absent; the GoLogin receivers remove the key by writing null.
        return sharepre.getString("USERNAME", null);
    }

    public void setUserName(String userName) {
        editor.putString("USERNAME", userName).commit();
    }

    public String getNickName() {
        return sharepre.getString("NAME", null);
    }

    public void setNickName(String NickName) {
        editor.putString("NAME", NickName).commit();
    }

    public boolean getIsGetChannelPack() {
        return sharepre.getBoolean("isGetChannelPack", true);
    }

    public void setIsGetChannelPack(boolean isGetChannelPack) {
        editor.putBoolean("isGetChannelPack", isGetChannelPack).commit();
    }

    /**
     * 存取登录后用户数据
     */
    public String getHeadImage() {
        return sharepre.getString("IMAGE", null);
    }
    public void setPhone(String phone){
        editor.putString("PHONE",phone).commit();
    }
    public String getPhone() {
        return sharepre.getString("PHONE",null);
    }

    public void setHeadImage(String userImage) {
        editor.putString("IMAGE", userImage).commit();
    }

    public String getAuthToken() {
        return sharepre.getString("AUTHTOKEN", null);
    }

    public void setAuthToken(String Authtoken) {
        editor.putString("AUTHTOKEN", Authtoken).commit();
    }

    public Map<String, String> getRememberPhone() {
        // Read back through JsonUtil from the JSON string setRememberPhone stores under
        // LoginPhoneModel.
        return JsonUtil.getMapStringJson(sharepre.getString("LoginPhoneModel", null));
    }

    public void setRememberPhone(Map<String, String> rememberPhone) {
        editor.putString("LoginPhoneModel", JsonUtil.toJson(rememberPhone)).commit();
    }

    public void setIsFirst(boolean isFirst) {
        editor.putBoolean("isFirst", isFirst).commit();
    }

    public boolean getIsFirst() {
        return sharepre.getBoolean("isFirst", true);
    }

    //是否是新人
    public void setNewPeople(boolean isNewPeople) {
        editor.putBoolean("isNewPeople", isNewPeople).commit();
    }

    public boolean getNewPeople() {
        return sharepre.getBoolean("isNewPeople", true);
    }

    /**
     * 搜索记录(以"#"分割多条，新记录放在最前，去掉与新记录重复的旧记录后写入本地)
     */
    public void setSearchList(String key) {
        // The new key goes first and any older copy of it is dropped: stored "b#a#c" with key "a"
        // splits to [b, a, c], result starts as "a", appends b and c, skips a, and "a#b#c" is
        // written. There is no length cap, and a key containing "#" is later read back as several
        // entries.
        List<String> searchList = new ArrayList<>();
        String searchStr = sharepre.getString("searchList", null);
        if (!StringUtils.isEmpty(searchStr)) {
            String[] split = searchStr.split("#");
            for (int i = 0; i < split.length; i++) {
                searchList.add(split[i]);
            }
        }
        String result = key;
        if (searchList.size() > 0) {
            String[] strings = searchList.toArray(new String[searchList.size()]);
            for (String str : strings) {
                if (!str.equals(key)) {
                    result = result + "#" + str;
                }
            }
        }
        editor.putString("searchList", result).commit();
    }

    /**
     * 清除搜索记录
     */
    public void clearSearchList() {
        // An empty string, which both readers treat as no history through StringUtils.isEmpty.
        editor.putString("searchList", "").commit();
    }

    /**
     * 取出搜索列表
     */
    public List<String> getSearchList() {
        List<String> searchList = new ArrayList<>();
        String searchStr = sharepre.getString("searchList", null);
        if (!StringUtils.isEmpty(searchStr)) {
            // Entries come back newest first, in the order setSearchList writes them.
            String[] split = searchStr.split("#");
            for (int i = 0; i < split.length; i++) {
                searchList.add(split[i]);
            }
        }
        return searchList;
    }

    /**
     * 本地存储游戏下载信息(String json数组，使用JsonUtil.toJson);
     */
    public void putDownloadInfo(GameClassModel.GamesBean info) {
        if (info != null) {
            // Reads the whole list, defaulting to an empty JSON array, appends and rewrites it;
            // duplicates are not checked, so adding the same game twice stores it twice.
            ArrayList<GameClassModel.GamesBean> lists = JsonUtil.formJsonArray(sharepre.getString("download_list", "[]"));
            lists.add(info);
            String inJson = JsonUtil.toJson(lists);
            Log.i("lily", "putDownloadInfo: " + inJson);
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so a following getDownloadList sees the entry.
            editor.putString("download_list", inJson).apply();
        }
    }

    public void clearDownloadInfo(GameClassModel.GamesBean info) {
        ArrayList<GameClassModel.GamesBean> lists = JsonUtil.formJsonArray(sharepre.getString("download_list", "[]"));
        Iterator<GameClassModel.GamesBean> iterator = lists.iterator();
        while (iterator.hasNext()) {
            GameClassModel.GamesBean next = iterator.next();
            // Matching uses GamesBean.equals, and every matching entry is removed, not just the
            // first.
            if (next.equals(info)) {
                iterator.remove();
            }
        }
        String inJson = JsonUtil.toJson(lists);
        editor.putString("download_list", inJson).apply();
    }

    /**
     * 本地取出下载列表
     */
    public ArrayList<GameClassModel.GamesBean> getDownloadList() {
        return JsonUtil.formJsonArray(sharepre.getString("download_list", "[]"));
    }

    /**
     * 获取全局context
     *
     * @return
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 清除Glide缓存
     */
    public void clearImageDiskCache() {
        try {
            // Glide requires clearDiskCache off the main thread, so on the main looper the work
            // moves to a new thread; elsewhere it runs in place.
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    public void run() {
                        Glide.get(mContext).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(this).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 清除内存缓存
     */
    public void clearImageMemoryCache() {
        try {
            // Glide requires clearMemory on the main thread, so callers must be on it.
            Glide.get(mContext).clearMemory();
        } catch (Exception e) {
            LogUtil.d("error  Glide清除内存缓存失败", e);
            e.printStackTrace();
        }

    }
}
