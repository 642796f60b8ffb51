/*
 * Shows recommended games as a list of rows, each with a logo, title, optional gift text, score
 * with types, and one progress button that opens, downloads, pauses, resumes or installs the game.
 * The adapter holds one download manager and one database controller that every ViewHolder reads.
 * Each ViewHolder binds a game in updateData, looks up any existing download by the game's Android
 * URL, and attaches a listener that redraws the holder through refresh on each download update.
 * The button's click handler moves a download from state to state, and refresh turns the current
 * state into a label and a progress value.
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

import com.blankj.utilcode.utils.StringUtils;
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
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.TextProgressBar;

import java.io.File;
import java.lang.ref.SoftReference;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameRecommendAdapter extends RecyclerView.Adapter<GameRecommendAdapter.ViewHolder> {

    /**
     * Rows come straight from the caller's list, since the reference is kept rather than copied
     * into a new list.
     */
    private List<GameClassModel.GamesBean> mDatas;
    private Context mContext;
    /**
     * Fetched once with the application context, so every holder and every download listener goes
     * through this one manager.
     */
    private DownloadManager downloadManager;
    /**
     * Stays null when getInstance throws, because the exception is only printed.
     */
    private DBController dbController;
    public interface GameRecommendListener {
        void onItemClick(int position);
    }
    /**
     * Receives the adapter position of a tapped row.
     */
    private GameRecommendListener gameRecommendListener;
    // Downloads whose installer was opened once: a redrawn row does not open it again
    private Set<DownloadInfo> autoInstalled = new HashSet<>();

    public GameRecommendAdapter(Context context, List<GameClassModel.GamesBean> mDatas,GameRecommendListener gameRecommendListener) {
        this.mDatas = mDatas;
        this.mContext = context;
        this.gameRecommendListener = gameRecommendListener;
        downloadManager = DownloadService.getDownloadManager(mContext.getApplicationContext());
        try {
            dbController = DBController.getInstance(mContext.getApplicationContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_gamerecommend_item, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(final GameRecommendAdapter.ViewHolder holder, final int position) {
        final GameClassModel.GamesBean item = mDatas.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound.
                gameRecommendListener.onItemClick(position);
            }
        });
        holder.updateData(item);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Holds one row's views together with the game and download it shows; updateData sets model
     * and downloadInfo, which refresh and the click handler then read.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;
        TextView tv_title;
        TextView tv_point;
        TextView tv_gift;
        Context mContext;
        /**
         * Download task for the bound game, or null until one exists; the click handler replaces
         * it when it starts a new download.
         */
        private DownloadInfo downloadInfo;
        TextProgressBar textProgressBar;
        private GameClassModel.GamesBean model;
        private static final String TAG = "ViewHolder";

        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext = mContext;
            textProgressBar = itemView.findViewById(R.id.progressBarWithText);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_point = itemView.findViewById(R.id.tv_point);
            tv_gift = itemView.findViewById(R.id.tv_gift);
            textProgressBar.setTextSize(12);

        }

        /**
         * Rebinds this holder to a game: fills text and image, reattaches the download listener,
         * redraws the status, and then replaces the button's click handler.
         */
        public void updateData(final GameClassModel.GamesBean model) {
            this.model = model;
            // The logo field is a path appended to the CDN base URL and drawn with a corner radius
            // of 14.
            ImageLoadUtils.loadCornerImage(iv_pic,mContext,"http://cdn.example/"+model.getLogo(),14);
            tv_title.setText(model.getGamename());
            String content = model.getContent();
            // An empty gift text hides the line, so the row shows no blank label.
            if(StringUtils.isEmpty(content)){
                tv_gift.setVisibility(View.GONE);
            }else {
                tv_gift.setVisibility(View.VISIBLE);
                tv_gift.setText(content);
            }
            // Shows the score, then 分, then the game types joined by listToString.
            tv_point.setText(model.getScore()+"分 "+ com.ixnerix.lingyou.utils.StringUtils.listToString(model.getTypes()));
            // Downloads are keyed by the Android URL, the same URL given to new tasks below, so a
            // rebound row finds a task that was started earlier.
            downloadInfo = downloadManager.getDownloadById(model.getAndroidUrl());

            //监听下载状态
            if (downloadInfo != null) {
                // The listener reaches this holder only through a SoftReference, so it does not by
                // itself keep the holder reachable; once the reference is cleared, updates are
                // dropped.
                downloadInfo.setDownloadListener(new MyDownloadListener(new SoftReference<Object>(this)) {
                    @Override
                    public void onRefresh() {
                        if (getUserTag() == null || getUserTag().get() == null) {
                            return;
                        }
                        ViewHolder viewHolder = (ViewHolder) getUserTag().get();
                        viewHolder.refresh();
                    }
                });
            }
            //检查下载状态
            refresh();
            boolean appInstalled = ApkUtils.isAppInstalled(mContext, model.getAndroidPack());
            if (appInstalled) {
                textProgressBar.setText("打开");
            }
            textProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Installed state is checked again on each click instead of reusing
                    // appInstalled, since the app may have been installed or removed after
                    // binding.
                    if (ApkUtils.isAppInstalled(mContext, model.getAndroidPack())) {
                        //打开app
                        ActivityManager.getInstance().startAPP(model.getAndroidPack(), mContext);

                    } else {
                        //开始下载
                        if (downloadInfo != null) {
                            Log.i(TAG, "onClick: "+downloadInfo.getStatus());
                            // A tap toggles the task: idle, paused or failed tasks resume;
                            // preparing, running or queued tasks pause; a finished task is removed
                            // from the manager and its APK is handed to the installer.
                            switch (downloadInfo.getStatus()) {
                                case DownloadInfo.STATUS_NONE:
                                case DownloadInfo.STATUS_PAUSED:
                                case DownloadInfo.STATUS_ERROR:
                                    downloadManager.resume(downloadInfo);
                                    break;
                                case DownloadInfo.STATUS_PREPARE_DOWNLOAD:
                                case DownloadInfo.STATUS_DOWNLOADING:
                                case DownloadInfo.STATUS_WAIT:
                                    downloadManager.pause(downloadInfo);
                                    break;
                                case DownloadInfo.STATUS_COMPLETED:
                                    downloadManager.remove(downloadInfo);
                                    ApkUtils.installApp(apkFileName(model),mContext);
                                    break;
                            }
                        } else {
                            // With no task yet, the game is first registered with the application,
                            // and then the file path is built and the download queued.
                            CApplication.getIntstance().putDownloadInfo(model);
                            //创建下载文件
                            File directory = new File(Configuration.getDownloadpath());
                            // mkdirs also creates any missing parent directories; its result is
                            // not checked.
                            if (!directory.exists()) {
                                directory.mkdirs();
                            }

                            // For example, a download directory /sdcard/dl and the game name Foo
                            // give /sdcard/dl/Foo.apk.
                            final String path = directory.getAbsolutePath()
                                    //用文件的名字
                                    .concat("/").concat(apkFileName(model));

                            Log.i(TAG, "onClick: downloading path = "+path+" url = "+model.getAndroidUrl());
                            //添加下载任务
                            downloadInfo = new DownloadInfo.Builder().setUrl(model.getAndroidUrl())
                                    .setPath(path).build();


                            // Unlike the listener attached during binding, this one first deletes
                            // the saved record once the task reaches STATUS_REMOVED, then redraws
                            // the holder.
                            downloadInfo.setDownloadListener(new MyDownloadListener(new SoftReference<Object>(ViewHolder.this)){
                                @Override
                                public void onRefresh() {
                                    notifyDownloadStatus();
                                    if (getUserTag() == null || getUserTag().get() == null) {
                                        return;
                                    }
                                    ViewHolder viewHolder = (ViewHolder) getUserTag().get();
                                    viewHolder.refresh();
                                }
                            });
                            downloadInfo.setCreateAt(System.currentTimeMillis());

                            downloadManager.download(downloadInfo);
                            // 保存下载记录
                            MyBusinessInfLocal local = new MyBusinessInfLocal(model.getAndroidUrl(), model.getGamename(), "http://cdn.example/"+model.getLogo(), model.getAndroidUrl());
                            try {
                                dbController.createOrUpdateMyDownloadInfo(local);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            });

        }

        /**
         * Maps the task's status to the button's text and progress; with no task, it shows the
         * default 下载 state.
         */
        public void refresh() {
            if (downloadInfo == null) {
                defaultStatusUI(mContext);
                return;
            }

            switch (downloadInfo.getStatus()) {
                case DownloadInfo.STATUS_NONE:
                    textProgressBar.setText("下载");
                    break;
                case DownloadInfo.STATUS_PREPARE_DOWNLOAD:
                case DownloadInfo.STATUS_DOWNLOADING:
                    Log.i(TAG, "refresh:  STATUS_DOWNLOADING = " + downloadInfo.getProgress() + "  " + downloadInfo.getSize());
                    // The percentage is computed in double and truncated to int, and a size of 0
                    // gives 0 instead of a division by zero; for example, 2,500,000 of 10,000,000
                    // bytes gives 25, shown as 25%.
                    int curProgress = downloadInfo.getSize() == 0 ? 0 : (int) (100.0 * downloadInfo.getProgress() / downloadInfo.getSize());
                    try {
                        textProgressBar.setProgress(curProgress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    textProgressBar.setText(curProgress + "%");
                    break;
                case DownloadInfo.STATUS_WAIT:
                    // A queued task shows an empty bar labelled 暂停.
                    textProgressBar.setProgress(0);
                    textProgressBar.setText("暂停");
                    break;
                case DownloadInfo.STATUS_PAUSED:
                case DownloadInfo.STATUS_ERROR:
                    textProgressBar.setText("暂停");
                    try {
                        textProgressBar.setProgress((int) (100.0 * downloadInfo.getProgress() / downloadInfo.getSize()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case DownloadInfo.STATUS_COMPLETED:
                    textProgressBar.setProgress(100);
                    // With auto-install on, the installer opens only the first time this task is
                    // seen completed, because Set.add returns false for a task already in
                    // autoInstalled.
                    if (CApplication.getIntstance().getIsAutoInstall()) {
                        //如果允许自动安装
                        textProgressBar.setText("安装中");
                        if (autoInstalled.add(downloadInfo)) {
                            ApkUtils.installApp(apkFileName(model),mContext);
                        }

                    } else {
                        //不允许自动安装
                        textProgressBar.setText("安装");
                    }
                    break;
                case DownloadInfo.STATUS_REMOVED:
                    defaultStatusUI(mContext);
                    break;

            }

        }

        /**
         * File.getName keeps only the text after the last separator, so the game name a/b gives
         * b.apk; the same name is used for the download path and for the install call.
         */
        private String apkFileName(GameClassModel.GamesBean bean) {
            return new File(bean.getGamename() + ".apk").getName();
        }

        private void defaultStatusUI(Context context) {
            textProgressBar.setProgress(0);
            textProgressBar.setText("下载");
        }

        /**
         * Deletes the saved download record, keyed by the task's URI, once the task has been
         * removed; any other status leaves the record in place.
         */
        private void notifyDownloadStatus() {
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
