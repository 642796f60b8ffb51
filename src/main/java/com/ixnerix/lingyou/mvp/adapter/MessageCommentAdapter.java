/*
 * Shows comments with the nickname, content and comment time, and offers reply and delete actions
 * on each row. Both actions are forwarded as the row position to the MessageCommentListener passed
 * in, which must look up the comment itself. The chained ViewHolder setters bind all five views in
 * one statement.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageCommentAdapter extends CommonAdapter<CommentModel> {

    private MessageCommentListener messageCommentListener;

    public MessageCommentAdapter(Context context, int layoutId, List<CommentModel> datas, MessageCommentListener messageCommentListener) {
        super(context, layoutId, datas);
        this.messageCommentListener = messageCommentListener;
    }

    @Override
    protected void convert(ViewHolder holder, CommentModel commentModel, final int position) {
        holder.setText(R.id.tv_nickName, commentModel.getNickName())
                .setText(R.id.tv_content, commentModel.getContent())
                .setText(R.id.tv_date, commentModel.getCommentTime())
                .setOnClickListener(R.id.tv_huifu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final so the anonymous listeners can capture the index the
                        // row had when it was bound.
                        messageCommentListener.onReply(position);
                    }
                })
                .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageCommentListener.onDeleted(position);
                    }
                });
    }

    public interface MessageCommentListener {
        void onReply(int position);

        void onDeleted(int position);
    }
}
