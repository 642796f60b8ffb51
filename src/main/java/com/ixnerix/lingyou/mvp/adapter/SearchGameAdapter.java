/*
 * Renders a ranked list of hot games: each row shows its one-based rank, the game name and a logo
 * with small rounded corners. Ranks come from the row position, not from the model, so they follow
 * the list order.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.HotGameModel;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchGameAdapter extends CommonAdapter<HotGameModel> {
    public SearchGameAdapter(Context context, int layoutId, List<HotGameModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HotGameModel hotGameModel, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_ser_id);
        // The rank is the position plus one; for example, position 0 shows 1.
        textView.setText((position + 1) + "");

        // the top three entries are highlighted
        if (position == 0 || position == 1 || position == 2) {
            // Colors are set in both branches so a recycled top-three row does not keep the
            // highlight.
            textView.setTextColor(mContext.getResources().getColor(R.color.c_FA6B20));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.c_6A6A6A));
        }

        holder.setText(R.id.tv_ser_title, hotGameModel.getGamename());
        ImageView view = (ImageView) holder.getView(R.id.iv_ser_pic);
        ImageLoadUtils.loadCornerImage(view, mContext, "http://games.example/" + hotGameModel.getLogo(), 5);
    }
}
