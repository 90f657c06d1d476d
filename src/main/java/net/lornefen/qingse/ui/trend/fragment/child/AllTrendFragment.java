/*
 * Drives a paged, refreshable trend list. initView builds the adapter over mData and registers
 * refresh and load-more handlers that call the presenter with listId(); initEventAndData starts
 * the first load. Results come back through showAllTrends, which replaces the rows, and
 * showMoreTrends, which appends them. A row action from TrendAdapter stores clickedPosition before
 * calling the presenter, and deleteResult and likeResult later read that index to update the same
 * row. Subclasses change only listId and their injection.
 */
package net.lornefen.qingse.ui.trend.fragment.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.TrendBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.TrendPresenter;
import net.lornefen.qingse.presenter.contract.TrendContract;
import net.lornefen.qingse.ui.trend.activity.AwardTrendActivity;
import net.lornefen.qingse.ui.trend.activity.ImagePreviewActivity;
import net.lornefen.qingse.ui.trend.activity.TrendVideoActivity;
import net.lornefen.qingse.ui.trend.adapter.TrendAdapter;
import net.lornefen.qingse.ui.user.activity.LoginActivity;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * Lists the trends of all users, 20 a page, and reacts to the adapter's like, gift, delete,
 * preview and video callbacks. FollowTrendFragment reuses it with another list id.
 */
public class AllTrendFragment extends BaseFragment<TrendPresenter> implements TrendContract.View, TrendAdapter.TrendInterface {

    /**
     * Set in initView, and used by the result and error callbacks, so those callbacks rely on
     * initView having run first.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView mRecyclerView;
    private TrendAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter. It is changed in place with a matching
     * notify call and never replaced.
     */
    private List<TrendBean> mData;
    /**
     * Row index of the last delete, gift or like action; the result handlers read it.
     */
    private int clickedPosition;

    /**
     * pos is the tab index; getView stores it as the root view's tag.
     */
    public static AllTrendFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        AllTrendFragment fragment = new AllTrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The liveWallUserId sent with the list request: empty asks for the trends of everyone.
     */
    protected String listId() {
        return "";
    }

    @Override
    public void getView(View view) {
        super.getView(view);
        // getArguments() holds "position" only when the fragment was made through newInstance.
        view.setTag(getArguments().getInt("position"));
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void delete(final int clickedPosition) {
        // Asks for confirmation first. The index is stored only on 确定, so 取消 leaves the previous
        // clickedPosition as it was.
        new AlertDialog.Builder(mContext)
                .setMessage("确定删除吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    this.clickedPosition = clickedPosition;
                    mPresenter.deleteTrend(mData.get(clickedPosition).getId());
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    public void gift(int clickedPosition) {
        // Stored before the login check, so the index is updated even when the user is sent to
        // login.
        this.clickedPosition = clickedPosition;
        if (Preferences.getBoolean("isLogged")) {
            // The award screen receives the row's nickname and trend id.
            AwardTrendActivity.start(mContext, mData.get(clickedPosition).getNickname(), mData.get(clickedPosition).getId());
        } else
            startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void like(int clickedPosition) {
        this.clickedPosition = clickedPosition;
        // When logged out, no like is sent and login opens instead.
        if (Preferences.getBoolean("isLogged"))
            mPresenter.likeTrend(mData.get(clickedPosition).getId());
        else
            startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void preview(int position, ArrayList<String> list) {
        // position is the tapped image's index in list, so the preview opens on that image.
        ImagePreviewActivity.start(mContext, list, position);
    }

    @Override
    public void playVideo(String url, String thumb, String duration) {
        TrendVideoActivity.start(mContext, url, thumb, duration);
    }

    @Override
    public void deleteResult(BaseBean bean) {
        ToastUtil.shortShow(bean.getMsg());
        if (bean.getCode() == 200) {
            // Removes the row at the stored index. Example: deleting row 3 of 10 moves rows 4 to 9
            // up by one, and notifyItemRemoved animates only that gap.
            mData.remove(clickedPosition);
            mAdapter.notifyItemRemoved(clickedPosition);
        }
    }

    @Override
    public void likeResult(BaseBean bean) {
        if (bean.getCode() == 200) {
            TrendBean trend = mData.get(clickedPosition);
            // likeNum is kept as a string, so it is parsed here, and Integer.valueOf throws on a
            // non-numeric value. Example: likeNum "5" with isLike false becomes "6" with isLike
            // true, and a second successful like on the row brings it back to "5".
            int likeNum = Integer.valueOf(trend.getLikeNum());
            // The count follows the old like state, which is flipped afterwards.
            trend.setLikeNum(String.valueOf(trend.getIsLike() ? likeNum - 1 : likeNum + 1));
            trend.setIsLike(!trend.getIsLike());
            // The payload 1 reaches the adapter's bind call for this row, which lets the adapter
            // tell a like change apart from a full rebind.
            mAdapter.notifyItemChanged(clickedPosition, 1);
        } else
            showError(bean.getMsg());
    }

    @Override
    public void showAllTrends(List<TrendBean> list) {
        // A full page of 20 means there may be more.
        refreshLayout.setEnableAutoLoadMore(list.size() == 20);
        refreshLayout.finishRefresh();
        // A refresh replaces everything, so pages loaded earlier are dropped.
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreTrends(List<TrendBean> list) {
        refreshLayout.finishLoadMore();
        // Example: a page of 20 keeps auto load-more on, while a page of 7 turns it off.
        refreshLayout.setEnableAutoLoadMore(list.size() == 20);
        mData.addAll(list);
        // New rows start at the old size. With 40 rows and 20 new ones, mData grows to 60 and rows
        // 40 to 59 are announced.
        mAdapter.notifyItemRangeInserted(mData.size() - list.size(), list.size());
    }

    /**
     * Only TrendFragment acts on publish permission; the list tabs ignore this reply.
     */
    @Override
    public void canPublish(BaseBean bean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycler_view;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Triggers onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        mRecyclerView = getView().findViewById(R.id.recycler_view);
        mData = new ArrayList<>();
        mAdapter = new TrendAdapter(mContext, mData, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registering this fragment routes the row callbacks (delete, gift, like, preview,
        // playVideo) back here.
        mAdapter.setInterface(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, RecyclerView.VERTICAL, R.color.divider, 6.0F));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only listId and the page size are passed, so the presenter tracks which page
                // comes next.
                mPresenter.getMoreTrends(listId(), Constants.NUMBER_PER_PAGE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the list from the start; its reply replaces mData in
                // showAllTrends.
                mPresenter.getTrendList(listId(), Constants.NUMBER_PER_PAGE);
            }
        });
    }
}
