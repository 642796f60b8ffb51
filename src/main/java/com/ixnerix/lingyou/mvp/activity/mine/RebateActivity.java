/*
 * Shows two tab pages, rebate application and rebate records, in a ViewPager linked to a
 * TabLayout, with a help icon in the header that opens a web page. The fragments and their titles
 * live in two parallel arrays that the pager adapter indexes by position. The screen needs no
 * presenter.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.fragment.RebateApplyFragment;
import com.ixnerix.lingyou.mvp.fragment.RebateRecordFragment;
import com.ixnerix.lingyou.mvp.model.AppParam;

public class RebateActivity extends MvpActivity {
    TabLayout tabLayout;

    ViewPager viewPager;
    TextView txt_title;
    ImageView img_right;
    TextView tv_submitTitle;

    // 页面集合
    final Fragment[] fragments = new Fragment[]{
            new RebateApplyFragment(),
            new RebateRecordFragment(),
    };
    // 标题集合
    final String[] titles = new String[]{
            "申请返利",
            "返利记录"
    };

    /**
     * Returning null means this screen has no presenter; it only hosts the two fragments.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gametransfer);

        txt_title.setText("申请返利");

        img_right.setImageResource(R.mipmap.wenhao);
        img_right.setVisibility(View.VISIBLE);

        tv_submitTitle.setText("*温馨提示：多角色名游戏，请点击角色名选择游戏");

        initView();
    }

    private void initView() {
        // getItem returns the same fragment instance for a position every time, so each page is
        // built once per activity. fragments and titles must keep the same length, because
        // getCount uses one array and getPageTitle the other.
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
        // setupWithViewPager builds one tab per page from getPageTitle, and then the first tab is
        // selected explicitly.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).select();
        // The limit equals the page count, 2, so both pages stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    /**
     * Back closes the screen, and ll_right opens WebViewActivity on the rebate help page through
     * activityManager.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_right:
                AppParam param = new AppParam();
                param.setUrl("http://test.h5.example/#/rebateDoubt");
                activityManager.toNextActivity(this, WebViewActivity.class, param, false);
                break;
        }
    }
}
