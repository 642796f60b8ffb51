/*
 * Shows selectable options, each with the value from getPtb, a money value prefixed with ¥ (money
 * 30 shows as ¥30), and a checkbox. The checkbox state and both text colours follow only the
 * bean's checked flag. A tap on a row is not handled here: it is forwarded by position to the
 * VipOptionListener given at construction. The rows show a new selection only after the beans'
 * checked flags change and the rows are bound again.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.mine.VipOptionModel;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class VipOptionAdapter extends CommonAdapter<VipOptionModel.ListBean> {
    /**
     * Must be non-null before any row is clicked, since the click handler calls it without a
     * check.
     */
    private VipOptionListener vipOptionListener;

    public VipOptionAdapter(Context context, int layoutId, List<VipOptionModel.ListBean> datas, VipOptionListener vipOptionListener) {
        super(context, layoutId, datas);
        this.vipOptionListener = vipOptionListener;
    }

    @Override
    protected void convert(ViewHolder holder, VipOptionModel.ListBean bean, int position) {
        CheckBox cb_checkbox = holder.getView(R.id.cb_checkbox);
        TextView tv_pingtaibi = holder.getView(R.id.tv_pingtaibi);
        TextView tv_money = holder.getView(R.id.tv_money);

        tv_pingtaibi.setText(bean.getPtb());
        tv_money.setText("¥" + bean.getMoney());
        cb_checkbox.setChecked(bean.isChecked());
        // Both branches set both text colours, so a reused row never keeps the colours of the
        // option it showed before.
        if (bean.isChecked()) {
            tv_pingtaibi.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_money.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv_pingtaibi.setTextColor(mContext.getResources().getColor(R.color.c_FF852F));
            tv_money.setTextColor(mContext.getResources().getColor(R.color.c_5C5C5C));
        }

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipOptionListener.onCheckedChangeListener(position);
            }
        });
    }

    public interface VipOptionListener{
        void onCheckedChangeListener(int position);
    }
}
