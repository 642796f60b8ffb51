/*
 * Checks the server for a newer app version, asks the user to update, downloads the package to
 * external storage and hands it to the system installer once its signatures match the installed
 * app's. checkUpdate requests version data on an IO thread; onNext stores it and starts MyThread,
 * which posts it to mHandle so the comparison and any notice dialog run on the handler's thread.
 * Dialog buttons reach listener: confirm calls the UpdateListener given to setUpdateListener, and
 * cancel stops a running download. downloadApkThread reports progress and completion to mHandle,
 * and completion triggers installApk; mHashMap carries the name, version and url between these
 * steps.
 */
package com.ixnerix.lingyou.mvp.dialog.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.api.ApiHeaderServices;
import com.ixnerix.lingyou.base.BaseDialog;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.ToastEvent;
import com.ixnerix.lingyou.mvp.model.VersionModel;
import com.ixnerix.lingyou.retrofit.AppHeadClient;
import com.ixnerix.lingyou.uri.FileProviderUtils;
import com.ixnerix.lingyou.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更新管理类
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";
    /**
     * Message codes for mHandle: DOWNLOAD redraws progress, DOWNLOAD_FINISH marks the file ready
     * and installs; the version result uses the literal 10001.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Set only inside downloadApkThread, so installApk can find the file only after a download has
     * started.
     */
    private String mSavePath;
    /**
     * Percentage written by the download thread and read by mHandle when a DOWNLOAD message
     * arrives.
     */
    private int progress;
    /**
     * Set by the cancel callback on the main thread and polled by the download loop after each
     * chunk; downloadApk resets it to false.
     */
    private boolean cancelUpdate = false;
    private Context mContext;
    UpdateDialog dialog;
    String versions = "";
    int versionCode;
    String versionName;
    String remark = "";
    Version version = new Version();
    UpdateListener updateListener;
    VersionModel versionModel = new VersionModel();
    HashMap<String, String> mHashMap;
    /**
     * True only after the download reached end of stream; the install button checks it before
     * installing.
     */
    boolean inist = false;
    /**
     * When this equals "Setting", an up-to-date result is reported with a toast; otherwise the
     * check stays silent.
     */
    private String from = "";

    public UpdateManager(Context context, Activity activity, String from) {
        this.mContext = context;
        this.from = from;
        // All three keys start as null; name is set only when mHandle handles the version result,
        // and url only when the server sends one.
        mHashMap = new HashMap<>();
        mHashMap.put("name", null);
        mHashMap.put("version", null);
        mHashMap.put("url", null);
    }

    public UpdateManager(Context context, Activity activity) {
        this.mContext = context;
        mHashMap = new HashMap<>();
        mHashMap.put("name", null);
        mHashMap.put("version", null);
        mHashMap.put("url", null);
    }

    //1 .请求版本信息

    public void checkUpdate() {
        // Loading dialog shown in onStart and dismissed in onCompleted or onError, so it covers
        // the whole request.
        final BaseDialog dialog = new BaseDialog(mContext, false, "");

        ApiHeaderServices httpService = AppHeadClient.Hearder().create(ApiHeaderServices.class);
        Map<String, Object> param = new HashMap<>();
        param.put("system", 1);// 手机类型， 1：安卓， 2：ios
        param.put("version", Util.getAppVersionName(mContext));// 发送给后仓一个当前的版本号
        // The request runs on an IO thread and its callbacks on the main thread, so the dialog
        // calls below run on the UI thread.
        httpService.getUpgrade(param)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<VersionModel>>() {
                    @Override
                    public void onCompleted() {
                        if (dialog != null) {
                            dialog.dismiss(mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dialog != null) {
                            dialog.dismiss(mContext);
                        }
                        EventBus.getDefault().post(new ToastEvent(e.getMessage()));
                    }

                    @Override
                    public void onNext(final BaseModel<VersionModel> model) {

                        // Code 0 means success; any other code shows the server's message as a
                        // toast and no comparison happens.
                        if (model.getCode() == 0) {
                            versionModel = model.getData();
                            VersionModel.AppVersionBean appVersion = model.getData().getAppVersion();
                            Util.getAppVersionName(mContext);

                            // Version and download address go into mHashMap only when the server
                            // sent a non-empty version; the handler later writes both again.
                            if (!StringUtils.isEmpty(appVersion.getVersion())) {

                                String version = model.getData().getAppVersion().getVersion();
                                appVersion.setVersion(version);
                                mHashMap.put("version", version);//版本号
                                mHashMap.put("url", model.getData().getAppVersion().getDownloadAddress());//下载地址

                            }
                            versionModel.setAppVersion(appVersion);
                            // MyThread only posts versionModel to mHandle, so the comparison runs
                            // on the handler's thread after this callback returns.
                            MyThread myThread = new MyThread();
                            myThread.start();

                        } else {
                            EventBus.getDefault().post(new ToastEvent(model.getMsg()));//提示
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show(mContext);
                    }
                });
    }

    /**
     * Reads versionCode and versionName of the app package from PackageManager; if the package is
     * not found the fields keep their previous values and the old versionName is returned. mHandle
     * calls it for the side effect of filling versionName before comparing.
     */
    public String getVersionCode(Context mContext) {
        try {
            versionCode = mContext.getPackageManager().getPackageInfo("com.ixnerix.lingyou", 0).versionCode;
            versionName = mContext.getPackageManager().getPackageInfo("com.ixnerix.lingyou", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public class MyThread extends Thread {
        @Override
        public void run() {
            // The message uses what 10001, which mHandle treats as a finished version check; a
            // message with what -1 matches no case in the handler and is ignored.
            Message msg = Message.obtain();
            try {
                msg.what = 10001;
                msg.obj = versionModel;
            } catch (Exception e) {
                msg.what = -1;
                msg.obj = e.getMessage();
            }
            mHandle.sendMessage(msg);
        }
    }

    private void showNoticeDialog(String version) {
        // Type 0 marks the notice dialog; its cancel is ignored by listener.quxiao, while confirm
        // forwards to UpdateListener.
        UpdateDialog noticeDialog = new UpdateDialog((Activity) mContext, 0, version, remark, true);
        noticeDialog.setOnListener(listener);//进入上级 界面抽象方法执行
        noticeDialog.dialogShow();

    }

    public void showDownloadDialog(String version) {
        // The type 1 dialog shows download progress and is kept in the dialog field so mHandle can
        // update it; the download starts only when a url is stored.
        dialog = new UpdateDialog((Activity) mContext, 1, version, remark, true);
        dialog.setOnListener(listener);

        dialog.dialogShow();

        if (!TextUtils.isEmpty(mHashMap.get("url"))) {
            downloadApk();
        } else {

            EventBus.getDefault().post(new ToastEvent("下载地址为空"));

        }

    }

    //进入上级界面执行  setUpdateListener
    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    //暴露更新接口给外部实现方法
    public interface UpdateListener {
        void UpdateListener(String versions);
    }

    /**
     * Callbacks from UpdateDialog buttons; setUpdateListener must be called before the user can
     * press confirm, since queding calls updateListener directly.
     */
    UpdateDialog.OnListener listener = new UpdateDialog.OnListener() {
        @Override
        public void quxiao(int type) {
            //取消后关闭dialog
            if (type != 0) {
                // Cancelling the download dialog drops the reference so progress updates stop, and
                // sets cancelUpdate so the download loop exits after its current chunk without
                // posting DOWNLOAD_FINISH.
                dialog = null;
                cancelUpdate = true;
            }
        }

        @Override
        public void queding() {
            //系统退出进行更新的跳转，回到进入更新先建立一个抽象类
            updateListener.UpdateListener(versions);
        }

        @Override
        public void install() {
            //安装app
            if (inist) {
                installApk();//安装app
            } else {
                EventBus.getDefault().post(new ToastEvent("未下载完成"));
            }
        }
    };

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs UpdateManager, so
     * that thread must have one; all progress, install and version messages run there.
     */
    private Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    if (dialog != null) {
                        dialog.setProgress(progress);
                    }

                    break;
                case DOWNLOAD_FINISH:
                    // inist lets the dialog's install button call installApk again after this
                    // automatic attempt.
                    inist = true;
                    installApk();
                    break;
                case 10001://更新版本
                    VersionModel model = (VersionModel) msg.obj;
                    // Refreshes versionName, the installed version that the split below compares
                    // against.
                    getVersionCode(mContext);
                    versions = model.getAppVersion().getVersion(); //服务器的版本名
                    String updateUrl = model.getAppVersion().getDownloadAddress();//服务器的版本下载地址
                    mHashMap.put("version", versions);
                    mHashMap.put("url", updateUrl);
                    mHashMap.put("name", "零游");
                    //  序号    前台为：版本 code   后台为：版本name
                    if (versionModel != null) {
                        if (null != updateUrl) {
                            //0.0.100  1.0.10  2.0.1   
                            String[] version = versions.split("\\.");
                            String[] newnames = versionName.split("\\.");
                            if (Integer.parseInt(version[0]) > Integer.parseInt(newnames[0])) {
                                showNoticeDialog(versions);
                            } else if (Integer.parseInt(version[0]) == Integer.parseInt(newnames[0])) {
                                if (Integer.parseInt(version[1]) > Integer.parseInt(newnames[1])) {
                                    showNoticeDialog(versions);
                                } else if (Integer.parseInt(version[1]) == Integer.parseInt(newnames[1])) {
                                    if (newnames.length > 2 && version.length > 2) {
                                        if (Integer.parseInt(version[2]) > Integer.parseInt(newnames[2])) {
                                            showNoticeDialog(versions);
                                        } else {
                                            if (from.equals("Setting")) {
                                                EventBus.getDefault().post(new ToastEvent("当前版本已是最新版本"));
                                            }
                                        }
                                    } else if (version.length > 2 && newnames.length <= 2) {
                                        // A third part on the server side only, as 1.2.1 against
                                        // 1.2, counts as newer.
                                        showNoticeDialog(versions);
                                    } else {
                                        // Equal versions, or a third part on the installed side
                                        // only, count as up to date.
                                        if (from.equals("Setting")) {
                                            EventBus.getDefault().post(new ToastEvent("当前版本已是最新版本"));
                                        }
                                    }
                                } else if (Integer.parseInt(version[1]) < Integer.parseInt(newnames[1])) {
                                    if (from.equals("Setting")) {
                                        EventBus.getDefault().post(new ToastEvent("当前版本已是最新版本"));
                                    }
                                }
                            } else {

                                if (from.equals("Setting")) {
                                    EventBus.getDefault().post(new ToastEvent("当前版本已是最新版本"));
                                }
                            }

                        }
                    }

                    break;
            }
        };
    };

    private void downloadApk() {
        cancelUpdate = false;
        new downloadApkThread().start();
    }

    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // Nothing is downloaded when external storage is not mounted, and no message is
                // sent to the dialog.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "download";
                    URL url = new URL(mHashMap.get("url"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File file = new File(mSavePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, mHashMap.get("name"));
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte buf[] = new byte[1024];
                    // 读到末尾或取消更新时结束
                    do {
                        // read returns -1 at end of stream, which is not counted.
                        // getContentLength is -1 when no length is sent, and then progress is
                        // negative. Example: 512000 of 1024000 bytes gives 50.
                        int numread = is.read(buf);
                        count += Math.max(numread, 0);
                        progress = (int) (((float) count / length) * 100);
                        mHandle.sendEmptyMessage(DOWNLOAD);
                        // End of stream posts DOWNLOAD_FINISH, which on the handler's thread sets
                        // inist and installs; a cancel leaves the loop through the while condition
                        // without that message.
                        if (numread <= 0) {
                            mHandle.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.d("Genxin", e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("Genxin", e.getMessage());
            }
        }
    }

    /**
     * Returns without action if the file is absent, and deletes it if its signatures differ from
     * the installed app's, so only a matching package reaches the installer.
     */
    private void installApk() {
        File apkfile = new File(mSavePath, mHashMap.get("name"));
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedLikeThisApp(apkfile)) {
            apkfile.delete();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 a file URI passed to another app throws, so a FileProvider content URI
        // with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri apkUri = FileProviderUtils.uriFromFile((Activity) mContext, apkfile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        // On Android 7.0 and later mContext must be an Activity for the cast above;
        // FLAG_ACTIVITY_NEW_TASK lets the installer start from any context.
        mContext.startActivity(i);

    }

    /**
     * Reads the archive's signatures with GET_SIGNATURES and rejects it when unreadable, unsigned
     * or for another package name. Both signature arrays become sets, so order and duplicates
     * don't matter: the result is true only when the sets are equal, and a missing install or null
     * signature list gives false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
