/*
 * Hosts two tabs, messages (ImFragment) and follows (FollowFragment), in a ViewPager linked to a
 * SlidingScaleTabLayout. The IndexContract.View callbacks are left empty, so presenter results
 * change nothing here. nowSupportFragment tracks the visible page and is updated by both a
 * tab-select listener and a page-change listener, so it follows taps as well as swipes.
 */
package net.lornefen.qingse.ui.im.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.main.SystemData;
import net.lornefen.qingse.presenter.IndexPresenter;
import net.lornefen.qingse.presenter.contract.IndexContract;
import net.lornefen.qingse.ui.index.adapter.ViewPagerViewPagerAdapter;
import net.lornefen.qingse.ui.relation.fragment.FollowFragment;

/**
 * 消息、关注两个标签页
 */
public class RecontSessionFragment extends BaseFragment<IndexPresenter> implements IndexContract.View {

    @BindView(R.id.tablayout)
    SlidingScaleTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String[] titles = {"消息", "关注"};

    SupportFragment nowSupportFragment;

    /**
     * Both child fragments are created when this fragment is created; array indexes match the
     * titles order and the pager positions.
     */
    SupportFragment userFragments[] = new SupportFragment[]{
            ImFragment.newInstance(0),
            FollowFragment.newInstance(1),
    };

    /**
     * Arguments are an empty Bundle; nothing is read from them.
     */
    public static RecontSessionFragment newInstance() {
        Bundle bundle = new Bundle();
        RecontSessionFragment fragment = new RecontSessionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recont_session;
    }

    @Override
    protected void initInject() {
        // Injection through the fragment component supplies the presenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                nowSupportFragment = userFragments[position];
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The adapter must be set before setViewPager, because the tab layout builds its tabs from
        // the pager's adapter and titles.
        viewPager.setAdapter(new ViewPagerViewPagerAdapter(getChildFragmentManager(), titles, userFragments));
        tablayout.setViewPager(viewPager);
        // A limit of 2 keeps both pages alive when switching, since there are only two.
        viewPager.setOffscreenPageLimit(2);
        // Set directly because selecting item 0 at start may not fire either listener.
        nowSupportFragment = userFragments[0];
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                nowSupportFragment = userFragments[position];
            }
        });
    }

    @Override
    public void showContent(List<IndexBannerBean> list) {

    }

    @Override
    public void changeView(boolean scrollChanged) {

    }
    @Override
    public void showSystemData(SystemData systemData) {

    }
}
