/*
 * Shows a list of games with download controls built on the downloader library's DownloadManager.
 * Each row's holder looks up an existing download task by the game's Android URL and attaches a
 * listener that redraws the row through a soft reference to the holder. The task status is
 * rendered in a text progress bar with speed and remaining-time hints. Tapping the bar opens the
 * installed app, resumes, pauses or installs an existing task according to its status, or starts a
 * new download and records it in the local database. The game model also holds per-row state
 * between refreshes: the last progress and the remaining seconds.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.db.DBController;
import com.ixnerix.lingyou.mvp.domain.MyBusinessInfLocal;
import com.ixnerix.lingyou.mvp.domain.MyDownloadListener;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.utils.ApkUtils;
import com.ixnerix.lingyou.utils.Configuration;
import com.ixnerix.lingyou.utils.FileUtils;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.NetUtil;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.TextProgressBar;

import java.io.File;
import java.lang.ref.SoftReference;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Binds each game to a custom holder. The item count is zero when the list is null.
 */
public class GameDownloadAdapter extends RecyclerView.Adapter<GameDownloadAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<GameClassModel.GamesBean> mDatas;

    private GameRecommendAdapter.GameRecommendListener gameRecommendListener;
    private DownloadManager downloadManager;
    private DBController dbController;

    public GameDownloadAdapter(Context mContext, ArrayList<GameClassModel.GamesBean> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        // Both the manager and the database are obtained through the application context rather
        // than the passed context.
        downloadManager = DownloadService.getDownloadManager(mContext.getApplicationContext());
        try {
            dbController = DBController.getInstance(mContext.getApplicationContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.layout_download_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All binding is delegated to the holder, which looks up the download task again for the
        // newly bound game.
        holder.updateData(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * This is an inner, non-static class, so it uses the adapter's downloadManager and
     * dbController directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        Context mContext;
        TextProgressBar textProgressBar;
        ImageView iv_pic, iv_wifi;
        TextView tv_title, tv_jidu, tv_endTime;

        /**
         * Task for the bound game, or null when none exists. It is replaced on each bind and when
         * a tap starts a new download.
         */
        private DownloadInfo downloadInfo;
        private GameClassModel.GamesBean model;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            textProgressBar = (TextProgressBar) itemView.findViewById(R.id.progressBarWithText);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_wifi = (ImageView) itemView.findViewById(R.id.iv_wifi);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_jidu = (TextView) itemView.findViewById(R.id.tv_jidu);
            tv_endTime = (TextView) itemView.findViewById(R.id.tv_endTime);
            textProgressBar.setTextSize(12);

        }

        //移除下载任务
        public void removeDownloadInfo() {
            // Requires downloadInfo to have been set, either by updateData or by a tap that
            // started a download.
            downloadManager.remove(downloadInfo);
        }

        private boolean isClick = false;

        /**
         * Stores the model, fills the logo and title, finds any existing task, attaches the
         * refresh listener, draws the status and wires the tap handler. Later refreshes read the
         * model stored here.
         */
        public void updateData(final GameClassModel.GamesBean model) {
            this.model = model;
            ImageLoadUtils.loadCornerImage(iv_pic, mContext, "http://images.example/" + model.getLogo(), 5);
            tv_title.setText(model.getGamename());
            //判断是否在已经下载的任务中
            downloadInfo = downloadManager.getDownloadById(model.getAndroidUrl());
            if (downloadInfo != null) {
                Log.i(TAG, "updateData: " + JsonUtil.toJson(downloadInfo));
                // The holder is reached only through a soft reference. onRefresh returns quietly
                // when the reference or the holder is gone, and otherwise redraws that holder.
                downloadInfo.setDownloadListener(new MyDownloadListener(new SoftReference<Object>(this)) {//使用软引用防止内存泄漏
                    @Override
                    public void onRefresh() {
                        if (getUserTag() == null) {
                            return;
                        }
                        ViewHolder holder = (ViewHolder) getUserTag().get();
                        if (holder == null) {
                            return;
                        }
                        holder.refresh();
                    }
                });
            }
            // Called even when there is no task, so a recycled row is reset to the default
            // download state.
            refresh();
            //如果是已安装的  直接显示打开
            if (ApkUtils.isAppInstalled(mContext, model.getAndroidPack())) {
                textProgressBar.setText("打开");
            }
            textProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Installation is checked again at tap time, because the app may have been
                    // installed after the row was bound.
                    if (ApkUtils.isAppInstalled(mContext, model.getAndroidPack())) {
                        ActivityManager.getInstance().startAPP(model.getAndroidPack(), mContext);
                    } else {
                        if (downloadInfo != null) {//如果下载过了..
                            isClick = true;
                            Log.i(TAG, "onClick: " + downloadInfo.getStatus());
                            // None, paused and error resume the task. Preparing, downloading and
                            // waiting pause it. Completed installs the file name built from the
                            // game name.
                            switch (downloadInfo.getStatus()) {
                                case DownloadInfo.STATUS_NONE:
                                case DownloadInfo.STATUS_PAUSED:
                                case DownloadInfo.STATUS_ERROR:
                                    downloadManager.resume(downloadInfo); //恢复下载
                                    break;
                                case DownloadInfo.STATUS_PREPARE_DOWNLOAD:
                                case DownloadInfo.STATUS_DOWNLOADING:
                                case DownloadInfo.STATUS_WAIT:
                                    downloadManager.pause(downloadInfo);//暂停下载
                                    break;
                                case DownloadInfo.STATUS_COMPLETED:
                                    Log.i(TAG, "onClick: " + apkFileName(model.getGamename()));
                                    ApkUtils.installApp(apkFileName(model.getGamename()), mContext);
                                    break;
                            }
                        } else {//没下载任务
                            isClick = true;
                            // The download folder is created if it is missing, before any path
                            // inside it is used.
                            File fileInner = new File(Configuration.getDownloadpath());
                            if (!fileInner.exists()) {
                                fileInner.mkdirs();
                            }
                            // For example, a game named "A/B" is saved as "A_B.apk" inside the
                            // download folder.
                            String mDownloadPath = fileInner.getAbsolutePath().concat("/").concat(apkFileName(model.getGamename()));
                            Log.i(TAG, "onClick: downloading path = " + mDownloadPath + " url = " + model.getAndroidUrl());
                            downloadInfo = new DownloadInfo.Builder().setUrl(model.getAndroidUrl())
                                    .setPath(mDownloadPath)
                                    .build();
                            // Unlike the listener for an existing task, this one first calls
                            // notifyDownloadStatus, so the database record is dropped when the
                            // task is removed.
                            downloadInfo.setDownloadListener(new MyDownloadListener(new SoftReference<Object>(ViewHolder.this)) {//使用软引用防止内存泄漏
                                @Override
                                public void onRefresh() {
                                    notifyDownloadStatus();
                                    if (getUserTag() == null) {
                                        return;
                                    }
                                    ViewHolder holder = (ViewHolder) getUserTag().get();
                                    if (holder == null) {
                                        return;
                                    }
                                    holder.refresh();
                                }
                            });
                            // The download is started first. Then a local record is saved holding
                            // the URL as key, the name, the full logo URL and the URL again.
                            downloadManager.download(downloadInfo);
                            MyBusinessInfLocal infLocal = new MyBusinessInfLocal(model.getAndroidUrl(), model.getGamename(), "http://images.example/" + model.getLogo(), model.getAndroidUrl());

                            try {
                                dbController.createOrUpdateMyDownloadInfo(infLocal);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        //刷新UI
        public void refresh() {
            // With no task, the row shows the default download state.
            if (downloadInfo == null) {
                defaultStatusUI(mContext);
                return;
            }
            int status = downloadInfo.getStatus();
            Log.i(TAG, "refresh: status = " + status);

            switch (status) {
                case DownloadInfo.STATUS_NONE:
                    textProgressBar.setText("下载");

                    break;
                case DownloadInfo.STATUS_PREPARE_DOWNLOAD:
                case DownloadInfo.STATUS_DOWNLOADING://正在下载
                    Log.i(TAG, "refresh:  STATUS_DOWNLOADING = " + downloadInfo.getProgress() + "  " + downloadInfo.getSize());
                    // Percent of bytes done. For example, progress 2,500,000 of 10,000,000 gives
                    // 25. A size of 0 yields 0 instead of dividing by zero.
                    int result = downloadInfo.getSize() == 0 ? 0 : (int) (100.0 * downloadInfo.getProgress() / downloadInfo.getSize());
                    try {
                        textProgressBar.setProgress(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    textProgressBar.setText(result + "%");
                    // Shows a Wi-Fi or mobile-signal icon for the current network, and hides the
                    // icon when there is no connection.
                    if (NetUtil.isWIFI(mContext)) {
                        iv_wifi.setImageResource(R.mipmap.wifi);
                    } else {
                        iv_wifi.setImageResource(R.mipmap.xinhao);
                    }
                    iv_wifi.setVisibility(NetUtil.isConnected(mContext) ? View.VISIBLE : View.GONE);
                    long nowSize = downloadInfo.getProgress();
                    long processSize = model.getProcessSize();
                    // processSize is 0 on the first refresh, so speed and remaining time appear
                    // only from the second refresh onward.
                    if (processSize != 0) {
                        tv_jidu.setVisibility(View.VISIBLE);
                        // Speed is the progress gained since the previous refresh, labelled per
                        // second. For example, 3,000,000 then 3,500,000 bytes shows 500,000 per
                        // second.
                        Long l = nowSize - processSize;
                        tv_jidu.setText(FileUtils.formatFileSize(l) + "/s");
                        Long shengyu = downloadInfo.getSize() - nowSize;
                        if (l != 0) {
                            // Remaining seconds are the bytes left divided by the speed. For
                            // example, with a size of 10,000,000, the remaining 6,500,000 bytes
                            // divided by 500,000 give 13.
                            Long endTime = shengyu / l;
                            // The estimate is shown and stored only when it is below the stored
                            // surplusTime, so the displayed countdown never rises.
                            if (Integer.parseInt(endTime + "") < model.getSurplusTime()) {
                                tv_endTime.setText("(剩" + Integer.parseInt(endTime + "") + "秒)");
                                model.setSurplusTime(Integer.parseInt(endTime + ""));
                            }
                        }
                    }
                    // Saved so the next refresh can compute the speed from the difference.
                    model.setProcessSize(downloadInfo.getProgress());
                    break;
                case DownloadInfo.STATUS_WAIT:
                    // A waiting task shows zero progress and the paused label.
                    textProgressBar.setProgress(0);
                    textProgressBar.setText("暂停");
                    break;
                case DownloadInfo.STATUS_PAUSED:
                case DownloadInfo.STATUS_ERROR://已暂停
                    // Paused and error share one display: the paused label, the paused hint,
                    // hidden speed and network icon, and the progress kept at its last percentage.
                    textProgressBar.setText("暂停");
                    tv_endTime.setText("已暂停");
                    tv_jidu.setVisibility(View.GONE);
                    iv_wifi.setVisibility(View.GONE);
                    try {
                        textProgressBar.setProgress(
                                (int) (100.0 * downloadInfo.getProgress() / downloadInfo.getSize())
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DownloadInfo.STATUS_COMPLETED://下载完成
                    // A completed task shows full progress and the completion hint in the accent
                    // colour. The label is "Open" if the app is installed, and "Install"
                    // otherwise.
                    textProgressBar.setProgress(100);
                    tv_endTime.setText("下载完成");
                    tv_endTime.setTextColor(mContext.getResources().getColor(R.color.c_FA6B20));
                    iv_wifi.setVisibility(View.GONE);
                    tv_jidu.setVisibility(View.GONE);
                    if (ApkUtils.isAppInstalled(mContext, model.getAndroidPack())) {
                        textProgressBar.setText("打开");
                    } else {
                        if (CApplication.getIntstance().getIsAutoInstall()) {
                            textProgressBar.setText("安装");
                        } else {
                            textProgressBar.setText("安装");
                        }
                    }
                    break;
                case DownloadInfo.STATUS_REMOVED:
                    // A removed task returns the row to the default download state.
                    defaultStatusUI(mContext);
                    break;
            }
        }

        private String apkFileName(String gameName) {
            // Slashes and backslashes become underscores, so the game name stays a single file
            // name. A null name gives "null.apk".
            String name = String.valueOf(gameName).replace('/', '_').replace('\\', '_');
            return name + ".apk";
        }

        /**
         * Resets every field the other states change, including the text colour set on completion,
         * because rows are recycled between games.
         */
        private void defaultStatusUI(Context context) {

            textProgressBar.setProgress(0);
            textProgressBar.setText("下载");
            textProgressBar.setProgressDrawable(context.getResources()
                    .getDrawable(R.drawable.shape_fit5_red));
            tv_endTime.setText("");
            tv_endTime.setTextColor(context.getResources().getColor(R.color.c_999999));
            tv_jidu.setVisibility(View.GONE);
            iv_wifi.setVisibility(View.GONE);
        }

        // 状态为 7 时删除本地下载记录
        private void notifyDownloadStatus() {
            // When the task is removed, the local record is deleted by the task's URI. A failure
            // is only printed.
            if (downloadInfo.getStatus() == DownloadInfo.STATUS_REMOVED) {
                try {
                    dbController.deleteMyDownloadInfo(downloadInfo.getUri());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
