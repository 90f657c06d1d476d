/*
 * Shows a paged pull-to-refresh list of RelationListBean rows through FansAdapter. Pull-down asks
 * the presenter for the first page, which comes back through showData and replaces mData. Pull-up
 * asks for the next page, which comes back through showMoreData and is appended. Both turn
 * load-more on or off from the size of the page that arrived.
 */
package net.lornefen.qingse.ui.relation.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.presenter.FansPresenter;
import net.lornefen.qingse.presenter.contract.FansContract;
import net.lornefen.qingse.ui.relation.adapter.FansAdapter;
import net.lornefen.qingse.widget.CommonToolbar;

public class FansActivity extends BaseActivity<FansPresenter> implements FansContract.View {

    @BindView(R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(net.lornefen.qingse.R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * In this layout the list view also uses the id rv_blacklist.
     */
    @BindView(net.lornefen.qingse.R.id.rv_blacklist)
    RecyclerView fansRecyclerView;

    private FansAdapter fansAdapter;

    private List<RelationListBean> mData;

    @Override
    public void showData(List<RelationListBean> data) {
        // A page of exactly 20 rows means more may follow, while 15 rows turns both load-more
        // options off.
        refreshLayout.setEnableLoadMore(data.size() == 20);
        refreshLayout.setEnableAutoLoadMore(data.size() == 20);
        refreshLayout.finishRefresh();
        // Cleared even when the page is empty, so a refresh that returns no rows leaves the list
        // blank.
        mData.clear();
        mData.addAll(data);
        fansAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreData(List<RelationListBean> data) {
        // Same 20-row rule; new rows are appended without any check for duplicates.
        refreshLayout.setEnableLoadMore(data.size() == 20);
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableAutoLoadMore(data.size() == 20);
        mData.addAll(data);
        fansAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(v -> finish());

        mData = new ArrayList<>();
        // The adapter gets mData and no click or swipe listeners, so rows here only display.
        fansAdapter = new FansAdapter(mContext, mData);
        fansRecyclerView.addItemDecoration(new DividerDecoration(mContext, 0));
        fansRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        fansRecyclerView.setAdapter(fansAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getData();
            }
        });
        // Triggers onRefresh to load the first page; the listener is set just above, before this
        // call.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_fans;
    }
}
