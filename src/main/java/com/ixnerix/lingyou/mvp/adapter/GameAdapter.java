/*
 * Binds a game list row: the title, a line made of the score and the type names, an optional gift
 * text, a rounded logo and a row of labels. Because rows are recycled, every field is set on each
 * bind. The label container is emptied before new labels are built, so labels from an earlier item
 * do not remain.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.GameLabelsView;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class GameAdapter extends CommonAdapter<GameClassModel.GamesBean> {

    public GameAdapter(Context context, int layoutId, List<GameClassModel.GamesBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, GameClassModel.GamesBean gamesBean, int position) {
        String text = "";
        // The score prefix is added only for a non-empty score other than "0". For example, score
        // "8.5" gives "8.5分 " before the types, while "0" gives the types alone.
        if (!StringUtils.isEmpty(gamesBean.getScore()) && !"0".equals(gamesBean.getScore())) {
            text = gamesBean.getScore() + "分 ";
        }
        holder.setText(R.id.tv_title, gamesBean.getGamename())
                .setText(R.id.tv_point, text + com.ixnerix.lingyou.utils.StringUtils.listToString(gamesBean.getTypes()));
        TextView giftText = holder.getView(R.id.tv_gift);
        giftText.setText(gamesBean.getContent());
        // The gift line is hidden when the content is empty, so no blank gap is left.
        giftText.setVisibility(StringUtils.isEmpty(gamesBean.getContent()) ? View.GONE : View.VISIBLE);
        ImageLoadUtils.loadCornerImage((ImageView) holder.getView(R.id.iv_pic), mContext, "http://images.example/" + gamesBean.getLogo(), 14);
        LinearLayout linearLayout = holder.getView(R.id.ll_shuoming);
        // Views from the previously bound game are cleared before new labels are built into this
        // container.
        linearLayout.removeAllViews();
        GameLabelsView gameLabelsView = new GameLabelsView(mContext, linearLayout, gamesBean.getLabels(), true);
    }
}
