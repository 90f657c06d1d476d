/*
 * Shows the current user's blocked accounts in a paged pull-to-refresh list, where each row can be
 * swiped to unblock it or to follow it. Pulling the refresh layout asks the presenter for the
 * first page or the next page, and the results arrive through showBlacklist and showMoreBlacklist
 * into mData, the list the adapter renders. A swipe queues its row in pendingRows before the
 * presenter request goes out. followSuccess and cancelSuccess each take one queued row and remove
 * it from the list only on code 200, while showError empties the queue. initEventAndData must run
 * before any callback, because it creates both mData and the adapter.
 */
package net.lornefen.qingse.ui.relation.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.relation.RelationRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.BlacklistPresenter;
import net.lornefen.qingse.presenter.contract.BlacklistContract;
import net.lornefen.qingse.ui.relation.adapter.BlacklistAdapter;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

public class BlacklistActivity extends BaseActivity<BlacklistPresenter> implements BlacklistContract.View {

    @BindView(com.aliyun.svideo.R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(R.id.ll_blacklist_empty)
    LinearLayout emptyView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_blacklist)
    RecyclerView blacklistView;

    private BlacklistAdapter blacklistAdapter;

    /**
     * Created once in initEventAndData and only changed in place after that; the click and swipe
     * listeners index into it with adapter positions.
     */
    private List<RelationListBean> mData;

    /**
     * Rows whose swipe request is still waiting for a reply, oldest first; each reply takes the
     * oldest one.
     */
    private final Deque<RelationListBean> pendingRows = new ArrayDeque<>();

    /**
     * Removes the row a reply is for; a refresh in the meantime has dropped it already.
     */
    private void removeRow(RelationListBean row) {
        // Position is -1 when a refresh has replaced the rows, or when poll found the queue empty
        // and passed null; either way nothing is removed.
        int position = mData.indexOf(row);
        if (position >= 0) {
            mData.remove(position);
            // Sent after the removal so the adapter sees the list already one row shorter at this
            // position.
            blacklistAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void followSuccess(BaseBean bean) {
        // The row is polled before the code is checked, so a failed reply still uses up its row
        // and the next reply lines up with the next queued row.
        RelationListBean row = pendingRows.poll();
        // Only code 200 counts as success; any other code shows the server's message and keeps the
        // row in the list.
        if (200 == bean.getCode()) {
            removeRow(row);
            ToastUtil.shortShow("关注成功");
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void cancelSuccess(BaseBean bean) {
        // Same pairing as followSuccess: one row is taken per reply, whatever the result.
        RelationListBean row = pendingRows.poll();
        if (200 == bean.getCode()) {
            removeRow(row);
            ToastUtil.shortShow("已取消拉黑");
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void showBlacklist(List<RelationListBean> data) {
        refreshLayout.finishRefresh();
        // A full page is 20 rows, so 12 rows turns load-more off and exactly 20 leaves it on, even
        // if the next page comes back empty.
        refreshLayout.setEnableLoadMore(data.size() == 20);
        refreshLayout.setEnableAutoLoadMore(data.size() == 20);
        // Cleared before the size check, so an empty page also empties the list.
        mData.clear();
        if (data.size() > 0) {
            // emptyView is only changed here, and only when at least one row arrives.
            emptyView.setVisibility(View.GONE);
            mData.clear();
            mData.addAll(data);
        }
        // A full refresh notification, because every row may have changed.
        blacklistAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreBlacklist(List<RelationListBean> data) {
        // Same 20-row page rule as showBlacklist.
        refreshLayout.setEnableLoadMore(data.size() == 20);
        refreshLayout.setEnableAutoLoadMore(data.size() == 20);
        refreshLayout.finishLoadMore();
        // New rows are appended after the existing ones without any check for duplicates.
        mData.addAll(data);
        blacklistAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(v -> finish());

        mData = new ArrayList<>();
        blacklistAdapter = new BlacklistAdapter(this, mData);
        // The isCompere flag picks the profile screen. When it is true, a row whose userId equals
        // the user's own id opens AnchorDetailActivity and any other row opens
        // CommonUserDetailActivity. When it is false, a row matching the bound account opens
        // CommonUserDetailActivity and any other row opens AnchorDetailActivity.
        blacklistAdapter.setOnItemClickListener(position -> {
            if (Preferences.getBoolean("isCompere")) {
                if (Preferences.getUserId().equals(mData.get(position).getUserId())){
                    AnchorDetailActivity.startById(mContext, mData.get(position).getUserId());
                }else {
                    CommonUserDetailActivity.startById(mContext, mData.get(position).getUserId());
                }
            } else {
                if (Preferences.getBindAccount().equals(mData.get(position).getUserId())) {
                    CommonUserDetailActivity.startById(mContext, mData.get(position).getUserId());
                } else {
                    AnchorDetailActivity.startById(mContext, mData.get(position).getUserId());
                }
            }
        });
        blacklistAdapter.setOnSwipeListener(new BlacklistAdapter.OnSwipeListener() {
            @Override
            public void onRemove(int adapterPosition) {
                // Saved before the request is sent, because the reply callback has no row of its
                // own.
                pendingRows.add(mData.get(adapterPosition));
                // The header reuses the request's own timestamp, so both parts of the call carry
                // the same time.
                RelationRequest params = new RelationRequest(mData.get(adapterPosition).getUserId());
                BaseHeader headerData = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), params.getTimestamp());
                // The reply arrives in cancelSuccess, or in showError on failure.
                mPresenter.cancelShield(headerData.getSubscriber(), params.getBody());
            }

            @Override
            public void onFollow(int adapterPosition) {
                // Queued the same way as in onRemove, so that followSuccess can poll it.
                pendingRows.add(mData.get(adapterPosition));
                RelationRequest params = new RelationRequest(mData.get(adapterPosition).getUserId());
                BaseHeader headerData = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), params.getTimestamp());
                // The reply arrives in followSuccess, or in showError on failure.
                mPresenter.doFollow(headerData.getSubscriber(), params.getBody());
            }
        });
        blacklistView.addItemDecoration(new DividerDecoration(this, 0));
        blacklistView.setLayoutManager(new LinearLayoutManager(mContext));
        blacklistView.setAdapter(blacklistAdapter);

        // Pull-down fetches the first page, which returns through showBlacklist; pull-up fetches
        // the next page, which returns through showMoreBlacklist.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getMoreBlacklistData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getBlacklistData();
            }
        });
        // Fires onRefresh without a user gesture, so the listener has to be set first for the
        // first page to load.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String msg) {
        // Ends both spinners, because the error may come from either load or from a swipe request.
        // Emptying pendingRows means a later reply cannot take a row that was queued for an
        // earlier, failed request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        pendingRows.clear();
        ToastUtil.shortShow(msg);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_blacklist;
    }
}
