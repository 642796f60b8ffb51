/*
 * Binds notification messages to rows with the content, a shortened time, read-state styling and
 * two tap targets. Deleting and opening a message are both reported by row position to the
 * MessageListener given at construction; the adapter changes no data itself.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.home.MessageModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageAdapter extends CommonAdapter<MessageModel> {

    private MessageListener messageListener;

    public MessageAdapter(Context context, int layoutId, List<MessageModel> datas, MessageListener messageListener) {
        super(context, layoutId, datas);
        this.messageListener = messageListener;
    }

    @Override
    protected void convert(ViewHolder holder, MessageModel messageModel, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_jiantou);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);

        String time = messageModel.getFormatTime();

        tv_content.setText(messageModel.getDescribes());
        if (!StringUtils.isEmpty(time)) {
            // Only the first ten characters of the formatted time are shown, so a non-empty time
            // must have at least ten; an empty or null time leaves tv_date's text untouched.
            tv_date.setText(time.substring(0, 10));
        }

        // An isRead of 0 gets the youjiantou_tu arrow, a c_666666 date and c_333333 content; any
        // other value gets the plain arrow with both texts in c_999999. Both branches set all
        // three, so recycled rows do not carry a previous message's styling.
        if (messageModel.getIsRead() == 0) {
            imageView.setImageResource(R.mipmap.youjiantou_tu);
            tv_date.setTextColor(mContext.getResources().getColor(R.color.c_666666));
            tv_content.setTextColor(mContext.getResources().getColor(R.color.c_333333));
        } else {
            imageView.setImageResource(R.mipmap.youjiantou);
            tv_date.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tv_content.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        }

        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete and open use separate listeners on tv_delete and ll_item, and each passes
                // the same row position.
                messageListener.onDeleted(position);
            }
        });

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListener.onItemClick(position);
            }
        });
    }

    public interface MessageListener {
        void onDeleted(int position);

        void onItemClick(int position);
    }
}
