/*
 * Shows a host's profile details: tag labels, a ranking of intimate users, received gifts, like
 * and dislike counts, and a paged list of user evaluations. initEventAndData first wires the four
 * RecyclerViews to adapters built over the fragment's own lists. It then asks the presenter for
 * the first 20 evaluations at once and for the user detail one second later. The presenter answers
 * through showContent, UserEvaluateList and UserMoreEvaluateList, which refill those lists in
 * place and notify the adapters. The userId and position read throughout come from the arguments
 * that newInstance sets.
 */
package net.lornefen.qingse.ui.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseFragment;
import net.lornefen.qingse.model.bean.evaluate.UserEvaluateBean;
import net.lornefen.qingse.model.bean.member.IntimateBean;
import net.lornefen.qingse.model.bean.user.GiftBean;
import net.lornefen.qingse.model.bean.user.UserDetailBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.user.UserDetailRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.CompereInfoPresenter;
import net.lornefen.qingse.presenter.contract.CompereInfoContract;
import net.lornefen.qingse.ui.personal.activity.IntimateActivity;
import net.lornefen.qingse.ui.user.activity.ReceivedGiftActivity;
import net.lornefen.qingse.ui.user.adapter.GiftAdapter;
import net.lornefen.qingse.ui.user.adapter.RankAdapter;
import net.lornefen.qingse.ui.user.adapter.SmallLabelAdapter;
import net.lornefen.qingse.ui.user.adapter.UserEvaluationAdapter;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.RecyclerViewSpace;

public class CompereInfoFragment extends BaseFragment<CompereInfoPresenter> implements CompereInfoContract.View {
    @BindView(R.id.smallLabel)
    RecyclerView smallLabel;
    @BindView(R.id.rankRecyclerview)
    RecyclerView rankRecyclerview;
    @BindView(R.id.giftRecyclerview)
    RecyclerView giftRecyclerview;
    @BindView(R.id.userEvaluation)
    RecyclerView userEvaluation;
    @BindView(R.id.like_btn)
    TextView likeBtn;
    @BindView(R.id.nolike)
    TextView nolike;

    /**
     * Created in initAllRecyclerView, each over one of the lists below, so those lists are only
     * cleared and refilled, never reassigned.
     */
    SmallLabelAdapter smallLabelAdapter;
    RankAdapter rankAdapter;
    GiftAdapter giftAdapter;
    UserEvaluationAdapter userEvaluationAdapter;


    ArrayList<String> infoList = new ArrayList<>();
    ArrayList<IntimateBean>  feelings= new ArrayList<>();
    ArrayList<GiftBean> giftBeans = new ArrayList<>();
    /**
     * Last detail delivered by the presenter; setUserInfoData reads its counts and lists from
     * here.
     */
    UserDetailBean userDetailBean;
    ArrayList<UserEvaluateBean> userEvaluateBeans = new ArrayList<>();


    /**
     * Both values go into the arguments Bundle rather than constructor fields, so they survive
     * fragment recreation; getView reads position and every request reads userId.
     */
    public static CompereInfoFragment newInstance(int position, String userId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", userId);
        bundle.putInt("position", position);
        CompereInfoFragment compereInfoFragment = new CompereInfoFragment();
        compereInfoFragment.setArguments(bundle);
        return compereInfoFragment;
    }

    @Override
    public void getView(View view) {
        super.getView(view);
        // Stores the position argument as the root view's tag; getArguments() is non-null only
        // when the fragment was built by newInstance.
        view.setTag(getArguments().getInt("position"));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.compere_info_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The adapters must exist before any presenter callback calls notify on them, so the lists
        // are set up before the requests go out.
        initAllRecyclerView();
        getUserData();
    }

