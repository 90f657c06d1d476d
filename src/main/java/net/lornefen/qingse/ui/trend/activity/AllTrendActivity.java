/*
 * Shows one user's trend posts in a pull-to-refresh list and handles what the user does with each
 * item. The user id arrives as an intent extra, and the refresh layout asks the presenter for the
 * first page or the next one. The presenter calls back into showAllTrends or showMoreTrends, which
 * replace or extend mData, the list the adapter was built around. Like taps remember the tapped
 * position for likeResult. Image and video taps open their viewers directly when logged in;
 * otherwise they save the arguments, open login, and replay the request in onActivityResult.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.TrendBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.TrendPresenter;
import net.lornefen.qingse.presenter.contract.TrendContract;
import net.lornefen.qingse.ui.trend.adapter.TrendAdapter;
import net.lornefen.qingse.ui.user.activity.LoginActivity;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * 专门查看某人的全部动态
 */
public class AllTrendActivity extends BaseActivity<TrendPresenter> implements TrendContract.View,
        TrendAdapter.TrendInterface{
    @BindView(R.id.toolbar)
    CommonToolbar toolbar;
    @BindView(net.lornefen.qingse.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(net.lornefen.qingse.R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The same list instance is handed to TrendAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<TrendBean> mData;

    private String userId;
    /**
     * Position of the last like tap, which likeResult reads to know which item to update.
     */
    private int clickedPosition;
    /**
     * Arguments of a preview or video request held back until login finishes, then read again in
     * onActivityResult.
     */
    private ArrayList<String> mUrls = new ArrayList<>();
    private int previewPosition;
    private String mVideoUrl, mCover, mVideoTitle;

    /**
     * Launches the screen for the given user id, which initEventAndData reads back under the same
     * "userId" key.
     */
    public static void start(Context context, String userId){
        context.startActivity(new Intent(context, AllTrendActivity.class).putExtra("userId", userId));
    }

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_trend_user;
    }

    @Override
    protected void initEventAndData() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        toolbar.setTitle("Ta的动态");
        userId = getIntent().getStringExtra("userId");
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerDecoration(mContext, 1, net.lornefen.qingse.R.color.divider, 6));
        recyclerView.setAdapter(new TrendAdapter(mContext,mData, 0));
        ((TrendAdapter)recyclerView.getAdapter()).setInterface(this);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The size checks in showAllTrends and showMoreTrends use the same number as the
                // page size.
                mPresenter.getMoreTrends(userId, Constants.NUMBER_PER_PAGE);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getTrendList(userId, Constants.NUMBER_PER_PAGE);
            }
        });
        // Fires onRefresh right away, so the first page loads without a manual pull.
        refresh.autoRefresh();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void canPublish(BaseBean result) {

    }

    @Override
    public void showAllTrends(List<TrendBean> data) {
        // A full page of 20 means more may exist, so load-more stays on. For example, 20 items
        // enable it, while 12 disable it and the list ends there.
        refresh.setEnableAutoLoadMore(data.size() == 20);
        refresh.setEnableLoadMore(data.size() == 20);
        // Stops the refresh indicator before the data swap; an empty result simply clears the
        // list.
        refresh.finishRefresh();
        mData.clear();
        mData.addAll(data);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showMoreTrends(List<TrendBean> data) {
        // Uses the same page-size rule as showAllTrends, but the new rows are appended after the
        // existing ones.
        refresh.finishLoadMore();
        refresh.setEnableAutoLoadMore(data.size() == 20);
        refresh.setEnableLoadMore(data.size() == 20);
        mData.addAll(data);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void likeResult(BaseBean result) {
        if (result.getCode() == 200){
            // The count arrives as text, and Integer.valueOf throws NumberFormatException if it is
            // not a number.
            int likeNum = Integer.valueOf(mData.get(clickedPosition).getLikeNum());
            // Adjusts the count using the old like state: liked with count 5 becomes 4, and not
            // liked with 5 becomes 6. The flag itself is flipped only on the next line, after the
            // count.
            mData.get(clickedPosition).setLikeNum(String.valueOf(mData.get(clickedPosition).getIsLike()? --likeNum:++likeNum));
            mData.get(clickedPosition).setIsLike(!(mData.get(clickedPosition).getIsLike()));
            // Passing payload 1 lets the adapter receive a partial update for that row instead of
            // a full rebind.
            recyclerView.getAdapter().notifyItemChanged(clickedPosition, 1);
        }else {
            showError(result.getMsg());
        }
    }

    @Override
    public void deleteResult(BaseBean result) {

    }

    @Override
    public void gift(int position) {
        AwardTrendActivity.start(mContext, mData.get(position).getNickname(), mData.get(position).getId());
    }

    @Override
    public void delete(int position) {
    }

    @Override
    public void like(int position) {
        // Saved before the request so that likeResult can find the item when the answer comes
        // back.
        clickedPosition = position;
        mPresenter.likeTrend(mData.get(position).getId());
    }

    @Override
    public void preview(int position, ArrayList<String> url) {
        // Logged-in users go straight to the viewer, while others go to login first and come back
        // through request code 109.
        if (Preferences.getBoolean("isLogged")){
            ImagePreviewActivity.start(mContext, url, position);
        }else {
            this.mUrls.clear();;
            this.mUrls.addAll(url);
            previewPosition = position;
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(intent, 109);
        }
    }

    @Override
    public void playVideo(String videoUrl, String coverUrl, String videoTitle) {
        // Same login gate as preview, but the video arguments are kept and replayed under request
        // code 110.
        if (Preferences.getBoolean("isLogged")){
            TrendVideoActivity.start(mContext, videoUrl, coverUrl, videoTitle);
        }else {
            mVideoUrl = videoUrl;
            mCover = coverUrl;
            mVideoTitle = videoTitle;
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(intent, 110);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login replays the saved request. A cancelled login drops it, and the
        // saved fields stay until the next tap overwrites them.
        if (resultCode == RESULT_OK){
            if (requestCode == 109){
                ImagePreviewActivity.start(mContext, mUrls, previewPosition);
            }else if (requestCode == 110){
                TrendVideoActivity.start(mContext, mVideoUrl, mCover, mVideoTitle);
            }
        }
    }

}
