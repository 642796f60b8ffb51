/*
 * Shows games by category: a list of categories beside a list of games, both loaded through
 * GamePresenter. onCreateView binds the views, then initAdapter issues the first loadGame and
 * attaches both adapters to classifyBeanList and gamesBeanList, which the adapters hold by
 * reference, so changes show up after notifyDataSetChanged. Category taps, the featured label and
 * pull-to-refresh each call loadGame with page, classifyId and isFirst, and the presenter answers
 * through getGame or getDataFail. isFirst decides whether a response may fill the category list.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.adapter.GameAdapter;
import com.ixnerix.lingyou.mvp.adapter.GameClassityAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.GameView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameRecommendModel;
import com.ixnerix.lingyou.mvp.model.game.HotGameModel;
import com.ixnerix.lingyou.mvp.presenter.game.GamePresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类-fragment
 */

public class GameFragment extends MvpFragment<GamePresenter> implements GameClassityAdapter.GameClassityListener, GameView {

    RecyclerView rv_classType;//分类集合
    RecyclerView rv_content;//内容集合

    /**
     * Featured label; its text color switches to c_FF852F when it is chosen and to c_666666 when a
     * category is chosen.
     */
    TextView tv_jingpin;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both lists are shared with the adapters, so they are cleared and refilled in place and never
     * reassigned.
     */
    private List<GameClassModel.ClassifyBean> classifyBeanList = new ArrayList<>();
    private List<GameClassModel.GamesBean> gamesBeanList = new ArrayList<>();
    private GameClassModel gameClassModels;

    /**
     * page is never changed here, so every request asks for page 1.
     */
    private int page = 1;
    /**
     * Selected category id; 0 is used at start and after the featured label is tapped.
     */
    private int classifyId = 0;
    GameClassityAdapter gameClassityAdapter;
    GameAdapter gameAdapter;
    /**
     * Sent to the presenter and handed back to getGame; true lets that response fill the category
     * list.
     */
    private boolean isFirst = true;
    private static final int REQUESTCODE = 100;

    @Override
    protected GamePresenter createPresenter() {
        return new GamePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, null);
        // Binding has to come first because initAdapter and initSwipeRefreshLayout both use the
        // bound view fields.
        ButterKnife.bind(this, view);
        initAdapter();
        initSwipeRefreshLayout();
        return view;
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c_FF852F);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Categories are appended in getGame when isFirst is true and none are shown yet,
                // so they are only requested again while the list is still empty.
                if (classifyBeanList.isEmpty()){
                    isFirst = true;
                }else{
                    isFirst = false;
                }

                mvpPresenter.loadGame(page, classifyId, isFirst);
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // getGame notifies gameClassityAdapter and gameAdapter, which are assigned in the lines
        // below.
        mvpPresenter.loadGame(page, classifyId, isFirst);

        rv_classType.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets classifyBeanList itself and this fragment as its listener, so row taps
        // come back to onClassityItemClick.
        gameClassityAdapter = new GameClassityAdapter(getActivity(), R.layout.layout_gameclassity, classifyBeanList, this);
        rv_classType.setAdapter(gameClassityAdapter);

        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        gameAdapter = new GameAdapter(getActivity(), R.layout.layout_gamelist_item, gamesBeanList);
        rv_content.setAdapter(gameAdapter);

        gameAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppParam appParam = new AppParam();
                // position indexes gamesBeanList, the same list the adapter renders, and the game
                // id reaches GameDetailActivity inside AppParam.
                appParam.setGameId(gamesBeanList.get(position).getId());
                activityManager.toNextActivity(getActivity(), GameDetailActivity.class, appParam, true);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind after the fragment's own
        // teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClassityItemClick(int position) {
        // Every flag is cleared first, so after the tap only the tapped category is checked.
        for (int i = 0; i < classifyBeanList.size(); i++) {
            classifyBeanList.get(i).setChecked(false);
        }

        classifyBeanList.get(position).setChecked(true);
        // Greys the featured label because a category is now the selection.
        tv_jingpin.setTextColor(getResources().getColor(R.color.c_666666));
        gameClassityAdapter.notifyDataSetChanged();

        classifyId = classifyBeanList.get(position).getId();
        // isFirst false keeps getGame from changing the category list; only games for the new
        // classifyId are reloaded.
        isFirst = false;
        mvpPresenter.loadGame(page, classifyId, isFirst);
    }

    @Override
    public void getDataFail(String message) {
        //隐藏下拉刷新的进度条
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        // Only a non-empty message is shown, as a long toast.
        if(!StringUtils.isEmpty(message)){
            ToastUtils.showLongToast(message);
        }
    }

    @Override
    public void getGame(GameClassModel gameClassModel, boolean isFirst) {
        // The isFirst parameter shadows the field, so the field keeps its value here.
        this.gameClassModels = gameClassModel;

        //隐藏下拉刷新的进度条
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        // The game list is replaced on every response, while categories are only added when
        // isFirst is true and none are shown yet.
        if (!JsonUtil.isEmpty(gamesBeanList)) {
                gamesBeanList.clear();
            }

        // A null model leaves the game list empty after the clear above, and the notify below then
        // shows no games.
        if (gameClassModels != null) {

            if (isFirst && classifyBeanList.isEmpty()){
                classifyBeanList.addAll(gameClassModels.getClassify());
            }
            gamesBeanList.addAll(gameClassModels.getGames());
        }

        // The category adapter is refreshed only when isFirst is true, the only case in which
        // categories can be added.
        if (isFirst){
            gameClassityAdapter.notifyDataSetChanged();
        }
        gameAdapter.notifyDataSetChanged();
    }

    /**
     * Empty: this screen does nothing with this GameView callback.
     */
    @Override
    public void getList(GameRecommendModel gameRecommendModel) {

    }

    @Override
    public void getHotGame(List<HotGameModel> list) {

    }

    @Override
    public void getSearchList(List<GameClassModel.GamesBean> list) {

    }

    /**
     * Reached from tv_jingpin taps through the view binder; any other id falls to default and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jingpin:
                tv_jingpin.setTextColor(getResources().getColor(R.color.c_FF852F));
                for (int i = 0; i < classifyBeanList.size(); i++) {
                    GameClassModel.ClassifyBean classifyBean = classifyBeanList.get(i);
                    classifyBean.setChecked(false);
                    // Writes back the same object, so only the checked flag changes.
                    classifyBeanList.set(i, classifyBean);
                }
                gameClassityAdapter.notifyDataSetChanged();

                // classifyId 0 with isFirst false reloads the featured games and leaves the
                // category list as it is.
                classifyId = 0;
                isFirst = false;
                mvpPresenter.loadGame(page, classifyId, isFirst);

                break;

            default:
                break;
        }
    }
}
