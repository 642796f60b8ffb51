/*
 * Shows the gift-pack screen as two swipeable tabs for one game. The game id comes from the
 * AppParam passed in the launch intent. initView builds one LiBaoFragment per entry in titles,
 * giving each the game id and the pack type at the same index. It then joins the ViewPager to the
 * TabLayout. No presenter is used, and the only click handled closes the screen.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.fragment.LiBaoFragment;
import com.ixnerix.lingyou.mvp.model.AppParam;

public class LiBaoActivity extends MvpActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView txt_title;//标题
    private AppParam appParam;//传递过来的实体类
    /**
     * Starts empty and is replaced in initView by an array the same length as titles.
     */
    Fragment[] fragments = new Fragment[]{};//fragment数组
    final String[] titles = {"独家礼包", "新手礼包"};
    private int gameId=0;//游戏id

    /**
     * Parallel to titles: index 0 pairs the first tab with type 1 and index 1 pairs the second tab
     * with type 2.
     */
    private int[] packType={1,2};//礼包类型（1==独家礼包，2=新手礼包）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libao);
        txt_title.setText("礼包");
        // Runs after the layout is set, because initView uses tabLayout and viewPager.
        initView();

    }

    private void initView() {//视图初始化
        Intent intent = getIntent();
        if (intent != null) {
            appParam = (AppParam) intent.getSerializableExtra("param");
            // The id from the launch parameter is copied into every fragment's arguments below.
            gameId = appParam.getGameId();
            fragments = new Fragment[titles.length];
            // Loops over titles, so adding a tab also needs a matching packType entry, or
            // packType[i] throws.
            for (int i = 0; i < titles.length; i++) {
                LiBaoFragment liBaoFragment = new LiBaoFragment();
                Bundle bundle = new Bundle();
                liBaoFragment.setArguments(bundle);
                // Each fragment gets its own Bundle holding "gameId" and "packType", for example
                // packType 2 for the second tab.
                bundle.putInt("gameId", gameId);
                bundle.putInt("packType", packType[i]);
                fragments[i] = liBaoFragment;
            }
            // The adapter serves the prebuilt fragments by position and uses titles for the tab
            // labels, so fragments and titles must stay the same length.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];

                }
            });
            // setupWithViewPager builds the tabs from getPageTitle, so getTabAt(0) exists once the
            // adapter has items.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(0).select();
            // A limit equal to the tab count keeps both pages alive while the user swipes between
            // them.
            viewPager.setOffscreenPageLimit(titles.length);

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter because this screen makes no requests of its own.
        return null;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_back://返回
                finish();
                break;
        }
    }
}
