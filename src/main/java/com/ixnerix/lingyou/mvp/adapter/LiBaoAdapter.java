/*
 * Lists gift packs with a name, a summary and a claim button whose background shows whether the
 * pack is already taken. Every button tap is passed as the row position to the LiBaoListener
 * supplied at construction.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.LiBaoModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class LiBaoAdapter extends CommonAdapter<LiBaoModel> {

    private LiBaoListener liBaoListener;

    public LiBaoAdapter(Context context, int layoutId, List<LiBaoModel> datas, LiBaoListener liBaoListener) {
        super(context, layoutId, datas);
        this.liBaoListener = liBaoListener;
    }

    @Override
    protected void convert(ViewHolder holder, LiBaoModel liBaoModel, final int position) {
        holder.setText(R.id.tv_title, liBaoModel.getPackName())
                .setText(R.id.tv_dec, liBaoModel.getPackAbstract());
        Button button = (Button) holder.getView(R.id.bt_isGet);
        // Both branches set a background, so a recycled button never keeps the previous pack's
        // look.
        if (liBaoModel.isIsGet()) {
            button.setBackgroundResource(R.drawable.shape_bebe_f18);
        } else {
            button.setBackgroundResource(R.drawable.shape_fit_login);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded whatever isIsGet returns; the adapter does not block taps
                // on packs already taken.
                liBaoListener.onLingQuClick(position);
            }
        });

    }

    public interface LiBaoListener {
        void onLingQuClick(int position);
    }
}
