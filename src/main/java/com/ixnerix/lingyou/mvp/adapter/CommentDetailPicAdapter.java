/*
 * Shows a list of picture paths as images. Each row's path is appended to the image host address
 * and loaded with corners rounded by 5.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentDetailPicAdapter extends CommonAdapter<String> {

    public CommentDetailPicAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, String pic, int position) {
        // The path is used as given, with nothing added beyond the host prefix.
        ImageLoadUtils.loadCornerImage((ImageView) holder.getView(R.id.iv_itempic), mContext, "http://images.example/" + pic, 5);
    }
}
