/*
 * Hosts the trend tabs. initView builds a ViewPager over three child list fragments, gives it a
 * matching title array and links the tab strip to it. initEventAndData wires the publish button.
 * Publishing takes a round trip: the click calls the presenter's canPublish, and the reply comes
 * back through the canPublish view callback, which either offers the picture or video choice or
 * shows the server's message. This fragment requests no lists, so its list, delete and like
 * callbacks do nothing.
 */
package net.lornefen.qingse.ui.trend.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.TrendBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.TrendPresenter;
import net.lornefen.qingse.presenter.contract.TrendContract;
import net.lornefen.qingse.ui.index.adapter.ViewPagerViewPagerAdapter;
import net.lornefen.qingse.ui.trend.activity.PublishTrendActivity;
import net.lornefen.qingse.ui.trend.fragment.child.AllTrendFragment;
import net.lornefen.qingse.ui.trend.fragment.child.FollowTrendFragment;
import net.lornefen.qingse.ui.trend.fragment.child.MineTrendFragment;
import net.lornefen.qingse.ui.user.activity.LoginActivity;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * 印记: three tabs (全部, 关注, 我的) and a publish button. Publishing first asks the server
 * whether this user may publish, then lets the user choose a picture or a video trend.
 */
public class TrendFragment extends BaseFragment<TrendPresenter> implements TrendContract.View {

    /**
     * Titles and fragments are matched by index, so tab 0 is 全部 with the all-users list. Both
     * arrays must keep the same length and order.
     */
    private String[] titles = {"全部", "关注", "我的"};

    /**
     * Created once with this fragment. Each child gets its tab index, which it later sets as the
     * tag of its root view.
     */
    private SupportFragment[] trendFragments = new SupportFragment[]{
            AllTrendFragment.newInstance(0),
            FollowTrendFragment.newInstance(1),
            MineTrendFragment.newInstance(2),
    };

    public static TrendFragment newInstance() {
        Bundle bundle = new Bundle();
        TrendFragment fragment = new TrendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trend;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        ViewPager viewPager = getView().findViewById(R.id.view_pager);
        SlidingScaleTabLayout tablayout = getView().findViewById(R.id.tablayout);
        viewPager.setAdapter(new ViewPagerViewPagerAdapter(getChildFragmentManager(), titles, trendFragments));
        // A limit of 2 keeps both neighbours of any page alive. With three tabs, no list is
        // destroyed and reloaded when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tablayout.setViewPager(viewPager);
    }

    @Override
    protected void initEventAndData() {
        getView().findViewById(R.id.iv_trend_publish).setOnClickListener(v -> {
            // A logged-out user is sent to login and no permission request goes to the server.
            if (Preferences.getBoolean("isLogged"))
                mPresenter.canPublish();
            else
                startActivity(new Intent(mContext, LoginActivity.class));
        });
    }

    @Override
    public void canPublish(BaseBean bean) {
        // Code 200 means the server allows publishing; for any other code the server's message is
        // shown as a toast.
        if (bean.getCode() == 200) {
            // which is the tapped item's index: 0 (发布图片) passes isVideo false and 1 (发布视频) passes
            // isVideo true.
            new AlertDialog.Builder(mContext)
                    .setItems(new String[]{"发布图片", "发布视频"}, (dialog, which) ->
                            startActivity(new Intent(mContext, PublishTrendActivity.class).putExtra("isVideo", which == 1)))
                    .show();
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    /**
     * The lists live in the child tabs, so these results are not used here.
     */
    @Override
    public void showAllTrends(List<TrendBean> trendList) {

    }

    @Override
    public void showMoreTrends(List<TrendBean> trendList) {

    }

    @Override
    public void deleteResult(BaseBean data) {

    }

    @Override
    public void likeResult(BaseBean data) {

    }
}
