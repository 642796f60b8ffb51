/*
 * Fills one game row inside a home section with the name, joined types, the content text in the
 * gift slot, a label strip and a rounded logo. It keeps no state and handles no taps itself;
 * HomeContentAdapter attaches the item click listener.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.utils.StringUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.GameLabelsView;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeContentPicAdapter extends CommonAdapter<HomeModel.GameBeanX.GameBean> {
    public HomeContentPicAdapter(Context context, int layoutId, List<HomeModel.GameBeanX.GameBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final HomeModel.GameBeanX.GameBean homeContentPicBean, int position) {
        // Types are joined by the project's StringUtils.listToString, not the utilcode class that
        // other adapters use for emptiness checks.
        holder.setText(R.id.tv_title, homeContentPicBean.getGamename())
                .setText(R.id.tv_point, StringUtils.listToString(homeContentPicBean.getTypes()))
                .setText(R.id.tv_gift, homeContentPicBean.getContent());

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_shuoming);
        // The labels view is handed the row's ll_shuoming container and the labels, and the
        // reference is not kept after this call.
        GameLabelsView labelsView = new GameLabelsView(mContext, linearLayout, homeContentPicBean.getLabels(), true);

        ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
        // The logo path is relative and gets the same host prefix as the other adapters.
        ImageLoadUtils.loadCornerImage(imageView, mContext, "http://games.example/" + homeContentPicBean.getLogo(), 14);
    }
}
