/*
 * Shows one user's posts as a vertical paged list and handles taps on each post. initView builds a
 * TrendAdapter over mData and registers this fragment as its TrendInterface callback.
 * initEventAndData asks TrendPresenter for the first page, and scrolling to the last item asks for
 * the next. Results come back through showAllTrends, showMoreTrends and likeResult, which change
 * mData in place and notify the adapter. Gifting and liking need the logged-in flag in
 * Preferences; without it the login screen opens instead.
 */
package net.lornefen.qingse.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

/**
 * 用户的动态页
 */
public class DetailDynamicFragment extends BaseFragment<TrendPresenter> implements
        TrendContract.View, TrendAdapter.TrendInterface {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<TrendBean> mData;
    private TrendAdapter mAdapter;
    /**
     * Row of the last gift or like tap; likeResult receives only the result, so it uses this to
     * find which post to update.
     */
    private int clickedPosition;

    @Override
    public void getView(View view) {
        super.getView(view);
        // getArguments() is set only by newInstance; the position becomes the root view's tag.
        view.setTag(getArguments().getInt("position"));
    }

    public static DetailDynamicFragment newInstance(int position, String userId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", userId);
        bundle.putInt("position", position);
        DetailDynamicFragment dynamicFragment = new DetailDynamicFragment();
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_dynamic;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Created once here and afterwards only mutated, since the adapter was constructed with
        // this instance.
        mData = new ArrayList<>();
        mAdapter = new TrendAdapter(mContext, mData, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter.setInterface(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1, R.color.divider, 6));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //滑动到顶部了。
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    Log.i("tag", "滑动到顶部");
                }
                //getItemCount获取的总的条目数，==的含义是当前item等于最后一条，即滑动到底部。
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    Log.i("tag", "滑动到底部");
                    mPresenter.getMoreTrends(getArguments().getString("userId"), Constants.NUMBER_PER_PAGE);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getTrendList(getArguments().getString("userId"), Constants.NUMBER_PER_PAGE);
    }

    @Override
    public void gift(int position) {
        clickedPosition = position;
        // Without the logged-in flag, the login screen is started for a result, with request code
        // 101 here and 102 for liking.
        if (Preferences.getBoolean("isLogged")) {
            AwardTrendActivity.start(mContext, mData.get(position).getNickname(), mData.get(position).getId());
        } else {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 101);
        }
    }

    @Override
    public void like(int position) {
        clickedPosition = position;
        if (Preferences.getBoolean("isLogged")) {
            // Count and like state are not touched here; likeResult changes them once the
            // presenter reports back.
            mPresenter.likeTrend(mData.get(position).getId());
        } else {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 102);
        }
    }

    @Override
    public void preview(int position, ArrayList<String> urlList) {
        ImagePreviewActivity.start(mContext, urlList, position);
    }

    @Override
    public void delete(int position) {

    }

    @Override
    public void playVideo(String videoUrl, String imgUrl, String title) {
        TrendVideoActivity.start(mContext, videoUrl, imgUrl, title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void likeResult(BaseBean result) {
        // Only code 200 counts as success; any other code shows the message and leaves the post
        // unchanged.
        if (result.getCode() == 200) {
            // The like count is held as a String, so it is parsed, moved by one and stored back; a
            // non-numeric value throws NumberFormatException. Example: "5" while liked becomes "4"
            // and unliked, "5" while unliked becomes "6" and liked.
            int likeCount = Integer.valueOf(mData.get(clickedPosition).getLikeNum());
            // The count must change before isLike flips, because the direction is read from the
            // old flag.
            mData.get(clickedPosition).setLikeNum(String.valueOf(mData.get(clickedPosition).getIsLike() ? likeCount - 1 : likeCount + 1));
            mData.get(clickedPosition).setIsLike(!mData.get(clickedPosition).getIsLike());
            // A non-null payload lets RecyclerView offer a partial rebind of that one row instead
            // of a full one.
            mAdapter.notifyItemChanged(clickedPosition, 1);
        } else {
            showError(result.getMsg());
        }
    }

    @Override
    public void showAllTrends(List<TrendBean> trendList) {
        // First page replaces everything; mData is refilled in place.
        mData.clear();
        mData.addAll(trendList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void canPublish(BaseBean result) {

    }

    @Override
    public void deleteResult(BaseBean result) {

    }

    @Override
    public void showMoreTrends(List<TrendBean> trendList) {
        mData.addAll(trendList);
        // The insert starts at the old size: 10 held plus 10 new gives size 20, so items 10 to 19
        // are reported.
        mAdapter.notifyItemRangeInserted(mData.size() - trendList.size(), trendList.size());
    }

}
