/*
 * Binds the user's own games to rows with a rounded logo, the name, a score-and-type line and a
 * label strip, and hides the gift text. It registers no click handlers.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.mine.MineGameModel;
import com.ixnerix.lingyou.utils.StringUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.GameLabelsView;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class MineGameAdapter extends CommonAdapter<MineGameModel> {

    public MineGameAdapter(Context context, int layoutId, List<MineGameModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MineGameModel gameModel, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
        ImageLoadUtils.loadCornerImage(imageView, mContext, "http://games.example/" + gameModel.getLogo(), 14);

        // The point line is the score, then 分 and a space, then the joined types; for example, a
        // score of 9 gives "9分 " followed by the types.
        holder.setText(R.id.tv_title, gameModel.getGamename())
                .setText(R.id.tv_point, gameModel.getScore() + "分 " + StringUtils.listToString(gameModel.getTypes()))
                .setVisible(R.id.tv_gift,false);

        // tv_gift was hidden on this bind because this list has no gift text; the labels view
        // below is built on ll_shuoming and not kept.
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_shuoming);
        GameLabelsView labelsView = new GameLabelsView(mContext, linearLayout, gameModel.getLabels(), true);
    }
}
