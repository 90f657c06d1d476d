/*
 * Lists the trend posts for the user id held in Preferences in a refreshable RecyclerView and
 * handles actions on each item. initView builds the list, the adapter and the refresh listener,
 * and initEventAndData then starts an automatic refresh so the first page loads through the
 * presenter. Delete, gift and like store the tapped index in clickedPosition, which deleteResult
 * and likeResult later read to update that row. Gift and like need the isLogged flag and otherwise
 * open the login screen for a result.
 */
package net.lornefen.qingse.ui.trend.fragment.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class MineTrendFragment extends BaseFragment<TrendPresenter> implements TrendContract.View, TrendAdapter.TrendInterface {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private TrendAdapter mAdapter;
    private List<TrendBean> mData;
    /**
     * Set by delete only on confirm, and by gift and like; deleteResult and likeResult act on
     * whichever value was stored last.
     */
    private int clickedPosition;

    /**
     * Puts the position in the arguments, which getView later reads back to tag the root view.
     */
    public static MineTrendFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        MineTrendFragment fragment = new MineTrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getView(View view) {
        super.getView(view);
        view.setTag(getArguments().getInt("position"));
    }

    @Override
    public void delete(final int clickedPosition) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("确定删除吗？")
                .setPositiveButton("确定", (dialog1, which) -> {
                    dialog1.dismiss();
                    // The index is stored only after the user confirms, so cancelling leaves
                    // clickedPosition unchanged.
                    this.clickedPosition = clickedPosition;
                    mPresenter.deleteTrend(mData.get(clickedPosition).getId());
                }).setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss()).create();
        dialog.show();
    }

    @Override
    public void gift(int clickedPosition) {
        this.clickedPosition = clickedPosition;
        // Without the logged-in flag the login screen starts with request code 101, or 102 for
        // like; onActivityResult only calls super, so neither code is handled here.
        if (Preferences.getBoolean("isLogged")) {
            AwardTrendActivity.start(mContext, mData.get(clickedPosition).getNickname(), mData.get(clickedPosition).getId());
        } else
            startActivityForResult(new Intent(mContext, LoginActivity.class), 101);
    }

    @Override
    public void like(int clickedPosition) {
        this.clickedPosition = clickedPosition;
        if (Preferences.getBoolean("isLogged"))
            mPresenter.likeTrend(mData.get(clickedPosition).getId());
        else
            startActivityForResult(new Intent(mContext, LoginActivity.class), 102);
    }

    @Override
    public void preview(int position, ArrayList<String> list) {
        ImagePreviewActivity.start(mContext, list, position);
    }

    @Override
    public void playVideo(String url, String thumb, String duration) {
        TrendVideoActivity.start(mContext, url, thumb, duration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void deleteResult(BaseBean bean) {
        if (bean.getCode() == 200) {
            ToastUtil.shortShow(bean.getMsg());
            // Removing at the stored index shifts later rows up by one, and notifyItemRemoved
            // updates just that row.
            mData.remove(clickedPosition);
            mAdapter.notifyItemRemoved(clickedPosition);
        } else
            ToastUtil.shortShow(bean.getMsg());
    }

    @Override
    public void likeResult(BaseBean bean) {
        if (bean.getCode() == 200) {
            // The like count is kept as a string: a liked post with "5" becomes "4" with isLike
            // false, and an unliked one becomes "6" with isLike true. Payload 1 is passed to the
            // adapter's partial bind.
            int likeNum = Integer.valueOf(mData.get(clickedPosition).getLikeNum());
            mData.get(clickedPosition).setLikeNum(String.valueOf(mData.get(clickedPosition).getIsLike() ? likeNum - 1 : likeNum + 1));
            mData.get(clickedPosition).setIsLike(!mData.get(clickedPosition).getIsLike());
            mAdapter.notifyItemChanged(clickedPosition, 1);
        } else
            showError(bean.getMsg());
    }

    @Override
    public void showAllTrends(List<TrendBean> list) {
        // A full page of 20 means more may exist, so auto load-more stays on; 20 items enable it
        // and 13 disable it. The list is replaced here, not appended.
        refreshLayout.setEnableAutoLoadMore(list.size() == 20);
        refreshLayout.finishRefresh();
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreTrends(List<TrendBean> list) {
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableAutoLoadMore(list.size() == 20);
        mData.addAll(list);
        // Start of the appended block: with 20 rows and 15 new ones the size becomes 35, so rows
        // 20 to 34 are reported as inserted.
        mAdapter.notifyItemRangeInserted(mData.size() - list.size(), list.size());
    }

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
        // Triggers onRefresh below, which requests the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        mData = new ArrayList<>();
        mAdapter = new TrendAdapter(mContext, mData, 2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter.setInterface(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, RecyclerView.VERTICAL, R.color.divider, 6.0F));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page size must match the check against 20 in the show methods.
                mPresenter.getMoreTrends(Preferences.getUserId(), Constants.NUMBER_PER_PAGE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getTrendList(Preferences.getUserId(), Constants.NUMBER_PER_PAGE);
            }
        });
    }
}
