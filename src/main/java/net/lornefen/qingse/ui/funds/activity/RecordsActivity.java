/*
 * Tab selection and the first start both call autoRefresh, whose onRefresh asks the presenter for
 * the first page of the current type; onLoadMore asks for the next page. The presenter answers
 * through showContent, which replaces the list, or showMoreContent, which appends to it, and both
 * use the page size to decide whether auto load-more stays on. showResult shows the message and
 * empties the list on code 200.
 */
package net.lornefen.qingse.ui.funds.activity;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.model.bean.funds.RecordBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.request.funds.MoneyRecordRequest;
import net.lornefen.qingse.presenter.RecordPresenter;
import net.lornefen.qingse.presenter.contract.RecordContract;
import net.lornefen.qingse.ui.funds.adapter.RecordsAdapter;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * 钱包明细: money records filtered by 全部/收入/支出, 20 a page. A row opens its detail; 清空
 * deletes every record after a confirmation.
 */
public class RecordsActivity extends BaseActivity<RecordPresenter> implements RecordContract.View {

    /**
     * titles and types run in parallel: tab position i shows titles[i] and filters by types[i], so
     * keep both arrays the same length and order.
     */
    private final String[] titles = {"全部", "收入", "支出"};
    private final String[] types = {MoneyRecordRequest.TYPE_ALL, MoneyRecordRequest.TYPE_INCOME, MoneyRecordRequest.TYPE_EXPENESE};

    private SmartRefreshLayout refreshLayout;
    private RecordsAdapter mAdapter;
    /**
     * Backing list owned here and shared with the adapter; it is changed in place and never
     * replaced, so the adapter always sees the current rows.
     */
    private List<RecordBean> mData;
    /**
     * Type of the list shown, one of types; the presenter pages within it.
     */
    private String type = MoneyRecordRequest.TYPE_ALL;

    @Override
    protected int getLayout() {
        return R.layout.activity_records;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        CommonToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        SegmentTabLayout tabLayout = findViewById(R.id.tl_records);

        mData = new ArrayList<>();
        mAdapter = new RecordsAdapter(mContext, mData);
        // Reads mData when the row is clicked, so the position must match the list the adapter
        // currently shows.
        mAdapter.setOnItemClickListener(position ->
                startActivity(new Intent(mContext, RecordInfoActivity.class).putExtra("code", mData.get(position).getId())));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, R.color.divider, 0.5f));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getMoreRecordData(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getRecordData(type);
            }
        });

        tabLayout.setTabData(titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stored before autoRefresh because onRefresh reads type when it runs; for
                // example, picking 收入 sets types[1] and reloads that list.
                type = types[position];
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        findViewById(R.id.tv_records_clear).setOnClickListener(v -> new AlertDialog.Builder(mContext)
                .setMessage("确定清空全部记录吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.deleteAllRecords();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show());

        // Loads the first page of TYPE_ALL when the screen opens, through the same onRefresh path
        // as a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Ends both indicators, because the error may answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showResult(BaseBean baseBean) {
        ToastUtil.shortShow(baseBean.getMsg());
        // Only code 200 empties the local list; any other answer keeps the rows and just shows
        // msg.
        if (baseBean.getCode() == 200) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContent(List<RecordBean> recordBeanList) {
        // A full page of 20 means there may be more.
        refreshLayout.setEnableAutoLoadMore(recordBeanList.size() == 20);
        // The list is replaced rather than appended to, since a refresh starts again from the
        // first page; a page of 7 rows also switches auto load-more off.
        refreshLayout.finishRefresh();
        mData.clear();
        mData.addAll(recordBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreContent(List<RecordBean> recordBeanList) {
        refreshLayout.finishLoadMore();
        // Same page-size rule as showContent: a last page of 5 rows turns auto load-more off.
        refreshLayout.setEnableAutoLoadMore(recordBeanList.size() == 20);
        mData.addAll(recordBeanList);
        // The inserted range starts at the old size; with 20 rows plus 20 new, only positions 20
        // to 39 are notified.
        mAdapter.notifyItemRangeInserted(mData.size() - recordBeanList.size(), recordBeanList.size());
    }
}
