/*
 * Builds the home screen as one RecyclerView with four fixed kinds of rows: a banner carousel at
 * position 0, a five-column icon grid at 1, a coupon image at 2, and one game section per
 * HomeModel entry from 3 onward. getItemViewType picks the kind from the position alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the list,
 * building a nested adapter for the grid and for each game section. The adapter also acts as the
 * banner's image loader through loadBanner and forwards every tap to one OnItemClickListener.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.utils.DisplayMetricsUtils;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.UiUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;
import com.ixnerix.lingyou.view.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter implements XBanner.XBannerAdapter {
    private Context context;
    /**
     * Replaced as a whole by the constructor and setData; entry 0 supplies the banner and menu
     * data, and entry k supplies the game section at position k + 3.
     */
    private List<HomeModel> list = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private OnItemClickListener listener;

    /**
     * View type constants; VIEW_TYPE_Three rows use ViewHolderFour, and VIEW_TYPE_Four rows use
     * ViewHolderThree.
     */
    private static final int VIEW_TYPE_ONE = 0;
    private static final int VIEW_TYPE_TWO = 1;
    private static final int VIEW_TYPE_Three = 2;
    private static final int VIEW_TYPE_Four = 3;


    public HomeAdapter(Context context, List<HomeModel> list, OnItemClickListener clickListener) {
        this.list = list;
        this.context = context;
        this.listener = clickListener;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        if (!JsonUtil.isEmpty(list) && list.size()>0) {
                String imgUrl = ((HomeModel.BannerBean) model).getSlide_pic();
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadUtils.loadNormalImg(imageView, context, "http://cdn.example/" + imgUrl);
            //圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                }
            });
            // Clipping to the outline is what cuts the corners; without it, the outline only
            // shapes the shadow.
            banner.setClipToOutline(true);
        }
    }

    public void setData(List<HomeModel> list) {
        // Swaps in the new list and redraws every row; the row count follows the new size.
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        if (type == VIEW_TYPE_ONE) {
            // Inflated with a null parent, so the layout root's layout_ attributes are ignored.
            view = layoutInflater.inflate(R.layout.layout_banner, null);
            return new ViewHolderOne(view);
        } else if (type == VIEW_TYPE_TWO) {
            view = layoutInflater.inflate(R.layout.layout_home_rv, null);
            return new ViewHolderTwo(view);
        } else if(type == VIEW_TYPE_Three){
            view = layoutInflater.inflate(R.layout.layout_home_coupon, null);
            return new ViewHolderFour(view);
        }else{
            view = layoutInflater.inflate(R.layout.layout_home_rv, null);
            return new ViewHolderThree(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Nothing is bound while the list is empty, which matches getItemCount returning 0 in that
        // case.
        if (!JsonUtil.isEmpty(list) && list.size()>0) {
            if (getItemViewType(i) == VIEW_TYPE_ONE) {
                ViewHolderOne viewHolderOne = (ViewHolderOne) viewHolder;
                XBanner id_banner = viewHolderOne.id_banner;
                ViewGroup.LayoutParams layoutParams = id_banner.getLayoutParams();
                // The banner spans the screen width minus 28dp and keeps a 734:273 width-to-height
                // ratio; for example, a 1080 px screen at density 3 gives a width of 996 px and a
                // height of 996*273/734 = 370 px after integer division.
                layoutParams.width = DisplayMetricsUtils.getScreenWidth(context) - DisplayMetricsUtils.dipTopx(context,28);
                layoutParams.height = (layoutParams.width * 273 )/ 734;
                id_banner.setLayoutParams(layoutParams);
                id_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner xBanner, int i) {
                        listener.onBannerClick(i);
                    }
                });
                id_banner.setData(list.get(i).getBanner(), null);//第二个参数为提示文字资源集合
                // Setting this adapter makes XBanner call loadBanner for each page's image.
                id_banner.setmAdapter(this);
            } else if (getItemViewType(i) == VIEW_TYPE_TWO) {
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) viewHolder;
                // The menu comes from entry 0, the same entry the banner uses, since i - 1 is 0 at
                // this position.
                List<HomeModel.MenuBean> menu = list.get(i - 1).getMenu();
                RecyclerView rv_menus = viewHolderTwo.rv_menus;
                // Five icons per row.
                rv_menus.setLayoutManager(new GridLayoutManager(context, 5));
                HomeIconAdapter iconAdapter = new HomeIconAdapter(context, R.layout.layout_homeicon_item, menu);
                rv_menus.setAdapter(iconAdapter);
                //RV性能优化，如果RV的item大小在adapter更新内容的时候不会发生变化，可以调用这个方法以提高性能。
                rv_menus.setHasFixedSize(true);
                // The grid moves with the outer list instead of scrolling on its own.
                rv_menus.setNestedScrollingEnabled(false);
                iconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                        // Reports the icon's index inside the grid, not the outer position.
                        listener.onIconClick(i);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                        return false;
                    }
                });
            }else if(getItemViewType(i) == VIEW_TYPE_Three){
                ViewHolderFour viewHolderFour = (ViewHolderFour) viewHolder;
                ImageView ivCoupon = viewHolderFour.iv_coupon;
                //ImageView 设置宽高
                LinearLayout.LayoutParams layoutParams  = (LinearLayout.LayoutParams)ivCoupon.getLayoutParams();
                int screenWidth = UiUtils.getScreenWidth(context);
                // The coupon is as wide as the banner, the screen width minus 28dp, and its height
                // follows the image.
                layoutParams.width = screenWidth-DisplayMetricsUtils.dipTopx(context,28);//设置缩放图片的宽
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivCoupon.setLayoutParams(layoutParams);
                //设置图片的最大宽（即显示大图时的宽度）和最大高限制
                ivCoupon.setMaxWidth(screenWidth);
                // Caps the height at five screen widths; ImageView applies these limits only when
                // adjustViewBounds is enabled on the view.
                ivCoupon.setMaxHeight(screenWidth*5);
                //加载显示的图片
                ivCoupon.setImageResource(R.mipmap.guanggaowei);
                ivCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onGetCoupon();
                    }
                });

            }else {
                // Position 3 shows entry 0, position 4 shows entry 1, and so on.
                List<HomeModel.GameBeanX> game = list.get(i - 3).getGame();
                ViewHolderThree viewHolderThree = (ViewHolderThree) viewHolder;
                RecyclerView rv_content = viewHolderThree.rv_content;
                rv_content.setLayoutManager(new LinearLayoutManager(context));
                HomeContentAdapter homeContentAdapter = new HomeContentAdapter(context, R.layout.layout_home_item,
                        game, new HomeContentAdapter.HomeContentListener() {
                    @Override
                    public void onItemMoreClick(int index) {
                        // Passes the section index i - 3 together with the tapped game's index
                        // within that section.
                        listener.onItemMoreClick(i-3,index);
                    }

                    @Override
                    public void onItemDetails(int index) {
                        // Only the index within the section is passed, without the section itself.
                        listener.onItemDetailsClick(index);
                    }

                    @Override
                    public void onItemSlidePic(HomeModel.GameBeanX.AdvertisingBean advertisingBean) {
                        String content = JsonUtil.toJson(advertisingBean);
                        listener.onItemSlidePicClick(advertisingBean);
                    }
                });
                rv_content.setAdapter(homeContentAdapter);
                //RV性能优化，如果RV的item大小在adapter更新内容的时候不会发生变化，可以调用这个方法以提高性能。
                rv_content.setHasFixedSize(true);
                // 禁用嵌套滑动
                rv_content.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus one per entry, so 2 entries give 5 rows; an empty list gives no
        // rows, so the fixed rows disappear too.
        return list.size()==0?0:list.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind depends only on the position, never on the data.
        if (position == 0) {
            return VIEW_TYPE_ONE;
        }else if (position == 1) {
            return VIEW_TYPE_TWO;
        }else if(position == 2) {
            return VIEW_TYPE_Three;
        }else {
            return VIEW_TYPE_Four;
        }
    }

    /**
     * Receives every tap from the home list: banner page, grid icon, section and game indices, the
     * coupon, and advertising slides.
     */
    public interface OnItemClickListener {
        void onBannerClick(int position);
        void onIconClick(int position);
        void onItemMoreClick(int position ,int itemIndex);
        void onItemDetailsClick(int index);
        void onGetCoupon();
        void onItemSlidePicClick(HomeModel.GameBeanX.AdvertisingBean advertisingBean);
    }

    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        XBanner id_banner;

        public ViewHolderOne(View itemView) {
            super(itemView);
            id_banner = itemView.findViewById(R.id.id_banner);
        }
    }

    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        RecyclerView rv_menus;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            rv_menus = itemView.findViewById(R.id.rv_menus);
        }
    }

    public static class ViewHolderThree extends RecyclerView.ViewHolder {
        RecyclerView rv_content;

        public ViewHolderThree(View itemView) {
            super(itemView);
            // Looks up R.id.rv_menus because game sections inflate the same layout_home_rv as the
            // icon grid.
            rv_content = itemView.findViewById(R.id.rv_menus);
        }
    }
    public static class ViewHolderFour extends RecyclerView.ViewHolder {
        ImageView iv_coupon;
        public ViewHolderFour(View itemView) {
            super(itemView);
            iv_coupon = itemView.findViewById(R.id.iv_coupon);
        }
    }
}
