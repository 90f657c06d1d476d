/*
 * Builds the user index page in three steps. initView links the tab strip to the ViewPager of
 * compere lists. initEventAndData asks the presenter for the slides, and a moment later for the
 * server data. The presenter answers through showContent and showSystemData, which fill the banner
 * and the floating ad. The two answers come back independently, so each looks up its own views
 * from getView().
 */
package net.lornefen.qingse.ui.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.main.SystemData;
import net.lornefen.qingse.presenter.IndexPresenter;
import net.lornefen.qingse.presenter.contract.IndexContract;
import net.lornefen.qingse.ui.index.adapter.ViewPagerViewPagerAdapter;
import net.lornefen.qingse.ui.index.fragment.child.NewlyCompereFragment;
import net.lornefen.qingse.ui.index.fragment.child.RecommendCompereFragment;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.utils.ImageUtil;

/**
 * Index page for ordinary users and guests: the slides, the compere lists (推荐, 新人) in a
 * ViewPager and the server's floating ad; the counterpart of IndexCompereFragment.
 */
public class IndexUserFragment extends BaseFragment<IndexPresenter> implements IndexContract.View {

    /**
     * Titles are matched to compereFragments by position.
     */
    private String[] titles = {"推荐", "新人"};

    /**
     * Created once with the fragment and handed to the pager adapter, so rebuilding the view
     * reuses the same child instances; NewlyCompereFragment receives the argument 1.
     */
    private SupportFragment[] compereFragments = new SupportFragment[]{
            RecommendCompereFragment.newInstance(),
            NewlyCompereFragment.newInstance(1),
    };

    /**
     * The argument bundle is empty; nothing is passed in.
     */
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
        return R.layout.fragment_index_user;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = getView().findViewById(R.id.vp_index_new);
        SlidingScaleTabLayout tablayout = getView().findViewById(R.id.tablayout);
        // The child fragment manager makes the compere lists children of this fragment rather than
        // of the activity.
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
        // Tapping the already selected tab again does nothing.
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
        Map<String, String> params = new HashMap<>();
        // The slide request sends a single field, type=1, to getBannerData.
        params.put("type", "1");
        mPresenter.getBannerData(params);
        // MainActivity asks for the server data at the same start, and the client drops the same
        // form sent again within a second, so this asks a second later.
        getView().postDelayed(() -> mPresenter.getServerData(), 1500);
    }

    /**
     * The slides; a tap opens the slide's link, and a slide without one does nothing.
     */
    @Override
    public void showContent(List<IndexBannerBean> list) {
        Banner banner = getView().findViewById(R.id.banner_index_new);
        // An empty list hides the banner, but the banner is still set up and started with no
        // images.
        banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // setImages is given the beans themselves, so each path here is an
                // IndexBannerBean; its img is loaded with the "!600X600" suffix.
                ImageUtil.loadBannarImg(((IndexBannerBean) path).getImg(), "!600X600", imageView);
            }
        }).setImages(list).setOnBannerListener(position -> {
            // position indexes the same list given to setImages, so the title and link come from
            // the tapped slide. The banner auto-plays every 2000 ms.
            if (!TextUtils.isEmpty(list.get(position).getLink())) {
                ProtocolBean bean = new ProtocolBean();
                bean.setTitle(list.get(position).getTitle());
                bean.setUrl(list.get(position).getLink());
                WebActivity.start(mContext, bean, true);
            }
        }).isAutoPlay(true).setDelayTime(2000).start();
    }

    /**
     * The server's floating ad, shown while it has a link.
     */
    @Override
    public void showSystemData(SystemData systemData) {
        SystemData.HomeFloatAD ad = systemData.getHomeFloatAD();
        ImageView adView = getView().findViewById(R.id.iv_index_float_ad);
        // The visibility set here is read back on the next line. Inside that branch ad is
        // therefore non-null with a link, and only then are the image and click listener set.
        adView.setVisibility(ad == null || TextUtils.isEmpty(ad.getLink()) ? View.GONE : View.VISIBLE);
        if (adView.getVisibility() == View.VISIBLE) {
            ImageUtil.loadBannarImg(ad.getImg(), "!200X200", adView);
            adView.setOnClickListener(v -> {
                ProtocolBean bean = new ProtocolBean();
                // The web page is titled with the app name, not with anything from the ad.
                bean.setTitle(getString(R.string.app_name));
                bean.setUrl(ad.getLink());
                WebActivity.start(mContext, bean, true);
            });
        }
    }

    /**
     * Part of IndexContract.View; the lists below reload themselves, so a login changes nothing
     * here.
     */
    @Override
    public void changeView(boolean isCity0) {

    }

}
