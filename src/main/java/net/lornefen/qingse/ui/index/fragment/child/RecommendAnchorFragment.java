/*
 * Shows recommended anchors in a two-column grid with pull-to-refresh and load-more. Each refresh
 * asks the presenter for either the unfiltered list plus banners, or a list filtered by label and
 * locality. Results come back through initBanner, showContent and showMoreContent. For an
 * unfiltered list of at least eight entries, the header shows two four-item grids and a horizontal
 * row fed from the compere list, and the main grid gets the rest. The adapters are built over the
 * IndexBean lists, which are only changed in place and then notified. anchorFilter switches mode,
 * rebuilds or drops the header, and triggers a refresh.
 */
package net.lornefen.qingse.ui.index.fragment.child;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.model.bean.index.HomeRecommendAnchorList;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.index.IndexBean;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.presenter.RecommendAnchorListPresenter;
import net.lornefen.qingse.presenter.contract.RecommendAnchorListContract;
import net.lornefen.qingse.ui.index.adapter.RecommendAnchorAdapter;
import net.lornefen.qingse.ui.index.adapter.RecommendAnchorHorizontalScrollAdapter;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.widget.RecyclerViewSpace;

public class RecommendAnchorFragment extends BaseFragment<RecommendAnchorListPresenter> implements RecommendAnchorListContract.View, OnRefreshLoadMoreListener {

    /**
     * Main grid adapter over indexBeans; it also carries the header view built by initHeadView.
     */
    RecommendAnchorAdapter recommendAnchorAdapter;

    /**
     * Header grid adapter; in the header split it receives entries 0 to 3 of the list.
     */
    RecommendAnchorAdapter recommendAnchorAdapterTip1;

    /**
     * Header grid adapter; in the header split it receives entries 4 to 7 of the list.
     */
    RecommendAnchorAdapter recommendAnchorAdapterTip2;

    RecommendAnchorHorizontalScrollAdapter recommendAnchorHorizontalScrollAdapter;

    @BindView(R.id.srl_base)
    RefreshLayout srl_base;

    @BindView(R.id.rv_swipe_base)
    RecyclerView rv_swipe_base;

    /**
     * Cleared on refresh and appended to on load-more; the main adapter was built over this list.
     */
    List<IndexBean> indexBeans = new ArrayList<>();

    List<IndexBean> indexBeansTip1 = new ArrayList<>();

    List<IndexBean> indexBeansTip2 = new ArrayList<>();

    List<IndexBean> indexBeansHorizontal = new ArrayList<>();

    /**
     * Latest page received; it stays null until the first showContent, and onLoadMore reads its
     * filter ids.
     */
    HomeRecommendAnchorList homeRecommendAnchorList;

    View sysRecommend;

    private Banner banner;

    /**
     * Kept so the banner click handler can map a clicked position to a title and link.
     */
    List<IndexBannerBean> bannerBeans = new ArrayList<>();

    /**
     * True only when anchorFilter gets a label or a non-empty locality; it selects filterAnchor on
     * refresh and skips the header split.
     */
    boolean isConditions = false; //是否从筛选回调

    LabelBean label;

    String locality;

    /**
     * The position stored here is read back in getView and set as the root view's tag.
     */
    public static RecommendAnchorFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        RecommendAnchorFragment fragment = new RecommendAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recomment_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void getView(View view) {
        super.getView(view);
        // getArguments is non-null only for instances created through newInstance.
        view.setTag(getArguments().getInt("position"));
    }

