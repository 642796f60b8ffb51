/*
 * Builds one ImageView per model when setData runs and serves those same views to the ViewPager,
 * which adds and removes them as pages come and go. Pictures load through the adapter in
 * loadPages, which both setData and setmAdapter call, so either order of those two calls fills
 * every page. Each page's click listener captures its index when it is built.
 */
package com.ixnerix.lingyou.view.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: one swipeable ImageView page per model (no auto-play). The XBannerAdapter
 * loads each model's picture into its page; a tap on a page reports its position.
 */
public class XBanner extends FrameLayout {
    private final ViewPager mViewPager;
    private final List<ImageView> mPages = new ArrayList<>();
    /**
     * Kept parallel to mPages: index i in each refers to the same page, which loadPages relies on.
     */
    private List<?> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** models: one per page; tips (page captions) are not shown by this banner. */
    public void setData(List<?> models, List<String> tips) {
        // Null models give an empty banner with no pages.
        mModels = models == null ? new ArrayList<>() : models;
        // Old pages are dropped and new ones made, so pictures loaded earlier are lost; loadPages
        // below fills the new pages when an adapter is already set.
        mPages.clear();
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            mPages.add(page);
        }
        // A new PagerAdapter is set on every call, so the pager lets go of the old page views and
        // takes the new list.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is returned as its own key from instantiateItem, so the match is by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                // The same ImageView is reused for its position; destroyItem removes it from the
                // container so it has no parent when it is added again.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        loadPages();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void loadPages() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mPages.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mPages.get(i), i);
        }
    }
}
