/*
 * Shows past rebate requests in the same row views as RebateAdapter, but read-only. The apply
 * button is hidden, a status icon marks each request's review state, and the adapter takes no
 * listener.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.mine.RebateRecordModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class RebateRecordAdapter extends CommonAdapter<RebateRecordModel.ListBean> {
    public RebateRecordAdapter(Context context, int layoutId, List<RebateRecordModel.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RebateRecordModel.ListBean listBean, int position) {
        // The server column uses the server name here, still with the 服 suffix.
        holder.setText(R.id.tv_gamename,listBean.getGameName())
                .setText(R.id.tv_serverId, listBean.getServername() + "服")
                .setText(R.id.tv_roleName, listBean.getRolename())
                .setText(R.id.tv_game_coin, "" + listBean.getGameCoin())
                .setVisible(R.id.bt_apply, false);

        ImageView imageView=(ImageView)holder.getView(R.id.iv_status);
        imageView.setVisibility(View.VISIBLE);
        // Status 0, 1 and 2 each pick one of three icons; any other value leaves the icon as it
        // was, which on a recycled row is the previous record's icon.
        switch (listBean.getStatus()){
            case 0:
                imageView.setImageResource(R.mipmap.shenhetongguo);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.shenhezhong);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.daishenhe);
                break;
        }

      
    }
}
