/*
 * Shows the user's recent NIM conversations and a customer-service entry. A pull to refresh, or
 * any change reported by NIM's recent-contact observer, queries all recent contacts again,
 * rebuilds mData and mContacts side by side and redraws the list. Swiping a row deletes that
 * conversation in NIM and removes it from both lists. The observer is registered only when logged
 * in and is unregistered in onDestroyView. Tapping the service entry asks the presenter for a
 * staff id, and startStaff opens a chat with it.
 */
package net.lornefen.qingse.ui.im.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.model.bean.im.RecentInfo;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.ContactPresenter;
import net.lornefen.qingse.presenter.contract.ContactContract;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.im.adapter.RecentContactAdapter;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * 消息: the recent IM conversations, newest first, plus the customer-service entry. The list is
 * read again whenever NIM reports a changed conversation.
 */
public class ImFragment extends BaseFragment<ContactPresenter> implements ContactContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecentContactAdapter mAdapter;
    private List<RecentInfo> mData;
    /**
     * The NIM conversations behind mData, in the same order, so a row can be deleted in NIM.
     */
    private List<RecentContact> mContacts = new ArrayList<>();

    /**
     * Ignores which items changed and reloads the whole list, which keeps mData and mContacts in
     * step.
     */
    private Observer<List<RecentContact>> recentChange = recentContacts -> loadRecentContacts();

    public static ImFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ImFragment fragment = new ImFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getView(View view) {
        super.getView(view);
        // The tab position from newInstance's arguments is stored as the root view's tag.
        view.setTag(getArguments().getInt("position"));
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Also ends a running refresh animation so it doesn't keep spinning after an error.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startStaff(BaseBean data) {
        // A non-empty id opens a chat with that staff member; empty means no one is online.
        if (!TextUtils.isEmpty(data.getData())) {
            // The returned staff id is used directly as the IM account to chat with.
            MessageActivity.start(mContext, data.getData(), null);
        } else {
            ToastUtil.shortShow("当前没有客服在线");
        }
    }

    @Override
    protected void initView() {
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        mData = new ArrayList<>();
        mAdapter = new RecentContactAdapter(mContext, mData);
        recyclerView.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, R.color.divider, 0.5f));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new RecentContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions match mData because the adapter was given this same list.
                MessageActivity.start(mContext, mData.get(position).getAccount(), null);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        mAdapter.setOnSwipeListener(pos -> {
            // Both lists lose the same position, which keeps them aligned: swiping row 2 deletes
            // the conversation at index 2 of mContacts in NIM and the row at index 2 of mData.
            NIMClient.getService(MsgService.class).deleteRecentContact(mContacts.remove(pos));
            mData.remove(pos);
            mAdapter.notifyItemRemoved(pos);
        });
        recyclerView.setAdapter(mAdapter);
        // Pull to refresh only; one query returns all conversations, so there is nothing to page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadRecentContacts());
        getView().findViewById(R.id.ll_im_staff).setOnClickListener(v -> mPresenter.getStaffBindId());
    }

    @Override
    protected void initEventAndData() {
        // Conversations exist only for a logged-in IM account.
        if (Preferences.getBoolean("isLogged")) {
            // Registered with true before the first load so later changes reload the list.
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentChange, true);
            // autoRefresh shows the spinner and fires the refresh listener, which runs the first
            // load.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered with false so a change reported after the view is gone does not reload into
        // destroyed views.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentChange, false);
        super.onDestroyView();
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                // All three callbacks end the refresh, so the spinner always stops whatever the
                // outcome.
                mRefreshLayout.finishRefresh();
                // Both lists are cleared and refilled together, keeping the row order of mData
                // equal to mContacts; a null result leaves both empty.
                mContacts.clear();
                mData.clear();
                if (recents != null) {
                    for (RecentContact recent : recents) {
                        mContacts.add(recent);
                        mData.add(toRecentInfo(recent));
                    }
                }
                // Whole-list notify, since any reload may reorder or replace every row.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onException(Throwable exception) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Nickname and avatar come from the NIM user cache; without a cached user the account is shown.
     */
    private RecentInfo toRecentInfo(RecentContact recent) {
        RecentInfo info = new RecentInfo();
        info.setAccount(recent.getContactId());
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(recent.getContactId());
        info.setNick(user != null ? user.getName() : recent.getContactId());
        info.setAvatar(user != null ? user.getAvatar() : null);
        info.setLastMsg(recent.getContent());
        info.setTime(recent.getTime());
        info.setCount(recent.getUnreadCount());
        return info;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im;
    }
}
