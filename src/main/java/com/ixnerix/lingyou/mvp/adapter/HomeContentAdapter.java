/*
 * Binds each home-page section (a GameBeanX) to a row with a genre label, an optional advertising
 * image and a nested vertical list of games drawn by HomeContentPicAdapter. Every bind builds a
 * fresh inner adapter from the section's game list. It wires three kinds of taps back to the
 * HomeContentListener given at construction: the "more" area reports the section position, the
 * image reports the advertising bean, and an inner row reports that game's id.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.CommonAdapter;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;
import com.ixnerix.lingyou.view.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeContentAdapter extends CommonAdapter<HomeModel.GameBeanX> {

    /**
     * Receives every tap from all rows and is dereferenced without a null check, so callers must
     * supply one.
     */
    private HomeContentListener homeContentListener;

    public HomeContentAdapter(Context context, int layoutId, List<HomeModel.GameBeanX> datas, HomeContentListener homeContentListener) {
        super(context, layoutId, datas);
        this.homeContentListener = homeContentListener;
    }

    @Override
    protected void convert(ViewHolder holder, HomeModel.GameBeanX homeContent, int position) {
        holder.setText(R.id.tv_type, homeContent.getGenre());

        ImageView imageView = (ImageView) holder.getView(R.id.iv_adsense);
        // getAdvertising() is dereferenced here and in the image click handler, so each section
        // needs a non-null advertising object; only the slide picture path may be empty, and then
        // the image is hidden.
        if (!StringUtils.isEmpty(homeContent.getAdvertising().getSlidePic())) {
            // The slide picture is a relative path appended to the fixed host prefix.
            ImageLoadUtils.loadRoundGameDetailsImg(imageView, mContext, "http://games.example/" + homeContent.getAdvertising().getSlidePic(), 10, true, 100);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_recycle);
        // A new layout manager and adapter are attached on every bind, so a recycled row never
        // keeps the previous section's games.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        HomeContentPicAdapter picAdapter = new HomeContentPicAdapter(mContext, R.layout.layout_home_itempic, homeContent.getGame());
        recyclerView.setAdapter(picAdapter);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the inner list does not scroll on its own; it is laid out
        // inside the row and the outer list does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        holder.setOnClickListener(R.id.ll_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the outer section index, not a game index.
                homeContentListener.onItemMoreClick(position);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeContentListener.onItemSlidePic(homeContent.getAdvertising());
            }
        });


        picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Here position is the inner list index, shadowing convert's parameter, so it
                // picks the tapped game from this section's list; for example, tapping the second
                // game row yields getGame().get(1).getId().
                homeContentListener.onItemDetails(homeContent.getGame().get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public interface HomeContentListener {
        void onItemMoreClick(int position);

        void onItemDetails(int id);

        void onItemSlidePic(HomeModel.GameBeanX.AdvertisingBean advertising);
    }
}
