/*
 * Lets the user pick a gift from a four-column grid and send it as a reward for one trend post,
 * showing their balance and a way to recharge. initEventAndData builds the grid and click
 * handlers, then asks the presenter for the account and gift list, whose answers arrive in
 * showAccount and showGiftList. A grid tap stores the chosen gift, and the award button sends its
 * id together with the trend id from the intent. A successful awardResult posts a tip message into
 * the chat session named by the response data, then plays the gift animation; when the animation
 * ends, the screen closes.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.model.bean.funds.AccountBean;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.presenter.AwardTrendPresenter;
import net.lornefen.qingse.presenter.contract.AwardTrendContract;
import net.lornefen.qingse.ui.funds.activity.RechargeActivity;
import net.lornefen.qingse.ui.im.adapter.SendGiftAdapter;
import net.lornefen.qingse.utils.PlaySvgaGiftManager;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

public class AwardTrendActivity extends BaseActivity<AwardTrendPresenter> implements
        AwardTrendContract.View, SendGiftAdapter.OnItemClickListener,PlaySvgaGiftManager.SVGAFinishedCallBack{
    @BindView(com.aliyun.svideo.R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(R.id.tv_trend_award_overage)
    TextView mOverage;
    @BindView(R.id.tv_trend_award_recharge)
    TextView mRecharge;
    @BindView(R.id.tv_trend_award)
    TextView mAward;
    @BindView(R.id.rv_award_gift)
    RecyclerView mAwardGifts;

    /**
     * The adapter and this class share giftRespBeans, so showGiftList only fills the list and
     * notifies the adapter.
     */
    private SendGiftAdapter adapter;
    /**
     * Stays null until a grid item is tapped; the award click checks it before calling the
     * presenter.
     */
    private GiftRespBean selectGiftRespBean;
    private List<GiftRespBean> giftRespBeans = new ArrayList<>();

    public static void start(Context context, String name, String trendId){
        Intent intent = new Intent(context, AwardTrendActivity.class);
        intent.putExtra("nickname", name);
        intent.putExtra("trendId", trendId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_award_trend;
    }

    @Override
    protected void initEventAndData() {
        // The title is the trend_award_title string formatted with the nickname extra put in by
        // start.
        mToolbar.setTitle(String.format(getString(R.string.trend_award_title),
                getIntent().getStringExtra("nickname")));

        adapter = new SendGiftAdapter(mContext, giftRespBeans);
        adapter.setOnItemClickListener(this);
        adapter.setColor(R.color.colorText666666);
        mAwardGifts.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Spacing is given in dp and converted to pixels: 12 dp between columns and 16 dp between
        // rows.
        mAwardGifts.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                .horizontalSpacing(SystemUtil.dp2px(mContext, 12))
                .verticalSpacing(SystemUtil.dp2px(mContext,16))
                .build());
        mAwardGifts.setAdapter(adapter);


        mToolbar.setNavigationOnClickListener(v -> finish());
        RxView.clicks(mRecharge).subscribe(unit ->{
            RechargeActivity.rechargeNormal(mContext);
        });

        RxView.clicks(mAward).subscribe(unit ->{
            // Without a chosen gift, only a toast is shown and no request is made.
            if (selectGiftRespBean == null) {
                ToastUtil.shortShow("请选择一个礼物发送");
                return;
            }
            mPresenter.awardTrend(getIntent().getStringExtra("trendId"), selectGiftRespBean.getId());
        });

        mPresenter.getAccount();
        mPresenter.getGiftList();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showAccount(AccountBean result) {
        mOverage.setText(result.getMoney());
    }

    @Override
    public void awardResult(BaseBean result) {
        if (result.getCode() == 200){
            ToastUtil.shortShow("赠送成功");
            // The response data is used as the session id of the point-to-point tip message.
            IMMessage message = MessageBuilder.createTipMessage(result.getData(), SessionTypeEnum.P2P);
            // The gift title is read through the adapter's selected position; for example, a title
            // Rose gives the text 送了你一个Rose.
            message.setContent(String.format("送了你一个%1$s", giftRespBeans.get(adapter.getSelectedPosition()).getTitle()));
            NIMClient.getService(MsgService.class).sendMessage(message, true);


            String giftId = giftRespBeans.get(adapter.getSelectedPosition()).getId();
            // Passes this activity as the callback, so svgaFinished closes the screen after the
            // animation.
            PlaySvgaGiftManager.getInstance().startGiftSVGAWithAssets(giftId, this);

        }else {
            showError(result.getMsg());
        }
    }

    @Override
    public void showGiftList(List<GiftRespBean> result) {
        // A null result leaves the grid as it is; otherwise the entries are appended to any
        // already shown.
        if (result == null){
            return;
        }
        giftRespBeans.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        selectGiftRespBean = giftRespBeans.get(position);
        // Enables the award button once any gift has been picked.
        mAward.setEnabled(true);
    }

    @Override
    public void svgaFinished() {
        finish();
    }
}
