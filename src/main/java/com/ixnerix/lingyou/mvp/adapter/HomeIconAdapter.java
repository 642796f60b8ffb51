/*
 * Binds home menu entries (MenuBean) to icon tiles with a name, a description, a status marker and
 * an icon loaded from the shared host prefix; it holds no state and handles no clicks.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeIconAdapter extends CommonAdapter<HomeModel.MenuBean> {
    public HomeIconAdapter(Context context, int layoutId, List<HomeModel.MenuBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeModel.MenuBean homeIconBean, int position) {
        // The status marker is shown only when the tag is non-empty; setVisible runs on every
        // bind, so a recycled tile drops any marker left from an earlier entry.
        holder.setText(R.id.tv_title, homeIconBean.getName())
                .setText(R.id.tv_dec, homeIconBean.getDescription())
                .setVisible(R.id.iv_picstatus,!StringUtils.isEmpty(homeIconBean.getTag()));

        ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
        // Unlike the game adapters, this loads the icon with no corner rounding.
        ImageLoadUtils.loadNormalImg(imageView, mContext, "http://games.example/" + homeIconBean.getIcon());
    }
}
