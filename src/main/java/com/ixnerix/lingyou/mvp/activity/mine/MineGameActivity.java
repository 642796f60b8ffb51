/*
 * Shows the user's games as two swipeable pages, games being played and collected games, with a
 * tab strip kept in step with the pager. onCreate sets the layout and the title, then builds the
 * pager in initView, so the views it uses must already be bound when setContentView returns. No
 * presenter is created, and the back button just closes the screen.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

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
import com.ixnerix.lingyou.mvp.fragment.MineGameCollectFragment;
import com.ixnerix.lingyou.mvp.fragment.MineGamePlayFragment;

public class MineGameActivity extends MvpActivity {
    TextView txt_title;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Both pages are built once with the activity, and the adapter hands back these same
     * instances. Page fragments[i] is labelled by titles[i], so the two arrays must stay the same
     * length for getPageTitle to find a label for each page.
     */
    final Fragment[] fragments = new Fragment[]{new MineGamePlayFragment(), new MineGameCollectFragment()};
    final String[] titles = {"正在玩", "已收藏"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minegame);
        txt_title.setText("我的游戏");
        initView();
    }

    private void initView() {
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
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).select();
        viewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
