/*
 * Pages a ViewPager through a caller-supplied list of fragments, with an optional parallel list of
 * tab titles. Both lists are stored by reference through the setters, and the page count follows
 * the fragment list alone.
 */
package com.ixnerix.lingyou.mvp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> array = new ArrayList<>();

    private List<String> mTitleList = new ArrayList<>();

    public MainTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // This View-based overload returns the stored fragment directly instead of going through
        // FragmentPagerAdapter's ViewGroup-based path.
        return array.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void setArray(List<Fragment> array) {
        this.array = array;
    }

    public void setmTitleList(List<String> mTitleList) {
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        if (array == null) {
            return null;
        }

        return array.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages, which matches getItem's null return.
        return array == null ? 0 : array.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitleList == null || mTitleList.isEmpty()) {
            return super.getPageTitle(position);
        }
        // Titles are read at the same position, so a non-empty title list must be at least as long
        // as the fragment list; an empty or null list falls back to the superclass title.
        return mTitleList.get(position);
    }
}
