/*
 * Lists the recommended games of one genre named in the starting Intent. initData reads the genre
 * from the AppParam extra, sets the title, asks GamePresenter for the list and registers
 * appInstallReceiver; initAdapter then builds the RecyclerView over the shared gamesBeans list.
 * The presenter answers through getList, which replaces the list's contents, or through
 * getDataFail, which shows a toast. Tapping a row opens GameDetailActivity with that game's id,
 * and each installed package triggers a full redraw.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.adapter.GameRecommendAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.GameView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel.GamesBean;
import com.ixnerix.lingyou.mvp.model.game.GameRecommendModel;
import com.ixnerix.lingyou.mvp.model.game.HotGameModel;
import com.ixnerix.lingyou.mvp.presenter.game.GamePresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GameRecommendActivity extends MvpActivity<GamePresenter> implements GameView {

    private static final String TAG = "GameRecommendActivity";

    TextView txt_title;
    RecyclerView rv_recommend;
    private GameRecommendAdapter gameRecommendAdapter;
    /**
     * One list object is shared by the adapter, the row click listener and getList; it is
     * refilled, never replaced.
     */
    private List<GamesBean> gamesBeans = new ArrayList<>();
    private AppParam appParam;
    private String genreEn = "";
    private String genre = "";

    @Override
    protected GamePresenter createPresenter() {
        return new GamePresenter(GameRecommendActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamerecommend);
        // getList calls gameRecommendAdapter, so the answer to the request made in initData has to
        // arrive after initAdapter has run.
        initData();
        initAdapter();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra under "param" must be an AppParam; its genreEn goes to the request and its
            // genre becomes the title. Without an Intent, both stay empty strings.
            appParam = (AppParam) intent.getSerializableExtra("param");
            genreEn = appParam.getGenreEn();
            genre = appParam.getGenre();
        }
        txt_title.setText(genre);
        mvpPresenter.loadList(1, genreEn);
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(appInstallReceiver, filter);
    }

    private void initAdapter() {
        rv_recommend.setLayoutManager(new LinearLayoutManager(this));
        gameRecommendAdapter = new GameRecommendAdapter(this, gamesBeans, new GameRecommendAdapter.GameRecommendListener() {
            @Override
            public void onItemClick(int position) {
                AppParam appParam = new AppParam();
                // position indexes gamesBeans, the same list the adapter shows, so it picks the
                // tapped game; only that game's id is passed on.
                appParam.setGameId(gamesBeans.get(position).getId());
                activityManager.toNextActivity(GameRecommendActivity.this, GameDetailActivity.class, appParam, false);
            }
        });
        rv_recommend.setAdapter(gameRecommendAdapter);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, and
        // turning off nested scrolling keeps it out of a scrolling parent's nested scroll.
        rv_recommend.setHasFixedSize(true);
        rv_recommend.setNestedScrollingEnabled(false);
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void getList(GameRecommendModel gameRecommendModel) {
        if (!JsonUtil.isEmpty(gamesBeans)) {
            gamesBeans.clear();
        }
        // The contents are replaced, not appended, so a second answer shows only the new games.
        gamesBeans.addAll(gameRecommendModel.getGames());
        gameRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHotGame(List<HotGameModel> hotGameModel) {

    }

    @Override
    public void getSearchList(List<GamesBean> list) {

    }

    @Override
    public void getGame(GameClassModel gameClassModel, boolean isLoad) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Unlike the download screen, back here sets no result.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(appInstallReceiver);
    }

    // Refreshes the list so install states are redrawn
    BroadcastReceiver appInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: install packageName = " + intent.getDataString());
            // The intent is not checked for action or package, so every added package redraws all
            // rows.
            gameRecommendAdapter.notifyDataSetChanged();
        }
    };
}
