/*
 * Shows prebuilt views as ViewPager pages through GuideViewPagerAdapter.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.view.View;

import net.lornefen.qingse.ui.system.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per prebuilt view (the gift pages of GiftSelectLayout), as the guide pages are shown.
 */
public class MenuViewPagerAdapter extends GuideViewPagerAdapter {

    public MenuViewPagerAdapter(List<? extends View> views) {
        // The views are copied into a new ArrayList, so later changes to the caller's list do not
        // change the pages.
        super(new ArrayList<>(views));
    }
}
