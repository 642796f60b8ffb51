/*
 * Lets the user rate a game, write a comment and attach pictures, then submits them through
 * GameDetailPresenter. The game id comes from the AppParam in the launch intent. Each picture
 * picked in the gallery is shown in the grid and uploaded as Base64. The server path from each
 * upload is added to imageList through getUploadFile. Submit sends the score, the path array, the
 * trimmed text and the game id. The screen closes when getCommentOnGame reports success, and
 * errors show as a toast.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.adapter.ScorePicAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.GameDetailView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;
import com.ixnerix.lingyou.mvp.presenter.game.GameDetailPresenter;
import com.ixnerix.lingyou.permission.PermissionUtils;
import com.ixnerix.lingyou.permission.request.IRequestPermissions;
import com.ixnerix.lingyou.permission.request.RequestPermissions;
import com.ixnerix.lingyou.uri.SystemProgramUtils;
import com.ixnerix.lingyou.utils.Base64BitmapUtil;
import com.ixnerix.lingyou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScoreActivity extends MvpActivity<GameDetailPresenter> implements GameDetailView, ScorePicAdapter.ScorePicListener {
    TextView txt_title;//标题
    TextView et_content;//评论内容
    TextView tv_number;//已输入字数
    GridView gv_GridView;//图片墙
    RatingBar ratingBar;//评星星

    private ScorePicAdapter scorePicAdapter;
    /**
     * Checks storage permissions before the gallery is opened.
     */
    private IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    /**
     * The same list is handed to ScorePicAdapter, so the adding in onActivityResult and
     * notifyDataSetChanged keep the grid in step.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Holds the server paths of uploaded pictures. It grows by one for each upload reply and
     * starts empty.
     */
    private String[] imageList = new String[]{};
    private int gameId = 0;
    private AppParam appParam;//传递过来的实体类
    /**
     * Score sent to the server, on a scale of twice the star count. It stays 10 until the rating
     * bar changes.
     */
    private float score=10;

    @Override
    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        txt_title.setText("评论");
        // Attached once, so the counter updates on every edit of the comment text.
        et_content.addTextChangedListener(textWatcher);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            appParam = (AppParam) intent.getSerializableExtra("param");
            gameId = appParam.getGameId();
        }
        // This activity is both the context and the ScorePicListener, so taps on the add-picture
        // cell come back to onAddPicClick.
        scorePicAdapter = new ScorePicAdapter(bitmapList, this, this);
        gv_GridView.setAdapter(scorePicAdapter);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stars are doubled for the server: a rating of 3.5 stars stores a score of 7.
                score = ratingBar.getRating()*2;
            }
        });

    }

    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.bt_commit://提交
                // Trimmed, so text made only of spaces counts as empty and is rejected before any
                // request.
                String strContent = et_content.getText().toString().trim();
                if (StringUtils.isEmpty(strContent)) {
                    ToastUtils.showShortToast("请输入评价内容！");
                    return;
                }
                // Sends only the paths that have come back so far; uploads still running are not
                // in imageList yet.
                mvpPresenter.loadCommentOnGame(score,imageList,strContent,gameId);
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String strContent = editable.toString();
            // Counts characters in the current text: 12 characters display as "12/100".
            int Length = strContent.length();
            tv_number.setText(Length + "/100");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the gallery request code is handled; other results are ignored.
            case SystemProgramUtils.REQUEST_CODE_ZHAOPIAN:
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap mBitmap = null;
                    if (data != null) {
                        // Picks the KitKat-and-later URI handler or the older one by API level.
                        // Both feed displayImage, which turns the result into a Bitmap.
                        mBitmap = SystemProgramUtils.displayImage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? SystemProgramUtils.handImage(data, this)
                                : SystemProgramUtils.handImageLow(data, this));
                        if (mBitmap != null) {
                            // The picture is shown before the upload starts, and its path is added
                            // to imageList only when getUploadFile receives the reply.
                            bitmapList.add(mBitmap);
                            scorePicAdapter.notifyDataSetChanged();
                            mvpPresenter.loadUpload(Base64BitmapUtil.bitmapToBase64(mBitmap));
                        }
                    }
                }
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

    }

    @Override
    public void getCommentOnGame() {
        // Success of the comment request closes the screen.
        finish();

    }

    @Override
    public void getUploadFile(String str) {
       // Appends, so every uploaded picture the grid shows is submitted.
       imageList = Arrays.copyOf(imageList, imageList.length + 1);
       // For example, a two-path array is copied to length 3 and the new path goes in index 2.
       imageList[imageList.length - 1] = str;
    }

    @Override
    public void getDataFail(String str) {
        ToastUtils.showShortToast(str);

    }

    @Override
    public void onAddPicClick() {//添加图片
        // If requestPermissions returns false, the gallery is not opened on this tap.
        if (!requestPermissions())
            return;
        SystemProgramUtils.zhaopian(ScoreActivity.this);
    }

    private boolean requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Uses PermissionUtils.ResultCode1 as the request code for the read and write storage
        // permissions.
        return requestPermissions.requestPermissions(this, permissions, PermissionUtils.ResultCode1);

    }

}
