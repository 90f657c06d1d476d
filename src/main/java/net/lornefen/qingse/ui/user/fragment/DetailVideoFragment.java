/*
 * Shows one user's video posts in a vertical paged list and handles taps on each post. initView
 * wires a TrendAdapter over mData with this fragment as its callback. initEventAndData requests
 * the first page from DetailDynamicPresenter, and reaching the last item requests the next; both
 * calls pass 1 as the third argument. Replies arrive in showAllTrends, showMoreTrends and
 * likeResult, which edit mData in place and notify the adapter. Gift and like need the logged-in
 * flag in Preferences and open the login screen otherwise.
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
import net.lornefen.qingse.presenter.DetailDynamicPresenter;
import net.lornefen.qingse.presenter.contract.DetailDynamicContract;
import net.lornefen.qingse.ui.trend.activity.AwardTrendActivity;
import net.lornefen.qingse.ui.trend.activity.ImagePreviewActivity;
import net.lornefen.qingse.ui.trend.activity.TrendVideoActivity;
import net.lornefen.qingse.ui.trend.adapter.TrendAdapter;
import net.lornefen.qingse.ui.user.activity.LoginActivity;

/**
 * 用户的视频动态页
 */
public class DetailVideoFragment extends BaseFragment<DetailDynamicPresenter> implements
        DetailDynamicContract.View, TrendAdapter.TrendInterface {

    @BindView(R.id.videoRecyclerView)
    RecyclerView mRecyclerView;

    private List<TrendBean> mData;
    private TrendAdapter mAdapter;
    /**
     * Row of the last gift or like tap; likeResult gets only the result and relies on this to pick
     * the post.
     */
    private int clickedPosition;

    public static DetailVideoFragment newInstance(int position, String userId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", userId);
        bundle.putInt("position", position);
        DetailVideoFragment videoFragment = new DetailVideoFragment();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void getView(View view) {
        super.getView(view);
        // getArguments() is non-null only when the fragment came from newInstance; the position is
        // kept as the root view's tag.
        view.setTag(getArguments().getInt("position"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_video;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Created once and afterwards only mutated, because the adapter was built with this same
        // list.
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
                    mPresenter.getMoreTrends(getArguments().getString("userId"), Constants.NUMBER_PER_PAGE, 1);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getTrendList(getArguments().getString("userId"), Constants.NUMBER_PER_PAGE, 1);
    }

    @Override
    public void gift(int position) {
        clickedPosition = position;
        // Without the logged-in flag, the login screen is started for a result with request code
        // 101; like uses 102.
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
            // The like count and state are left as they are until likeResult reports success.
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
    public void playVideo(String url, String imgUrl, String title) {
        TrendVideoActivity.start(mContext, url, imgUrl, title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void likeResult(BaseBean result) {
        // Code 200 is the only success; otherwise the message is shown and the row stays
        // unchanged.
        if (result.getCode() == 200) {
            // The String count is parsed, moved by one and written back, so a non-numeric value
            // throws NumberFormatException. Example: "3" while liked becomes "2" and unliked,
            // while unliked it becomes "4" and liked.
            int likeCount = Integer.valueOf(mData.get(clickedPosition).getLikeNum());
            // Adjusting the count before flipping isLike matters, because the direction comes from
            // the old flag.
            mData.get(clickedPosition).setLikeNum(String.valueOf(mData.get(clickedPosition).getIsLike() ? likeCount - 1 : likeCount + 1));
            mData.get(clickedPosition).setIsLike(!mData.get(clickedPosition).getIsLike());
            // Passing a payload lets the adapter rebind only part of that row.
            mAdapter.notifyItemChanged(clickedPosition, 1);
        } else {
            showError(result.getMsg());
        }
    }

    @Override
    public void canPublish(BaseBean result) {
    }

    @Override
    public void deleteResult(BaseBean result) {
    }

    @Override
    public void showAllTrends(int page, List<TrendBean> trendList) {
        // The first page replaces the list contents in place.
        mData.clear();
        mData.addAll(trendList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreTrends(int page, List<TrendBean> trendList) {
        mData.addAll(trendList);
        // The insert starts at the old size: 10 held and 5 arriving gives 15, so items 10 to 14
        // are reported as inserted.
        mAdapter.notifyItemRangeInserted(mData.size() - trendList.size(), trendList.size());
    }

}
