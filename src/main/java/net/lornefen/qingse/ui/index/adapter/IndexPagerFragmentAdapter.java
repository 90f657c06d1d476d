/*
 * Serves a fixed array of fragments to a ViewPager, with optional titles. The int type argument of
 * the first constructor is not stored, so the two constructors differ only in whether titles are
 * set. getItemPosition reads an int tag from the page object, treated as a View.
 */
package net.lornefen.qingse.ui.index.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IndexPagerFragmentAdapter extends FragmentPagerAdapter {

    public static final int TYPE_USER = 0, TYPE_COMPERE = 1;

    private Fragment[] mFragments;
    private String[] titles;

    public IndexPagerFragmentAdapter(FragmentManager fm, int type, Fragment[] fragments) {
        super(fm);
        mFragments = fragments;
    }

    public IndexPagerFragmentAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        mFragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Built without titles, every page gets an empty title.
        return titles != null ? titles[position] : "";
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        return (int) view.getTag();
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page belongs to a view when the fragment's root view is that same view.
        return ((Fragment) object).getView() == view;
    }
}
