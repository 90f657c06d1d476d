/*
 * Shows the signed-in user's follow list with pull-to-refresh and load-more, and lets each row be
 * unfollowed or blocked. Fetches and row actions go to the injected presenter, and it answers
 * through the view callbacks: showContent, showMoreContent, cancelFollowSuccess, startStaff and
 * showError. mData is the one list the adapter was built with, so every update changes its
 * contents and then notifies the adapter. pendingRows pairs each unfollow/block reply with the row
 * it was sent for, in send order. initView must have run before initEventAndData, because
 * autoRefresh fires the listener that initView installs.
 */
package net.lornefen.qingse.ui.relation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.relation.RelationRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.FollowPresenter;
import net.lornefen.qingse.presenter.contract.FollowContract;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.relation.adapter.FollowAdapter;
import net.lornefen.qingse.ui.system.activity.SearchActivity;
import net.lornefen.qingse.ui.user.activity.LoginActivity;
import net.lornefen.qingse.utils.ToastUtil;

public class FollowFragment extends BaseFragment<FollowPresenter> implements FollowContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private FollowAdapter mFollowAdapter;
    private List<RelationListBean> mData;
    private LinearLayoutManager layoutManager;
    private boolean isLoadingMore = false;
    /**
     * Rows whose unfollow/block request is still waiting for a reply, oldest first;
     * cancelFollowSuccess takes the oldest one and removes that row.
     */
    private final Deque<RelationListBean> pendingRows = new ArrayDeque<>();

    /**
     * Puts the tab position into the arguments, where getView reads it back; a fragment made any
     * other way has no arguments.
     */
    public static FollowFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getView(View view) {
        super.getView(view);
        // Tags the root view with its tab position so the hosting code can tell pages apart.
        view.setTag(getArguments().getInt("position"));
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Drops every pending row, because an error reply gives no sign of which request failed; a
        // later reply then polls null, indexOf(null) gives -1, and no row is removed.
        pendingRows.clear();
        // Stops both indicators, since the failed call may have been a refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void startStaff(BaseBean data) {
        // A non-empty data string opens a chat with that id; otherwise a toast says no support
        // agent is online.
        if (!TextUtils.isEmpty(data.getData())) {
            MessageActivity.start(mContext, data.getData(), null);
        } else {
            ToastUtil.shortShow("当前没有客服在线");
        }
    }

    @Override
    public void cancelFollowSuccess(BaseBean bean) {
        // Polls before the code is checked, so a failed reply uses up its queue entry too and the
        // next reply still lines up with its own row; an empty queue yields null and position -1.
        int position = mData.indexOf(pendingRows.poll());
        if (200 == bean.getCode()) {
            // The row the request was sent for; a refresh in the meantime has dropped it already.
            if (position >= 0) {
                mData.remove(position);
                mFollowAdapter.notifyItemRemoved(position);
            }
            ToastUtil.shortShow("操作成功");
        } else {
            // Shows the server's own message on failure and leaves the list unchanged.
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void showContent(List<RelationListBean> list) {
        // Auto load-more stays on only for a full page: 20 rows means more may follow, 13 means
        // this was the last page.
        mRefreshLayout.setEnableAutoLoadMore(list.size() == 20);
        mRefreshLayout.finishRefresh();
        // Replaces the contents rather than the reference, because initView handed this same list
        // object to the adapter.
        mData.clear();
        mData.addAll(list);
        mFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreContent(List<RelationListBean> list) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableAutoLoadMore(list.size() == 20);
        mData.addAll(list);
        mFollowAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        mData = new ArrayList<>();
        mFollowAdapter = new FollowAdapter(mContext, mData);
        // Vertical 0.5-thickness divider between rows in the divider colour.
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, R.color.divider, 0.5f));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFollowAdapter.setListener(new FollowAdapter.Listener() {
            @Override
            public void remove(int position) {
                // Queues the row object itself rather than its index, so the reply still finds it
                // after earlier removals have shifted positions.
                pendingRows.add(mData.get(position));
                RelationRequest request = new RelationRequest(mData.get(position).getUserId());
                // The header is built from the stored user id and token plus the request's own
                // timestamp, so header and body carry the same time.
                BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
                mPresenter.remove(header.getSubscriber(), request.getBody());
            }

            @Override
            public void shield(int position) {
                // Blocking follows the same queue-then-send steps as unfollowing, so both replies
                // pass through cancelFollowSuccess.
                pendingRows.add(mData.get(position));
                RelationRequest request = new RelationRequest(mData.get(position).getUserId());
                BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
                mPresenter.shield(header.getSubscriber(), request.getBody());
            }

            @Override
            public void staff() {
                mPresenter.getStaffBindId();
            }
        });
        mRecyclerView.setAdapter(mFollowAdapter);
        // Pull-down refresh and load-more each call a separate presenter method.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getMoreFollowData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getFollowData();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Only a signed-in user loads the list; autoRefresh shows the spinner and fires onRefresh,
        // and otherwise the login screen opens and nothing is fetched.
        if (Preferences.getBoolean("isLogged")) {
            mRefreshLayout.autoRefresh();
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.search)
    void search() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }
}
