/*
 * Shows the BT game-transfer screen as two tabs: one page to apply for a transfer and one for the
 * record of transfers. Each page is a fragment held in a fixed array and paged by a ViewPager that
 * is linked to a TabLayout. onCreate sets up the title bar, the help icon and a hint line, then
 * builds the pager. The back button closes the screen, and the right-hand help area opens a web
 * page in WebViewActivity.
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
import com.ixnerix.lingyou.mvp.fragment.ApplyForTransferFragment;
import com.ixnerix.lingyou.mvp.fragment.TransferRecordFragment;
import com.ixnerix.lingyou.mvp.model.AppParam;

/**
 * @Description: BT转游页面
 */
public class GameTransferActivity extends MvpActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView txt_title;
    ImageView img_right;
    TextView tv_submitTitle;

    // 创建两个fragment，一个转游申请，一个转游记录
    final Fragment[] fragments = new Fragment[]{
            new ApplyForTransferFragment(), new TransferRecordFragment()
    };

    // 标题
    final String[] titles = new String[]{
            "BT转游申请", "BT转游记录"};

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no presenter calls, so it creates no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lines that follow use txt_title and the other views at once, so these fields must
        // already be bound when setContentView returns.
        setContentView(R.layout.activity_gametransfer);
        txt_title.setText("转游申请");
        img_right.setImageResource(R.mipmap.wenhao);
        img_right.setVisibility(View.VISIBLE);
        tv_submitTitle.setText("*申请转游请先点右上角查看转游帮助或者联系客服");
        // initView needs the bound viewPager and tabLayout, so it runs after the title bar is set
        // up.
        initView();
    }

    private void initView() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment instance at this position rather than a new one;
                // position runs from 0 to getCount() - 1, which is 0 or 1.
                return fragments[position];
            }
            @Override
            public int getCount() {
                return fragments.length;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                // Indexed by the same position as fragments, while the count comes from
                // fragments.length, so the two arrays must stay the same length.
                return titles[position];
            }
        });

        // setupWithViewPager builds its tabs from the adapter's page titles, so the adapter must
        // be set before this call.
        tabLayout.setupWithViewPager(viewPager);
        // Two tabs exist after setup, so getTabAt(0) is not null here.
        tabLayout.getTabAt(0).select();
        // A limit of titles.length (2) keeps both pages alive, so switching tabs does not tear
        // down and rebuild either fragment.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_right:
                AppParam appParam = new AppParam();
                // The help page address is passed to WebViewActivity inside an AppParam.
                appParam.setUrl("http://test.h5.app.example/#/transferDoubt");
                activityManager.toNextActivity(this, WebViewActivity.class, appParam, false);
                break;
        }
    }
}
