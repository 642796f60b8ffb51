/*
 * Renders category names as a selectable list. A category whose checked flag is set is drawn in
 * the highlight colour, and the others are grey. A tap only reports the row position to the
 * listener, so the owner must update the checked flags and refresh the list for the colours to
 * change.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class GameClassityAdapter extends CommonAdapter<GameClassModel.ClassifyBean> {

    private GameClassityListener gameClassityListener;
    /**
     * This is the same list object passed to the base adapter, kept here as its own field.
     */
    private List<GameClassModel.ClassifyBean> list;

    public GameClassityAdapter(Context context, int layoutId, List<GameClassModel.ClassifyBean> data, GameClassityListener gameClassityListener) {
        super(context, layoutId, data);
        this.gameClassityListener = gameClassityListener;
        this.list = data;
    }

    @Override
    protected void convert(ViewHolder holder, GameClassModel.ClassifyBean bean, int position) {
        TextView cb_cityName = holder.getView(R.id.cb_classname);
        cb_cityName.setText(bean.getName());
        // The colour is set on every bind, so a recycled row never keeps the highlight of an
        // earlier category.
        cb_cityName.setTextColor(bean.isChecked() ? mContext.getResources().getColor(R.color.c_FF852F) : mContext.getResources().getColor(R.color.c_666666));
        cb_cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameClassityListener.onClassityItemClick(position);
            }
        });
    }

    public interface GameClassityListener {
        void onClassityItemClick(int position);
    }

}