    @Override
    protected void initEventAndData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_swipe_base.setLayoutManager(gridLayoutManager);
        rv_swipe_base.setNestedScrollingEnabled(false);
        // Spacing of 5dp with includeEdge, so the outer edges get a gap as well as the space
        // between cells.
        rv_swipe_base.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                .horizontalSpacing(SystemUtil.dp2px(5.0F))
                .verticalSpacing(SystemUtil.dp2px(mContext, 5.0F))
                .includeEdge(true)
                .build());
        recommendAnchorAdapter = new RecommendAnchorAdapter(indexBeans);
        recommendAnchorAdapter.addHeaderView(initHeadView());
        rv_swipe_base.setAdapter(recommendAnchorAdapter);
        srl_base.setOnRefreshLoadMoreListener(this);

        // autoRefresh fires onRefresh, which issues the first load.
        srl_base.autoRefresh();
    }

    private View initHeadView() {
        // Each call inflates a fresh header and replaces the tip adapters, the horizontal adapter,
        // sysRecommend and banner with the new instances.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_head_layout, null);
        RecyclerView recyclerViewTip1 = headView.findViewById(R.id.recyclerView_tip1);
        RecyclerView recyclerViewTip2 = headView.findViewById(R.id.recyclerView_tip2);
        RecyclerView horizontalRecyclerView = headView.findViewById(R.id.horizontalRecyclerView);
        sysRecommend = headView.findViewById(R.id.sys_recommend);
        banner = headView.findViewById(R.id.banner);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewTip1.setLayoutManager(gridLayoutManager);
        recyclerViewTip1.setNestedScrollingEnabled(false);
        recyclerViewTip1.addItemDecoration(new RecyclerViewSpace(SystemUtil.dp2px(getContext(), 5.0F)));
        recommendAnchorAdapterTip1 = new RecommendAnchorAdapter(indexBeansTip1);
        recyclerViewTip1.setAdapter(recommendAnchorAdapterTip1);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 2);
        recyclerViewTip2.setLayoutManager(gridLayoutManager2);
        recyclerViewTip2.setNestedScrollingEnabled(false);
        recyclerViewTip2.addItemDecoration(new RecyclerViewSpace(SystemUtil.dp2px(getContext(), 5.0F)));
        recommendAnchorAdapterTip2 = new RecommendAnchorAdapter(indexBeansTip2);
        recyclerViewTip2.setAdapter(recommendAnchorAdapterTip2);

        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        horizontalRecyclerView.setNestedScrollingEnabled(false);
        recommendAnchorHorizontalScrollAdapter = new RecommendAnchorHorizontalScrollAdapter(indexBeansHorizontal);
        horizontalRecyclerView.setAdapter(recommendAnchorHorizontalScrollAdapter);
        // Must run after banner is assigned above, because initBanner configures that view.
        initBanner();
        return headView;
    }

    @Override
    public void initBanner(List<IndexBannerBean> indexBannerBeans) {
        bannerBeans.clear();
        bannerBeans.addAll(indexBannerBeans);
        // The banner is released and restarted so that it plays the new images from the first
        // page.
        banner.releaseBanner();
        banner.setImages(indexBannerBeans);
        banner.start();
    }

    @Override
    public void showContent(HomeRecommendAnchorList homeRecommendAnchorList) {
        srl_base.finishRefresh();
        this.homeRecommendAnchorList = homeRecommendAnchorList;
        // Example: an unfiltered list of 20 puts 0 to 3 in tip1, 4 to 7 in tip2 and the remaining
        // 12 in the main grid. A list of 7 goes entirely to the main grid and leaves the header
        // grids unchanged.
        if (!isConditions && homeRecommendAnchorList.getList().size() >= 8) {
            sysRecommend.setVisibility(View.VISIBLE);
            indexBeansHorizontal.clear();
            indexBeansHorizontal.addAll(homeRecommendAnchorList.getCompere());
            recommendAnchorHorizontalScrollAdapter.notifyDataSetChanged();
            indexBeansTip1.clear();
            indexBeansTip1.addAll(homeRecommendAnchorList.getList().subList(0, 4));
            recommendAnchorAdapterTip1.notifyDataSetChanged();
            indexBeansTip2.clear();
            indexBeansTip2.addAll(homeRecommendAnchorList.getList().subList(4, 8));
            recommendAnchorAdapterTip2.notifyDataSetChanged();
            indexBeans.clear();
            indexBeans.addAll(homeRecommendAnchorList.getList().subList(8, homeRecommendAnchorList.getList().size()));
            recommendAnchorAdapter.notifyDataSetChanged();
        } else {
            indexBeans.clear();
            indexBeans.addAll(homeRecommendAnchorList.getList());
            recommendAnchorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreContent(HomeRecommendAnchorList homeRecommendAnchorList) {
        // An empty page ends paging with the no-more-data state and keeps the previous response.
        if (homeRecommendAnchorList.getList().size() == 0) {
            srl_base.finishLoadMoreWithNoMoreData();
            return;
        }
        srl_base.finishLoadMore();
        // Replacing the stored response makes the next onLoadMore send this page's filter ids.
        this.homeRecommendAnchorList = homeRecommendAnchorList;
        // The page is added to the list the adapter shares, and the adapter is notified.
        indexBeans.addAll(homeRecommendAnchorList.getList());
        recommendAnchorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no first page yet there are no filter ids to page from, so the indicator is just
        // closed.
        if (homeRecommendAnchorList == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The current filter goes with each page request; the label code is null when no label is
        // set.
        mPresenter.getAnchorMoreIndexData(homeRecommendAnchorList.getFilterIds(), label == null ? null : label.getCode(), locality);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unfiltered mode reloads both the list and the banners, while filtered mode reloads only
        // the list.
        if (!isConditions) {
            mPresenter.getAnchorToOnce();
            mPresenter.getBanner();
        } else {
            mPresenter.filterAnchor(label == null ? null : label.getCode(), locality);
        }
    }

    private void initBanner() {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR); //设置指示器样式
        banner.isAutoPlay(true);//设置自动轮播
        // Autoplay interval in milliseconds.
        banner.setDelayTime(2000);//设置轮播时间
        banner.setOffscreenPageLimit(3);
        banner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click opens a web page with the title and link of the clicked banner entry,
                // looked up in bannerBeans by position.
                ProtocolBean protocolBean = new ProtocolBean();
                protocolBean.setTitle(bannerBeans.get(position).getTitle());
                protocolBean.setUrl(bannerBeans.get(position).getLink());
                WebActivity.start(mContext, protocolBean, true);
            }
        });

        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // setImages receives IndexBannerBean objects, so each path handed back here is one
                // of them.
                IndexBannerBean bean = (IndexBannerBean) path;
                ImageUtil.loadBannarImg(bean.getImg(), "!600X600", imageView);
            }
        });
    }
    //筛选主播
    public void anchorFilter(LabelBean label, String locality) {
        // Stored so that both refresh and load-more reuse this filter.
        this.label = label;
        this.locality = locality;
        // A null label with a null or empty locality returns to unfiltered mode and builds a
        // brand-new header; any other filter removes the header entirely.
        if (label == null && TextUtils.isEmpty(locality)) {
            isConditions = false;
            recommendAnchorAdapter.removeAllHeaderView();
            recommendAnchorAdapter.addHeaderView(initHeadView());
        } else {
            isConditions = true;
            recommendAnchorAdapter.removeAllHeaderView();
        }
        // The refresh runs onRefresh, which picks the request from the isConditions value set
        // above.
        srl_base.autoRefresh();
    }
}
