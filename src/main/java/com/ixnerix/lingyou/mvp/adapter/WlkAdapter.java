/*
 * Lists server opening times from WlkModel by splitting each openTime string into a date label and
 * a time label. A row whose date part equals DateUtil.getCurMD() shows a highlighted 今日 label
 * instead of the date.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;
import com.ixnerix.lingyou.utils.DateUtil;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class WlkAdapter extends CommonAdapter<WlkModel> {
    public WlkAdapter(Context context, int layoutId, List<WlkModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WlkModel model, int position) {
        String openTime = model.getOpenTime();
        TextView tv_date = holder.getView(R.id.tv_date);
        // openTime must be non-null and at least six characters long. For "05-12 10:00",
        // characters 0-4 ("05-12") are compared and shown, index 5 is skipped, and substring(6)
        // gives "10:00".
        if (DateUtil.getCurMD().equals(openTime.substring(0, 5))) {
            tv_date.setText("今日");
            tv_date.setTextColor(mContext.getResources().getColor(R.color.c_FA6B20));
        } else {
            tv_date.setText(openTime.substring(0, 5));
            tv_date.setTextColor(mContext.getResources().getColor(R.color.c_333333));
        }
        holder.setText(R.id.tv_time, openTime.substring(6))
                .setText(R.id.tv_fuwuqi, model.getServerName());
    }
}
