/*
 * Shows one game's details and drives its download button. onCreate reads the game id from the
 * "param" extra and asks the presenter for details. The presenter answers through getGameDetail,
 * which stores the model; setData then fills the header, sets up the download record once, builds
 * the two-tab pager and calls refresh to draw the button from the download status. Every click
 * arrives in onViewClicked, keyed by view id. Download callbacks and a package-install receiver,
 * registered in onCreate and unregistered in onDestroy, keep relabelling the same progress button.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.exception.DownloadException;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.home.GameDownloadActivity;
import com.ixnerix.lingyou.mvp.apiview.game.GameDetailView;
import com.ixnerix.lingyou.mvp.fragment.CommentFragment;
import com.ixnerix.lingyou.mvp.fragment.DetailsFragment;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;
import com.ixnerix.lingyou.mvp.presenter.game.GameDetailPresenter;
import com.ixnerix.lingyou.utils.ApkUtils;
import com.ixnerix.lingyou.utils.Configuration;
import com.ixnerix.lingyou.utils.FileUtils;
import com.ixnerix.lingyou.utils.StringUtils;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.VerificationUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.GameLabelsView;
import com.ixnerix.lingyou.view.TextProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 游戏详情
 */
public class GameDetailActivity extends MvpActivity<GameDetailPresenter> implements GameDetailView {
    private static final String TAG = "GameDetailActivity";
    /**
     * These view fields are package-visible so the generated binder can assign them; they are set
     * before onCreate reads txt_title.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView txt_title;
    TextView tv_game_title;
    TextView tv_game_type;
    TextView tv_game_score;
    TextView tv_game_content;
    ImageView iv_game_pic;
    LinearLayout ll_game_labels;
    TextView tv_serviceName;
    TextView tv_serviceTime;
    TextView tv_download;
    TextView tv_pack_size;
    TextView tv_collect;
    LinearLayout ll_libao;
    LinearLayout ll_kaifu;
    ImageView img_right;
    /**
     * Built by initView on every details response and read by the pager adapter each time it asks
     * for a page or title.
     */
    Fragment[] fragments = null;
    String[] titles = null;
    TextProgressBar progressBarWithText;
    /**
     * Stays 0 unless the launching intent is present; it is sent with every detail, collect, gift
     * and server request.
     */
    private int gameId = 0;
    private AppParam appParam;
    /**
     * Tracks the server's collect state; only setData and getGameCollect change it, never the
     * click itself.
     */
    private boolean isCollectFlag = false;
    private GameDetailsModel gameDetailsModel;
    /**
     * Set from each details response; it gates the jump to the scoring screen.
     */
    private boolean isPlays = false;
    //下载相关实体
    private DownloadManager downloadManager;
    /**
     * Null means no download task exists for this game, and a click on the button then creates
     * one.
     */
    private DownloadInfo downloadInfo;
    /**
     * Makes initDownloadData run only for the first details response.
     */
    private boolean isFirstRequest = true;
    /**
     * The game's download URL, which is also the key used to look up an existing download record.
     */
    private String GAME_URL = "";

