/*
 * Shows a game's rating breakdown and its comment list, and opens a comment's details screen on
 * tap. onCreateView binds the views, then initData reads the game id and a serialized
 * GameDetailsModel from the arguments. It fills the score and the five star rows and asks
 * GameDetailPresenter for page 1 of the comments. initAdapter then builds the list over
 * commentModelList. The presenter answers through getCommentList, which refills that shared list
 * and refreshes the adapter. Returning from the details screen with RESULT_OK reloads the
 * comments, and the other GameDetailView callbacks do nothing here.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.activity.game.CommentDetailsActivity;
import com.ixnerix.lingyou.mvp.adapter.CommentAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.GameDetailView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;
import com.ixnerix.lingyou.mvp.presenter.game.GameDetailPresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     description：评论
 */
public class CommentFragment extends MvpFragment<GameDetailPresenter> implements GameDetailView {
    //内容
    RecyclerView mRecyclerView;
    //用户评分
    TextView tv_score;
    ProgressBar pb_five;
    TextView tv_five;
    ProgressBar pb_four;
    TextView tv_four;
    ProgressBar pb_three;
    TextView tv_three;
    ProgressBar pb_two;
    TextView tv_two;
    ProgressBar pb_one;
    TextView tv_one;


    /**
     * These defaults apply when no arguments are set. Nothing here changes page, so every load
     * asks for page 1.
     */
    private int gameId = 0;
    private int page = 1;
    //列表数据
    private List<CommentModel> commentModelList = new ArrayList<>();
    private GameDetailsModel gamesBean;
    private CommentAdapter commentAdapter;


    @Override
    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, view);
        // The request sent in initData is answered through getCommentList, which uses
        // commentAdapter. The adapter exists only after initAdapter, so that answer must arrive
        // after onCreateView returns.
        initData();
        initAdapter();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();//从活动传过来的Bundle
        if (bundle != null) {
            gameId = bundle.getInt("gameId", 0);
            // When a bundle exists it must carry this model, because the lines below call its
            // getters without a null check.
            gamesBean = (GameDetailsModel) bundle.getSerializable("gameDetailBean");
            // Concatenating with "" turns each value into a string. This matters for the int star
            // counts: setText(int) would treat the number as a string resource id.
            tv_score.setText(gamesBean.getScore() + "");
            // Each bar is set to the raw count for its star level. Its maximum is not set here, so
            // how full it looks depends on the bar's own max.
            pb_five.setProgress(gamesBean.getFiveStar());
            tv_five.setText(gamesBean.getFiveStar() + "");
            pb_four.setProgress(gamesBean.getFourStar());
            tv_four.setText(gamesBean.getFourStar() + "");
            pb_three.setProgress(gamesBean.getThreeStar());
            tv_three.setText(gamesBean.getThreeStar() + "");
            pb_two.setProgress(gamesBean.getTwoStar());
            tv_two.setText(gamesBean.getTwoStar() + "");
            pb_one.setProgress(gamesBean.getOneStar());
            tv_one.setText(gamesBean.getOneStar() + "");

            mvpPresenter.loadGameCommentList(page, gameId, 0);
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new CommentAdapter(getActivity(), R.layout.layout_comment_item, commentModelList);
        mRecyclerView.setAdapter(commentAdapter);
        // 如果可以确定每个Item的高度是固定的，设置这个选项可以提高性能
        mRecyclerView.setHasFixedSize(true);

        // Turns off the list's own nested scrolling, so an enclosing scrolling parent drives the
        // scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);


        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Packs the tapped comment, the game name and the game id into AppParam. The
                // details screen is opened for a result so that onActivityResult can reload the
                // list.
                AppParam param = new AppParam();
                param.setCommentBean(commentModelList.get(position));
                param.setGameName(gamesBean.getGamename());
                param.setGameId(gameId);
                activityManager.toNextActivityForResult(getActivity(),
                        CommentDetailsActivity.class, param, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: request code used when opening the comment details
        if (requestCode == ActivityManager.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Reloads page 1; getCommentList then replaces the whole list, so changes made on the
            // details screen show up.
            mvpPresenter.loadGameCommentList(page, gameId, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds in onDestroy, not onDestroyView, so the view fields stay set for the fragment's
        // whole life.
        ButterKnife.unbind(this);
    }

    @Override
    public void getGameDetail(GameDetailsModel baen) {

    }

    @Override
    public void getGameCollect(int type) {

    }

    @Override
    public void getGameLike() {

    }

    @Override
    public void getCommentOn() {

    }

    @Override
    public void getCommentOnGame() {

    }

    @Override
    public void getCommentList(List<CommentModel> datas) {
        // The list always ends up equal to datas. For example, 5 old comments and 3 new ones leave
        // 3. datas must be non-null, or addAll throws.
        if (!JsonUtil.isEmpty(commentModelList)) {
            commentModelList.clear();
        }
        commentModelList.addAll(datas);
        commentAdapter.notifyDataSetChanged();
    }


    @Override
    public void getOpenServer(List<WlkModel> datas) {

    }

    @Override
    public void getUploadFile(String path) {

    }


    @Override
    public void getDataFail(String message) {
        // Presenter errors are shown as a short toast, and the current list is left as it was.
        ToastUtils.showShortToast(message);
    }
}