    private void getUserData() {
        // The detail request runs 1000 ms later through a Handler on this thread, while the
        // evaluation request below is sent at once, so UserEvaluateList can arrive before
        // showContent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserDetailRequest request = new UserDetailRequest(getArguments().getString("userId"), null);
                // The header uses the stored user id and token plus the request's own timestamp,
                // so header and body carry the same time value.
                BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
                mPresenter.getUserDetail(header.getSubscriber(), request.getBody());
            }
        }, 1000);
        mPresenter.getPageUserEvaluate(getArguments().getString("userId"), 20);
    }

    @OnClick(R.id.tab_rank)
    void tabRank() {
        // feelings stays empty until setUserInfoData fills it, so a tap before the detail arrives,
        // or on a user with no entries, only shows a short toast.
        if (feelings.size() == 0) {
            ToastUtil.shortShow("还没人给他送礼物，送一个给他吧");
        } else {
            IntimateActivity.start(getContext(),feelings);
        }
    }

    @OnClick(R.id.gift_iv)
    void giftIv(){
        // userDetailBean is null until showContent has run, so a tap before the delayed request
        // returns does nothing.
        if (userDetailBean == null) {
            return;
        }
        ReceivedGiftActivity.start(getActivity(),userDetailBean.getAvatar(),userDetailBean.getUser_id());
    }


    /**
     * 初始化详细资料的Recyclerview
     */
    private void initAllRecyclerView() {
        // The three grids use 4, 5 and 6 columns with 5 dp spacing; nested scrolling is turned off
        // on every list so none of them passes nested scroll events to its parent.
        GridLayoutManager smallLabelLayoutManager = new GridLayoutManager(getContext(), 4);
        smallLabel.setLayoutManager(smallLabelLayoutManager);
        smallLabel.setNestedScrollingEnabled(false);
        smallLabel.addItemDecoration(new RecyclerViewSpace(SystemUtil.dp2px(getContext(), 5)));
        smallLabelAdapter = new SmallLabelAdapter(infoList);
        smallLabel.setAdapter(smallLabelAdapter);

        GridLayoutManager rankRecyclerviewLayoutManager = new GridLayoutManager(getContext(), 5);
        rankRecyclerview.setLayoutManager(rankRecyclerviewLayoutManager);
        rankRecyclerview.addItemDecoration(new RecyclerViewSpace(SystemUtil.dp2px(getContext(), 5)));
        rankRecyclerview.setNestedScrollingEnabled(false);
        rankAdapter = new RankAdapter(feelings);
        rankRecyclerview.setAdapter(rankAdapter);

        GridLayoutManager giftRecyclerviewLayoutManager = new GridLayoutManager(getContext(), 6);
        giftRecyclerview.setLayoutManager(giftRecyclerviewLayoutManager);
        giftRecyclerview.addItemDecoration(new RecyclerViewSpace(SystemUtil.dp2px(getContext(), 5)));
        giftRecyclerview.setNestedScrollingEnabled(false);
        giftAdapter = new GiftAdapter(giftBeans);
        giftRecyclerview.setAdapter(giftAdapter);

        LinearLayoutManager userEvaluationLayoutManager = new LinearLayoutManager(getContext());
        userEvaluation.setLayoutManager(userEvaluationLayoutManager);
        userEvaluation.setNestedScrollingEnabled(false);
        userEvaluationAdapter = new UserEvaluationAdapter(userEvaluateBeans);
        userEvaluation.setAdapter(userEvaluationAdapter);
        userEvaluation.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                    mPresenter.getMorePageUserEvaluate(getArguments().getString("userId"), 20);
                }
            }
        });
    }

    /**
     * 请求回来数据
     * @param userDetailBean
     */
    @Override
    public void showContent(UserDetailBean userDetailBean) {
        this.userDetailBean = userDetailBean;
        setUserInfoData();
    }

    /**
     * 初始化用户评价
     * @param userEvaluateBeans
     */
    @Override
    public void UserEvaluateList(List<UserEvaluateBean> userEvaluateBeans) {
        // First page replaces the whole list; clear and addAll keep the instance the adapter was
        // built with.
        this.userEvaluateBeans.clear();
        this.userEvaluateBeans.addAll(userEvaluateBeans);
        userEvaluationAdapter.notifyDataSetChanged();
    }

    /**
     * 加载更多用户评价
     * @param userEvaluateBeans
     */
    @Override
    public void UserMoreEvaluateList(List<UserEvaluateBean> userEvaluateBeans) {
        this.userEvaluateBeans.addAll(userEvaluateBeans);
        // The inserted range starts at the old size: 20 held plus 20 new gives size 40, so items
        // 20 to 39 are reported as inserted.
        userEvaluationAdapter.notifyItemRangeInserted(this.userEvaluateBeans.size()-userEvaluateBeans.size(),userEvaluateBeans.size());
    }


    private void setUserInfoData() {
        // The + "" turns each count into a String, so setText treats it as text rather than as a
        // string resource id.
        likeBtn.setText(userDetailBean.getEvaluateCount().getLike()+"");
        nolike.setText(userDetailBean.getEvaluateCount().getDislike()+"");
        // Clearing first makes a repeated detail response replace entries instead of appending
        // duplicates; evaluations are left alone here, since they have their own callbacks.
        infoList.clear();
        giftBeans.clear();
        feelings.clear();
        infoList.addAll(userDetailBean.getInfoList());
        giftBeans.addAll(userDetailBean.getGift());
        feelings.addAll(userDetailBean.getListFeelings());
        rankAdapter.notifyDataSetChanged();
        giftAdapter.notifyDataSetChanged();
        smallLabelAdapter.notifyDataSetChanged();
    }

}
