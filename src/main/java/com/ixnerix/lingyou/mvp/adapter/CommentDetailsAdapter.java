/*
 * Binds comment rows for a detail view: avatar, nickname, content and time, plus a like checkbox.
 * The checkbox's label is the like count and its checked state comes from the isLike flag. A tap
 * changes no data here; it only reports the row position to the listener given in the constructor,
 * so that listener owns the like action.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentDetailsAdapter extends CommonAdapter<CommentModel> {

    private CommentDetailsListener commentDetailsListener;

    public CommentDetailsAdapter(Context context, int layoutId, List<CommentModel> data, CommentDetailsListener commentDetailsListener) {
        super(context, layoutId, data);
        this.commentDetailsListener = commentDetailsListener;
    }

    @Override
    protected void convert(ViewHolder holder, CommentModel commentModel, int position) {
        ImageLoadUtils.loadNormalImg((ImageView) holder.getView(R.id.ci_headimg), mContext, "http://images.example/" + commentModel.getLogo());
        holder.setText(R.id.tv_nickName, commentModel.getNickName())
                .setText(R.id.tv_content, commentModel.getContent())
                .setText(R.id.tv_time, commentModel.getCommentTime());

        CheckBox checkBox = holder.getView(R.id.cb_zan);
        checkBox.setText("" + commentModel.getLikes());
        // Any non-zero isLike value shows as liked.
        checkBox.setChecked(commentModel.getIsLike() != 0);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was bound is reported. The listener must be
                // non-null, or the tap throws.
                commentDetailsListener.onLikeClick(position);
            }
        });
    }

    /**
     * Implemented by the owning screen to act on a like tap for the comment at a given list
     * position.
     */
    public interface CommentDetailsListener {
        void onLikeClick(int position);
    }

}
