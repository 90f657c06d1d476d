/*
 * Gives a ViewPager a fixed array of fragments, each titled from titles at the same index. Page
 * positions come from the int tag of the page object.
 */
package net.lornefen.qingse.ui.index.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPagerViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] mFragments;
    private String[] titles;

    public ViewPagerViewPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        return (int) view.getTag();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as mFragments, or this index goes out of bounds.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }
}
