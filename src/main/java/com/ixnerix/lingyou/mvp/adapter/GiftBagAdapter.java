/*
 * Binds each gift pack row with its title, a type label, the validity period, the pack code, a
 * copy button that puts the code on the clipboard, and the pack logo with rounded corners.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.mine.GiftBagModel;
import com.ixnerix.lingyou.utils.StringUtils;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class GiftBagAdapter extends CommonAdapter<GiftBagModel> {
    public GiftBagAdapter(Context context, int layoutId, List<GiftBagModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final GiftBagModel giftBagModel, int position) {
        holder.setText(R.id.tv_title,giftBagModel.getPackName())
                .setText(R.id.tv_type,giftBagModel.getPackType() == 1 ? "独家礼包" : "新手礼包")
                .setText(R.id.tv_time,giftBagModel.getStartTimes()+"至"+giftBagModel.getEndTimes())
                .setText(R.id.tv_code,"礼包码："+giftBagModel.getCard())
                .setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies this row's own code, captured at bind time, and then confirms
                        // with a short toast.
                        StringUtils.copyText(mContext,giftBagModel.getCard());
                        ToastUtils.showShortToast("礼包码复制成功");
                    }
                });
        ImageLoadUtils.loadCornerImage((ImageView) holder.getView(R.id.iv_bag_pic),mContext,
                "http://cdn.example/"+giftBagModel.getPackLogo(),14);
    }
}
