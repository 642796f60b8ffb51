/*
 * Shows two message tabs, system messages and comment replies, in a swipeable pager under a fixed
 * title. initView wraps the fixed fragments array in a FragmentPagerAdapter, links the tabs to the
 * pager, and shows the hint text only while page 0 is in view. A down touch for which
 * UiUtils.isShouldHideInput is true hides the soft keyboard, and back finishes the activity.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.apiview.home.HomeView;
import com.ixnerix.lingyou.mvp.fragment.MessageCommentFragment;
import com.ixnerix.lingyou.mvp.fragment.MessageSystemFragment;
import com.ixnerix.lingyou.utils.UiUtils;

public class MessageActivity extends MvpActivity {

    TextView txt_title;
    TextView tv_tishi;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Each entry pairs with the title at the same index in titles, and the pager returns these
     * same instances from getItem.
     */
    final Fragment[] fragments = new Fragment[]{
            new MessageSystemFragment(),
            new MessageCommentFragment()
    };

    final String[] titles = new String[]{
            "系统消息",
            "评论回复"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        txt_title.setText("消息管理");
        initView();
    }

    private void initView() {
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The hint is only shown on the system message page
                if (i == 0) {
                    tv_tishi.setVisibility(View.VISIBLE);
                } else {
                    tv_tishi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).select();
        // The limit counts the pages kept on each side of the current one; 2 covers the single
        // other page, so neither tab's fragment view is dropped when it goes off screen.
        viewPager.setOffscreenPageLimit(titles.length);

    }

    @Override
    protected BasePresenter<HomeView> createPresenter() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (UiUtils.isShouldHideInput(getCurrentFocus(), ev)) {
                UiUtils.hideInput(this);
            }
        }
        // The event always goes on to super, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }
}
