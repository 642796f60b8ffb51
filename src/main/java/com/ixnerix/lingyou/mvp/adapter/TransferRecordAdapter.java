/*
 * Binds each transfer record row through CommonAdapter. convert fills the time, then the origin
 * and new game, server and role names, from a TransferRecordModel.ListBean. It then picks a status
 * icon from the bean's numeric status.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.mine.TransferRecordModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class TransferRecordAdapter extends CommonAdapter<TransferRecordModel.ListBean> {
    public TransferRecordAdapter(Context context, int layoutId, List<TransferRecordModel.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TransferRecordModel.ListBean model, int position) {
        // setText returns the holder, so the seven texts chain in one statement, and each getter's
        // value is shown unchanged.
        holder.setText(R.id.tv_time, model.getCreate_time())
                .setText(R.id.tv_oldGameName, model.getOriginAppname())
                .setText(R.id.tv_oldServer, model.getOriginServername())
                .setText(R.id.tv_oldRoleName, model.getOriginRolename())
                .setText(R.id.tv_newGameName, model.getNewAppname())
                .setText(R.id.tv_newServer, model.getNewServername())
                .setText(R.id.tv_newRoleName, model.getNewRolename());

        ImageView iv_status = holder.getView(R.id.iv_status);
        // A status other than 1, 2 or 3 sets no image, so the icon view keeps whatever resource it
        // held before this binding.
        switch (model.getStatus()) {
            case 1://审核通过
                iv_status.setImageResource(R.mipmap.shenhetongguo);
                break;
            case 2://审核中
                iv_status.setImageResource(R.mipmap.shenhezhong);
                break;
            case 3://待审核
                iv_status.setImageResource(R.mipmap.daishenhe);
                break;
        }
    }
}
