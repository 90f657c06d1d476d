package net.lornefen.qingse.ui.index.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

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
import net.lornefen.qingse.ui.index.fragment.child.NewlyCompereFragment;
import net.lornefen.qingse.ui.index.fragment.child.RecommendCompereFragment;

/**
 * Index page for ordinary users and guests: the compere lists (推荐, 新人) in a ViewPager, the
 * counterpart of IndexCompereFragment.
 */
public class IndexUserFragment extends BaseFragment<IndexPresenter> implements IndexContract.View {

    /**
     * Titles are matched to compereFragments by position.
     */
    private String[] titles = {"推荐", "新人"};

    private SupportFragment[] compereFragments = new SupportFragment[]{
            RecommendCompereFragment.newInstance(),
            NewlyCompereFragment.newInstance(1),
    };

    public static IndexUserFragment newInstance() {
        Bundle args = new Bundle();
        IndexUserFragment fragment = new IndexUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = getView().findViewById(R.id.vp_index_new);
        SlidingScaleTabLayout tablayout = getView().findViewById(R.id.tablayout);
        viewPager.setAdapter(new ViewPagerViewPagerAdapter(getChildFragmentManager(), titles, compereFragments));
        tablayout.setViewPager(viewPager);
        // Pager swipes move the tab strip and tab taps move the pager, so both show one index.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tablayout.setCurrentTab(position);
            }
        });
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * These view callbacks are part of IndexContract.View but have no effect on this screen.
     */
    @Override
    public void showContent(List<IndexBannerBean> list) {

    }

    @Override
    public void changeView(boolean isCity0) {

    }

    @Override
    public void showSystemData(SystemData systemData) {

    }
}
