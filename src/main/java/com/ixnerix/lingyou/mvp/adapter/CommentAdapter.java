/*
 * Binds one comment per list row: the author's avatar is loaded from the image host, the name,
 * time, content, like count and reply count are set as text, and a rating bar shows the score.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentAdapter extends CommonAdapter<CommentModel> {


    public CommentAdapter(Context context, int layoutId, List<CommentModel> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, CommentModel commentModel, int position) {
        ImageLoadUtils.loadNormalImg((ImageView) holder.getView(R.id.c_headpic), mContext, "http://images.example/" + commentModel.getLogo());
        // The like and reply counts are concatenated onto an empty string, so they reach setText
        // as text rather than as numbers.
        holder.setText(R.id.tv_name, commentModel.getNickName()).setText(R.id.tv_time, commentModel.getCommentTime())
                .setText(R.id.tv_content, commentModel.getContent()).setText(R.id.cb_zan, "" + commentModel.getLikes())
                .setText(R.id.tv_pinglun, "" + commentModel.getCommentNum());
        RatingBar ratingBar = holder.getView(R.id.ratingBar);
        // The score string is parsed and halved, so a score of "8" shows 4 stars. Float.parseFloat
        // throws NumberFormatException for a score that is not numeric.
        ratingBar.setRating(Float.parseFloat(commentModel.getScore()) / 2);
    }
}