    @Override
    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // txt_title is used right after this call, so the view fields must be bound once the
        // layout is set.
        setContentView(R.layout.activity_gamedetial);
        txt_title.setText("游戏详情");
        Intent intent = getIntent();
        if (intent != null) {
            // The "param" extra is read without a null check, so an intent without it stops here.
            appParam = (AppParam) intent.getSerializableExtra("param");
            gameId = appParam.getGameId();
            requestDetail();
        }
        // Registered even when there is no intent, which keeps it paired with the unregister in
        // onDestroy.
        registerReceiver();
    }

    private void requestDetail() {
        mvpPresenter.loadGameDetails(gameId);
    }

    //注册广播
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry a "package:" data URI, so the filter needs this scheme to
        // match them.
        filter.addDataScheme("package");
        registerReceiver(appInstallReceiver, filter);
    }

    /**
     * Single entry point for every click listener the binder installs; the view id picks the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.tv_collect:
                if (gameDetailsModel != null) {
                    if (VerificationUtils.isFastClick()) {
                        // Sends 1 to collect when the game is not collected, otherwise 0 to
                        // uncollect; the flag changes only when the presenter confirms in
                        // getGameCollect.
                        int tag = 0;
                        if (!isCollectFlag) {
                            tag = 1;
                        }
                        mvpPresenter.loadGameCollect(gameId, tag);
                    }
                }
                break;
            case R.id.tv_score:
                //跳到评论
                if (gameDetailsModel != null) {
                    if (VerificationUtils.isFastClick()) {
                        // Only players the server marks as having played the game may open the
                        // scoring screen; others get a toast.
                        if (isPlays) {
                            AppParam appParam = new AppParam();
                            appParam.setGameId(gameId);
                            Intent intent = new Intent(this, ScoreActivity.class);
                            startActivity(intent.putExtra("param", appParam));
                        } else {
                            ToastUtils.showShortToast("只有玩过该游戏的玩家才能评论!");
                        }
                    }
                }
                break;
            case R.id.ll_libao:
                AppParam libaoAppParam = new AppParam();
                libaoAppParam.setGameId(gameId);
                activityManager.toNextActivity(this, LiBaoActivity.class, libaoAppParam, false);
                break;
            case R.id.ll_kaifu:
                AppParam kaifuAppParam = new AppParam();
                kaifuAppParam.setGameId(gameId);
                activityManager.toNextActivity(this, WlkActivity.class, kaifuAppParam, false);
                break;
            case R.id.ll_right:
                // The result returns through onActivityResult, which redraws the button only for
                // ActivityManager.REQUEST_CODE with RESULT_OK.
                activityManager.toNextActivityForResult(this, GameDownloadActivity.class, null, false);
                break;
            case R.id.progressBarWithText:
                if (gameDetailsModel != null) {
                    // The installed check comes first, so an installed game opens even when a
                    // download record still exists.
                    if (ApkUtils.isAppInstalled(this, gameDetailsModel.getAndroidPack())) {
                        ActivityManager.getInstance().startAPP(gameDetailsModel.getAndroidPack(), this);
                    } else {
                        if (downloadInfo == null) {
                            createDownload();
                        } else {
                            Log.i(TAG, "onViewClicked: " + downloadInfo.getStatus());
                            // These status groups must match the ones refresh() draws: 0, 4 and 6
                            // resume, 1 to 3 pause, and 5 installs the package. Any other code,
                            // including 7, does nothing.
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
                                    // Installs by file name, the same gamename + ".apk" name that
                                    // createDownload saves to.
                                    ApkUtils.installApp(gameDetailsModel.getGamename() + ".apk", this);
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    private void initView(GameDetailsModel gameDetailBean) {
        String dataCommand;
        // Caps the comment count shown in the tab title: "0" stays "0", "12000" becomes "1w+", and
        // "250" stays "250".
        if ("0".equals(gameDetailBean.getCommentNum())) {
            dataCommand = "0";
        } else if (Integer.parseInt(gameDetailBean.getCommentNum()) > 9999) {
            dataCommand = "1w+";
        } else {
            dataCommand = gameDetailBean.getCommentNum();
        }
        titles = new String[]{"详情",
                "评论(" + dataCommand + ")"};
        DetailsFragment detailsFragment = new DetailsFragment();
        Bundle bundle = new Bundle();
        // Both fragments get the whole model under the same key; the comment fragment also gets
        // the game id.
        bundle.putSerializable("gameDetailBean", gameDetailBean);
        detailsFragment.setArguments(bundle);
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("gameDetailBean", gameDetailBean);
        bundle2.putInt("gameId", gameId);
        commentFragment.setArguments(bundle2);
        fragments = new Fragment[]{detailsFragment, commentFragment};
        // The adapter reads the fragments and titles fields each time it is asked, so they must be
        // assigned before setAdapter.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).select();
        // A limit equal to the page count keeps both fragments alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    private void setData(GameDetailsModel datas) {
        if (datas != null) {
            Log.i(TAG, "setData: " + datas.getAndroidUrl());
            Log.i(TAG, "setData: " + datas.getAndroidPack());
            // Download state is loaded only on the first response, so a later details response
            // keeps the current record and its listener.
            if (isFirstRequest) {
                initDownloadData();
            }
            isFirstRequest = false;
            isPlays = datas.isPlays();
            ImageLoadUtils.loadCornerImage(iv_game_pic, this, "http://img.example/" + datas.getLogo(), 14);
            tv_game_title.setText(datas.getGamename());
            tv_game_type.setText(StringUtils.listToString(datas.getTypes()));
            String sumNum = datas.getDownload() + "人在玩";
            tv_download.setText(sumNum);
            tv_game_score.setText(datas.getScore() + "");
            tv_game_content.setText(datas.getContent());
            tv_game_content.setVisibility(com.blankj.utilcode.utils.StringUtils.isEmpty(datas.getContent()) ? View.GONE : View.VISIBLE);
            tv_serviceName.setText(datas.getServerName());
            tv_serviceTime.setText(datas.getOpenTime());
            new GameLabelsView(this, ll_game_labels, datas.getLabels(), true);
            isCollectFlag = datas.isCollect();
            refreshCollect(isCollectFlag);
            // The gift row shows when its count is above 0 and the server row shows when the
            // server id is not 0; a hidden row stays INVISIBLE and keeps its space. Example: pack
            // count "0" and server id 5 give an invisible gift row and a visible server row.
            ll_libao.setVisibility(Integer.parseInt(datas.getPackNum()) > 0 ? View.VISIBLE : View.INVISIBLE);
            ll_kaifu.setVisibility(datas.getServerId() == 0 ? View.INVISIBLE : View.VISIBLE);
            // When both are empty, both rows collapse to GONE so the empty space disappears.
            if (Integer.parseInt(datas.getPackNum()) == 0 && datas.getServerId() == 0) {
                ll_libao.setVisibility(View.GONE);
                ll_kaifu.setVisibility(View.GONE);
            }
            // Rebuilds the pager with new fragments, then draws the button from the current
            // download record.
            initView(datas);
            refresh();
        }
    }

    /**
     * 刷新收藏 (icon and label)
     */
    private void refreshCollect(boolean flag) {
        if (flag) {
            StringUtils.setTextViewPic_Top(this, tv_collect, R.mipmap.yishoucang);
            tv_collect.setText("已收藏");
        } else {
            StringUtils.setTextViewPic_Top(this, tv_collect, R.mipmap.shoucang);
            tv_collect.setText("收藏");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityManager.REQUEST_CODE && resultCode == RESULT_OK) {
            refresh();
        }
    }

    private void initDownloadData() {
        // Needs gameDetailsModel to be set already; getGameDetail stores it before calling
        // setData.
        GAME_URL = gameDetailsModel.getAndroidUrl();
        //                        获取下载管理器
        downloadManager = DownloadService.getDownloadManager(getApplicationContext());
        //                        获取下载实体
        downloadInfo = downloadManager.getDownloadById(GAME_URL);
    }

    private void refresh() {
        // With no task, the button offers a download and shows the package size in MB.
        if (downloadInfo == null) {
            progressBarWithText.setText("下载（" + gameDetailsModel.getSize() + "MB）");
        } else {
            // The listener is attached before drawing, so later progress events keep updating this
            // button.
            addDownListener();
            Log.i(TAG, "refresh: getStatus=" + downloadInfo.getStatus());
            switch (downloadInfo.getStatus()) {
                case DownloadInfo.STATUS_NONE://未开始
                    progressBarWithText.setText("下载");
                    break;
                case DownloadInfo.STATUS_PREPARE_DOWNLOAD:
                case DownloadInfo.STATUS_DOWNLOADING://下载中
                    // Multiplying by 100.0F before dividing keeps the fraction: 25 MB of 100 MB
                    // gives 25, where integer division would give 0.
                    int progress = (int) (downloadInfo.getProgress() * 100.0F / downloadInfo.getSize());
                    progressBarWithText.setProgress(progress);
                    progressBarWithText.setText(FileUtils.formatFileSize(downloadInfo.getProgress())
                            + "/" + FileUtils.formatFileSize(downloadInfo.getSize()));
                    break;
                case DownloadInfo.STATUS_PAUSED:
                case DownloadInfo.STATUS_ERROR:
                    int progress2 = (int) (downloadInfo.getProgress() * 100.0F / downloadInfo.getSize());
                    progressBarWithText.setProgress(progress2);
                    progressBarWithText.setText("暂停");
                    break;
                case DownloadInfo.STATUS_REMOVED:
                    progressBarWithText.setText("下载（" + gameDetailsModel.getSize() + "MB）");
                    // Clearing the record makes the next click create a fresh task through
                    // createDownload.
                    downloadInfo = null;
                    break;
                case DownloadInfo.STATUS_WAIT:
                    progressBarWithText.setText("暂停");
                    break;
                case DownloadInfo.STATUS_COMPLETED:
                    Log.i(TAG, "refresh: " + gameDetailsModel.getAndroidPack());
                    // A finished file offers install, or open once the package is present on the
                    // device.
                    if (!ApkUtils.isAppInstalled(this, gameDetailsModel.getAndroidPack())) {
                        progressBarWithText.setText("安装");
                    } else {
                        progressBarWithText.setText("打开");
                    }
                    break;
            }
        }
    }


    @Override
    public void getOpenServer(List<WlkModel> datas) {

    }

    @Override
    public void getCommentList(List<CommentModel> datas) {

    }

    @Override
    public void getUploadFile(String data) {

    }

    @Override
    public void getCommentOnGame() {

    }

    @Override
    public void getCommentOn() {

    }

    @Override
    public void getGameDetail(GameDetailsModel datas) {
        // The field is set first because setData reads it through initDownloadData and refresh.
        this.gameDetailsModel = datas;
        setData(gameDetailsModel);
    }

    @Override
    public void getGameLike() {

    }

    @Override
    public void getGameCollect(int flag) {
        // flag mirrors the tag sent in onViewClicked: 0 means the game is now uncollected and any
        // other value means collected.
        if (flag == 0) {
            ToastUtils.showShortToast("取消收藏成功");
            isCollectFlag = false;
        } else {
            ToastUtils.showShortToast("收藏成功");
            isCollectFlag = true;
        }
        refreshCollect(isCollectFlag);
    }

    @Override
    public void getDataFail(String mes) {
        ToastUtils.showShortToast(mes);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes with the same RESULT_OK as the back button.
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(appInstallReceiver);
    }

    /**
     * 监听应用安装
     **/
    BroadcastReceiver appInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: install packageName = " + intent.getDataString());
            // the data string has the form "package:<name>"
            if (gameDetailsModel != null && ("package:" + gameDetailsModel.getAndroidPack()).equals(intent.getDataString())) {
                progressBarWithText.setText("打开");
            }
        }
    };

    /**
     * Needs a non-null downloadInfo; it replaces any listener already set on that record.
     */
    private void addDownListener() {
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onWaited() {
                progressBarWithText.setText("暂停");
            }

            @Override
            public void onPaused() {
                progressBarWithText.setText("暂停");
            }

            @Override
            public void onDownloading(long progress, long size) {
                // Same percent formula as refresh, so both paths draw the same value for the same
                // bytes.
                int progressBar = (int) (progress * 100.0F / size);
                progressBarWithText.setProgress(progressBar);
                progressBarWithText.setText(FileUtils.formatFileSize(progress)
                        + "/" + FileUtils.formatFileSize(size));
            }

            @Override
            public void onRemoved() {//被删除时
                progressBarWithText.setText("下载（" + gameDetailsModel.getSize() + "MB）");
                // Clearing the record makes the next click create a fresh task.
                downloadInfo = null;

            }

            @Override
            public void onDownloadSuccess() {//下载成功
                progressBarWithText.setProgress(100);
                // The application's auto-install setting decides whether the package installs at
                // once or waits for a click.
                if (cApplication.getIsAutoInstall()) {
                    progressBarWithText.setText("安装中");
                    ApkUtils.installApp(gameDetailsModel.getGamename() + ".apk", GameDetailActivity.this);
                } else {
                    progressBarWithText.setText("安装");
                }
            }

            @Override
            public void onDownloadFailed(DownloadException e) {
                progressBarWithText.setText("下载失败");
            }
        };
        downloadInfo.setDownloadListener(downloadListener);
    }

    /**
     * 添加下载实体
     */
    private void addDownloadInfo() {
        // Copies the game's display fields into a list entry and hands it to the application,
        // using GAME_URL as the entry's URL.
        GameClassModel.GamesBean bean = new GameClassModel.GamesBean();
        bean.setGamename(gameDetailsModel.getGamename());
        bean.setLogo(gameDetailsModel.getLogo());
        bean.setContent(gameDetailsModel.getContent());
        bean.setAndroidPack(gameDetailsModel.getAndroidPack());
        bean.setAndroidUrl(GAME_URL);
        bean.setLabels(gameDetailsModel.getLabels());
        bean.setTypes(gameDetailsModel.getTypes());
        cApplication.putDownloadInfo(bean);
    }

    /**
     * 创建下载任务
     */
    private void createDownload() {

//        获取文件保存路径
        File downloadFile = new File(Configuration.getDownloadpath());
        // mkdirs creates any missing parent folders before the file path is built.
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        // The file lands in the download folder as gamename + ".apk", the name the install calls
        // use.
        String downloadPath = downloadFile.getAbsolutePath()
                .concat("/")
                .concat(gameDetailsModel.getGamename() + ".apk");
        // If the resolved file path falls outside the download folder, for example through "../"
        // in the name, nothing is recorded or downloaded and the button shows failure.
        if (!isInsideFolder(downloadFile, new File(downloadPath))) {
            progressBarWithText.setText("下载失败");
            return;
        }

        // The list entry is recorded before the task starts.
        addDownloadInfo();

        downloadInfo = new DownloadInfo.Builder()
                .setUrl(GAME_URL)
                .setPath(downloadPath)
                .build();
        // The listener is attached before download starts, so the first callbacks already reach
        // the button.
        addDownListener();
        downloadManager.download(downloadInfo);
    }

    private boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling folder that shares the prefix from matching:
            // with base "/dl/", the path "/dl2/a.apk" is rejected.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder.
            return false;
        }
    }
}
