/*
 * Shows one game comment with its author, time, text, score and pictures, lists the replies to it,
 * and lets the user post a reply or like a reply. The comment and game arrive in the launch
 * intent's param; initData fills the header from it and asks the presenter for page 1 of replies,
 * which come back in getCommentList. Posting a reply and liking one both end in a reload of the
 * same reply page, so the list is refreshed from the server rather than edited locally. Both
 * adapters are built in initAdapter over the activity's own lists, which must happen before
 * initData fills them.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.adapter.CommentDetailPicAdapter;
import com.ixnerix.lingyou.mvp.adapter.CommentDetailsAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.GameDetailView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;
import com.ixnerix.lingyou.mvp.presenter.game.GameDetailPresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.UiUtils;
import com.ixnerix.lingyou.utils.VerificationUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsActivity extends MvpActivity<GameDetailPresenter> implements GameDetailView,CommentDetailsAdapter.CommentDetailsListener {

    TextView txt_title;
    CircleImageView c_headpic;
    TextView tv_nickName;
    TextView tv_time;
    TextView tv_content;
    RecyclerView mRecyclerView;
    RecyclerView rv_huifu;
    CheckBox cb_dianzanshu;
    TextView tv_pinglun;
    LinearLayout ll_comment;
    EditText et_pinglun;
    RatingBar ratingBar;
    private AppParam appParam;
    private int gameId =0;
    /**
     * Never changes, so every reload fetches the first page again.
     */
    private int page = 1;
    private int commentId = 0;
    private CommentModel commentModel;
    private CommentDetailsAdapter commentDetailsAdapter;
    private CommentDetailPicAdapter commentDetailPicAdapter;
    /**
     * Backs commentDetailPicAdapter; it is only appended to, never replaced.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Backs commentDetailsAdapter and is refilled in place by getCommentList; onLikeClick indexes
     * into it by adapter position.
     */
    private List<CommentModel> commentModelList = new ArrayList<>();
    @Override
    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetails);
        initAdapter();
        initData();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentDetailPicAdapter = new CommentDetailPicAdapter(this, R.layout.layout_commentpic_item, stringList);
        mRecyclerView.setAdapter(commentDetailPicAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        rv_huifu.setLayoutManager(new LinearLayoutManager(this));
        commentDetailsAdapter = new CommentDetailsAdapter(this, R.layout.layout_commentdetial_item, commentModelList,this);
        rv_huifu.setAdapter(commentDetailsAdapter);
        rv_huifu.setHasFixedSize(true);
        rv_huifu.setNestedScrollingEnabled(false);
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            appParam = (AppParam) intent.getSerializableExtra("param");
            // Fields are read without null checks, so a missing param or comment bean throws here.
            gameId = appParam.getGameId();
            commentModel = appParam.getCommentBean();
            String gameName  = appParam.getGameName();
            txt_title.setText(gameName);
            commentId = commentModel.getCommentId();
            // The reply request starts before the header is filled; its result comes back later
            // through getCommentList.
            mvpPresenter.loadGameCommentList(page,gameId,commentId);
            ImageLoadUtils.loadNormalImg(c_headpic,this,"http://images.example/"+commentModel.getLogo());
            tv_nickName.setText(commentModel.getNickName());
            tv_time.setText(commentModel.getCommentTime());
            tv_content.setText(commentModel.getContent());
            // Concatenating with an empty string makes the count text; passing a bare int to
            // setText would look it up as a resource id.
            cb_dianzanshu.setText(commentModel.getLikes()+"");
            tv_pinglun.setText(commentModel.getCommentNum()+"");
            // The score string is halved for the rating bar: a score of 8 gives a rating of 4.0; a
            // non-numeric score throws NumberFormatException.
            ratingBar.setRating(Float.parseFloat(commentModel.getScore())/2);
            if(!JsonUtil.isEmpty(commentModel.getCommentImg())){
                // 填充适配器持有的同一列表
                stringList.addAll(commentModel.getCommentImg());
                commentDetailPicAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.bt_pinglun:
                // The reply box is shown with the keyboard and, when a comment is present, a hint
                // naming its author.
                UiUtils.showInput(et_pinglun, CommentDetailsActivity.this);
                if (null != commentModel) {
                    et_pinglun.setHint("回复玩家" + commentModel.getNickName());
                }
                ll_comment.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_fabu:
                // Trimmed, so whitespace-only text is rejected with a toast and the box stays
                // open.
                String content = et_pinglun.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    UiUtils.hideInput(CommentDetailsActivity.this);
                    ll_comment.setVisibility(View.GONE);
                    // The box is hidden and the keyboard closed before the request, so the screen
                    // does not wait for the result.
                    mvpPresenter.loadCommentOn(commentId, 2, gameId, "", content);
                } else {
                    ToastUtils.showShortToast("评论内容不能为空！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked; when UiUtils decides the touch falls outside the
        // focused view the keyboard is hidden, and the event is always passed on to normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会改变焦点）
            View v = getCurrentFocus();

            if (UiUtils.isShouldHideInput(v, ev)){
                UiUtils.hideInput(CommentDetailsActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getGameDetail(GameDetailsModel gameDetailsModel) {

    }

    @Override
    public void getCommentOnGame() {

    }

    @Override
    public void getCommentList(List<CommentModel> commentList) {
        // The list is cleared and refilled rather than replaced because the adapter holds this
        // exact list; a null commentList throws in addAll.
        if (!JsonUtil.isEmpty(commentModelList)) {
            commentModelList.clear();
        }
        commentModelList.addAll(commentList);
        commentDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCommentOn() {
        // Reloads the same reply page that initData requested.
        mvpPresenter.loadGameCommentList(page, gameId, commentId);
    }

    @Override
    public void getGameCollect(int flag) {

    }

    @Override
    public void getGameLike() {
        // A like is shown by reloading the reply page rather than by changing the count locally.
        mvpPresenter.loadGameCommentList(page, gameId, commentId);
    }

    @Override
    public void getOpenServer(List<WlkModel> wlkList) {

    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void getUploadFile(String path) {

    }

    @Override
    public void onLikeClick(int position) {
        // The like request goes out only when VerificationUtils.isFastClick returns true; position
        // must be a valid index in commentModelList.
        if (VerificationUtils.isFastClick())
            mvpPresenter.loadGameLike(commentModelList.get(position).getCommentId());
    }
}
