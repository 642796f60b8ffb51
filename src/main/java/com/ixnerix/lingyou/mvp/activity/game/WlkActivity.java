/*
 * Lists the server openings of one game in a two-column grid. onCreate reads the game id from the
 * AppParam in the launch intent and asks GameDetailPresenter for the list. The reply arrives in
 * getOpenServer, which refills the list shared with WlkAdapter and refreshes it. The other
 * GameDetailView callbacks are left empty here. Failures show as a toast, and the back button
 * closes the screen.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.adapter.WlkAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.GameDetailView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;
import com.ixnerix.lingyou.mvp.presenter.game.GameDetailPresenter;
import com.ixnerix.lingyou.utils.DisplayMetricsUtils;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.view.recyclerview.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WlkActivity extends MvpActivity<GameDetailPresenter> implements GameDetailView {
    TextView txt_title;//标题
    RecyclerView rv_RecyclerView;//游戏开服
    WlkAdapter wlkAdapter;

    private int gameId = 0;
    private AppParam appParam;//传递过来的实体类
    /**
     * The same list instance is handed to WlkAdapter, so getOpenServer fills it in place instead
     * of replacing it.
     */
    private List<WlkModel> wlkModelList = new ArrayList<>();

    @Override
    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wik);
        txt_title.setText("开服");
        // initData sends the request before initAdapter creates wlkAdapter, and getOpenServer
        // later uses that adapter.
        initData();
        initAdapter();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            appParam = (AppParam) intent.getSerializableExtra("param");
            gameId = appParam.getGameId();
            // The request is only sent when there is a launch intent to give a game id.
            requestData();
        }
    }

    private void requestData() {
        // Passes 1 as the first argument together with the game id.
        mvpPresenter.loadOpenServer(1, gameId);
    }

    private void initAdapter() {
        // The two columns here match the first argument given to GridSpaceItemDecoration.
        rv_RecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacings of 14 dp and 8 dp are turned into pixels for the current screen density before
        // the decoration uses them.
        rv_RecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DisplayMetricsUtils.dipTopx(this,14),
                DisplayMetricsUtils.dipTopx(this, 8)));
        wlkAdapter = new WlkAdapter(this, R.layout.layout_wik_item, wlkModelList);
        rv_RecyclerView.setAdapter(wlkAdapter);

    }

    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_back://返回
                finish();
                break;
        }
    }

    @Override
    public void getGameDetail(GameDetailsModel gameDetailsModel) {

    }

    @Override
    public void getGameCollect(int i) {

    }

    @Override
    public void getGameLike() {

    }

    @Override
    public void getCommentList(List<CommentModel> list) {

    }

    @Override
    public void getCommentOn() {

    }

    @Override
    public void getOpenServer(List<WlkModel> list) {
        // Old entries are cleared first, so a repeat reply replaces the list instead of adding to
        // it.
        if (!JsonUtil.isEmpty(wlkModelList))
            wlkModelList.clear();
        wlkModelList.addAll(list);
        // Refreshes the whole grid because the list contents were replaced.
        wlkAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCommentOnGame() {

    }

    @Override
    public void getUploadFile(String str) {

    }

    @Override
    public void getDataFail(String str) {
        // Shows the failure text from the presenter, and the list keeps its current contents.
        ToastUtils.showShortToast(str);

    }
}
