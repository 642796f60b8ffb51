/*
 * Fills each coupon row from a VouchersModel by copying five of its getters into five text views.
 * There is no formatting, click handling or per-position logic.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.mine.VouchersModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class VouchersAdapter extends CommonAdapter<VouchersModel> {
    public VouchersAdapter(Context context, int layoutId, List<VouchersModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VouchersModel model, int position) {
        // Each value is set exactly as its getter returns it, so any currency sign or date format
        // must already be in the model.
        holder.setText(R.id.tv_type, model.getType())
                .setText(R.id.tv_money, model.getMoney())
                .setText(R.id.tv_guize, model.getGuize())
                .setText(R.id.tv_title, model.getTitle())
                .setText(R.id.tv_time, model.getTime());
    }
}
