/*
 * Binds search results (GamesBean) to game rows with the name, joined types, a label strip, a
 * rounded logo and an optional gift line. It uses the project's StringUtils to join types and the
 * utilcode StringUtils, written out in full, for the emptiness check on the content text.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.utils.StringUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.GameLabelsView;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchListAdapter extends CommonAdapter<GameClassModel.GamesBean> {
    public SearchListAdapter(Context context, int layoutId, List<GameClassModel.GamesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GameClassModel.GamesBean gamesBean, int position) {
        holder.setText(R.id.tv_title, gamesBean.getGamename())
                .setText(R.id.tv_point, StringUtils.listToString(gamesBean.getTypes()));

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_shuoming);
        // The labels view is built on the row's ll_shuoming container and not kept.
        GameLabelsView labelsView = new GameLabelsView(mContext, linearLayout, gamesBean.getLabels(), true);
        TextView textView = (TextView) holder.getView(R.id.tv_gift);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
        ImageLoadUtils.loadCornerImage(imageView, mContext, "http://games.example/" + gamesBean.getLogo(), 14);

        String s = gamesBean.getContent();
        // An empty or null content hides tv_gift; otherwise the view is shown with the text.
        // Setting visibility both ways keeps recycled rows from inheriting a hidden or shown
        // state.
        if (com.blankj.utilcode.utils.StringUtils.isEmpty(s)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(s);
        }
    }
}
