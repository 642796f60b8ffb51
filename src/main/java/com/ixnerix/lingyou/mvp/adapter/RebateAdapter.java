/*
 * Lists games eligible for a rebate, each with the game name, server, role and game coin, plus an
 * apply button. A tap on apply reports the row position to the RebateListener given at
 * construction.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.mine.RebateInfoModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class RebateAdapter extends CommonAdapter<RebateInfoModel> {

    private RebateListener rebateListener;

    public RebateAdapter(Context context, int layoutId, List<RebateInfoModel> datas, RebateListener rebateListener) {
        super(context, layoutId, datas);
        this.rebateListener = rebateListener;
    }

    @Override
    protected void convert(ViewHolder holder, RebateInfoModel rebateInfoModel, final int position) {

        // Each row shows its own game's first role until a role is picked.
        RebateInfoModel.UserBean userBean = rebateInfoModel.getUser().get(0);
        // getUser() must hold at least one entry for every row, because get(0) is read without a
        // check. The server id gets the 服 suffix and the coin value is concatenated into a string;
        // for example, server 3 shows as 3服.
        holder.setText(R.id.tv_gamename, rebateInfoModel.getGamename())
                .setText(R.id.tv_serverId, userBean.getServerId() + "服")
                .setText(R.id.tv_roleName, userBean.getRolename())
                .setText(R.id.tv_game_coin, "" + rebateInfoModel.getGame_coin())
                .setVisible(R.id.bt_apply, true)
                .setVisible(R.id.iv_status,false)
                .setOnClickListener(R.id.bt_apply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rebateListener.onApply(position);
                    }
                });
    }

    public interface RebateListener {
        void onApply(int position);
    }
}
