/*
 * Runs the recharge screen. Amount tiers and payment methods are loaded through the presenter; the
 * tiers fill a two-column grid. Tapping a tier records its amount and opens a bottom dialog of
 * payment methods. Choosing a method stores its pay class and submits the order, and the
 * presenter's answer comes back through doRecharge. doRecharge hands off to Alipay, which runs on
 * a worker thread and returns its status through mHandler, or to WeChat. The friendBindId and
 * channelId taken from the launch intent are passed through unchanged with every submission, and
 * the balance is refreshed on each resume and after an Alipay success.
 */
package net.lornefen.qingse.ui.funds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.aliyun.svideo.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.model.bean.funds.AccountBean;
import net.lornefen.qingse.model.bean.funds.RechargeBean;
import net.lornefen.qingse.model.bean.funds.RechargeMoneyBean;
import net.lornefen.qingse.model.bean.main.RechargeTypeBean;
import net.lornefen.qingse.presenter.RechargePresenter;
import net.lornefen.qingse.presenter.contract.RechargeContract;
import net.lornefen.qingse.ui.funds.adapter.RechargeAdapter;
import net.lornefen.qingse.ui.funds.adapter.RechargeTypeAdapter;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.View {
    @BindView(R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(net.lornefen.qingse.R.id.tv_recharge_overage)
    TextView overage;
    @BindView(net.lornefen.qingse.R.id.rv_recharge)
    RecyclerView recyclerView;
    @BindView(net.lornefen.qingse.R.id.tv_recharge_arrive)
    TextView tvArrive;

    /**
     * Backing list of the amount grid; it is the same instance given to RechargeAdapter, so it is
     * filled in place rather than replaced.
     */
    private List<RechargeMoneyBean> moneys;
    /**
     * Payment methods, shared with each dialog's RechargeTypeAdapter and read by position in the
     * dialog's click listener.
     */
    private List<RechargeTypeBean.ListBean> mData;
    /**
     * Amount sent with the order, as a string; defaults to "10" and is overwritten by every tile
     * tap before the dialog opens.
     */
    private String money = "10";
    private String channelId;
    private String friendBindId;
    /**
     * Pay class of the method chosen in the dialog; it is written before submitRechargeInfo so
     * that doRecharge can read it when the presenter answers.
     */
    private String payType;
    private RechargeAdapter adapter;
    private GridLayoutManager manager;

    @Override
    public void updateOverage(AccountBean bean) {
        overage.setText(bean.getMoney());
    }

    /**
     * Starts the screen with both extras set, so the order is submitted with this friend binding
     * and channel.
     */
    public static void rechargeAVChat(Context context, String friendBindId, String channelId) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("friendBindId", friendBindId);
        intent.putExtra("channelId", channelId);
        context.startActivity(intent);
    }

    /**
     * Only friendBindId is set, to an empty string; channelId is not put, so getStringExtra
     * returns null for it.
     */
    public static void rechargeNormal(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("friendBindId", "");
        context.startActivity(intent);
    }

    /**
     * Handler built with the no-argument constructor, so it uses the looper of the thread that
     * creates the activity; only messages with what == 1, sent from doRechargeAli, are acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj holds the Alipay resultStatus string copied in doRechargeAli.
                    String result = msg.obj.toString();
                    switch (result) {
                        // 判断resultStatus 为9000则代表支付成功
                        case "9000":
                            processSuccess();
                            break;
                        // 正在处理中
                        case "8000":
                            processDoing();
                            break;
                        // 支付失败
                        case "4000":
                            processFailed();
                            break;
                        // 用户中途取消
                        case "6001":
                            processCancel();
                            break;
                        // 网络连接出错
                        case "6002":
                            processNetworkError();
                            break;
                        // 结果未知
                        case "6004":
                            processLoading();
                            break;
                        // 重复请求
                        case "5000":
                            processError();
                            break;
                        // Any status not listed above, for example an empty string, ends up here.
                        default:
                            processUnknowError();
                            break;
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void saveRechargeMoney(List<RechargeMoneyBean> list) {
        // Appends without clearing, so a second delivery adds the tiers again after the first
        // ones.
        moneys.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveRechargeType(RechargeTypeBean bean) {
        // Replaces the method list in place, keeping the instance already held by any open dialog
        // adapter, and also shows the balance carried in the same response.
        mData.clear();
        mData.addAll(bean.getList());
        overage.setText(bean.getMoney());
    }

    @Override
    public void doRecharge(RechargeBean bean) {
        // The comparison is exact and case-sensitive ("alipayApp" and "wxpayAPP"); any other or
        // null payType does nothing.
        if ("alipayApp".equals(payType)) {
            doRechargeAli(bean);
        } else if ("wxpayAPP".equals(payType)) {
            doRechargeWX(bean);
        }
    }

    private void processSuccess() {
        mPresenter.getUserMoney();
        ToastUtil.shortShow("支付成功");
    }

    private void processDoing() {
        ToastUtil.shortShow("正在处理中");
    }

    private void processFailed() {
        ToastUtil.shortShow("支付失败");
    }

    private void processCancel() {
        ToastUtil.shortShow("取消支付");
    }

    private void processNetworkError() {
        ToastUtil.shortShow("网络连接错误");
    }

    private void processLoading() {
        // 结果未知时不提示
    }

    private void processError() {
        ToastUtil.shortShow("重复请求");
    }

    private void processUnknowError() {
        ToastUtil.shortShow("未知错误");
    }

    private void doRechargeWX(RechargeBean data) {
        // The API is created without an app id and registered with the id from the server
        // response; if registerApp returns false, no request is sent and the user is asked to pick
        // another method.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        if (api.registerApp(data.getAppid())) {
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackageX();
            request.nonceStr = data.getNoncestr();
            // Every PayReq field is copied one for one from the server response; the return value
            // of sendReq is not checked here.
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            api.sendReq(request);
        } else {
            ToastUtil.shortShow("发起支付失败，请选择其他方式充值");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen returns to the foreground, including when the
        // user comes back from a payment app.
        mPresenter.getUserMoney();
    }

    private void doRechargeAli(RechargeBean data) {
        // An empty or null signStr skips payment without any message to the user.
        if (!TextUtils.isEmpty(data.getSignStr())) {
            // payV2 blocks until the payment flow ends, so it runs on a new thread instead of the
            // main thread.
            new Thread(() -> {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(data.getSignStr(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result.get("resultStatus");
                // The message is posted to the handler, so the toasts and the balance refresh
                // run on the main thread.
                mHandler.sendMessage(msg);
            }).start();
        }
    }

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_recharge;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        friendBindId = getIntent().getStringExtra("friendBindId");
        channelId = getIntent().getStringExtra("channelId");
        moneys = new ArrayList<>();
        mData = new ArrayList<>();
        // Two columns, scrolling vertically; the setOrientation call below sets the same
        // orientation again.
        manager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RechargeAdapter(mContext, moneys);
        recyclerView.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                .horizontalSpacing(SystemUtil.dp2px(mContext, 8))
                .verticalSpacing(SystemUtil.dp2px(mContext, 8))
                .build());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Tapping a tile shows its arrive text and stores its amount. For example, a tile with
        // money 50 sets money to "50" before the dialog opens.
        adapter.setListener(position -> {
            tvArrive.setText(moneys.get(position).getArrive());
            money = String.valueOf(moneys.get(position).getMoney());
            alertDialog();
        });
        // Both fetches come after the lists and adapter exist, because their callbacks write into
        // them.
        mPresenter.fetchRechargeType("2");
        mPresenter.fetchRechargeMoney();
    }

    /**
     * Builds a fresh dialog and adapter on every tile tap, both reading the shared mData list.
     */
    public void alertDialog() {
        View v = LayoutInflater.from(this).inflate(net.lornefen.qingse.R.layout.view_dialog_pay, null);
        RecyclerView recyclerView = v.findViewById(net.lornefen.qingse.R.id.rv_recharge_type);
        TextView close = v.findViewById(net.lornefen.qingse.R.id.btn_pay_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, net.lornefen.qingse.R.style.ActivityDialog);
        builder.setView(v);
        RechargeTypeAdapter adapter = new RechargeTypeAdapter(mContext, mData);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(mContext, 0));
        recyclerView.setAdapter(adapter);
        AlertDialog alertDialog = builder.create();
        adapter.setListener((position) -> {
            // The dialog is dismissed, and payType is stored before the order is submitted.
            alertDialog.dismiss();
            payType = mData.get(position).getPay_class();
            mPresenter.submitRechargeInfo(money, mData.get(position).getId(), friendBindId, channelId);
        });
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(net.lornefen.qingse.R.style.alertDialogAnim);
        // Full width and content height, with the x offset set to 0 and the y offset set to
        // App.SCREEN_HEIGHT; onWindowAttributesChanged applies these before show.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = App.SCREEN_HEIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.onWindowAttributesChanged(lp);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // 取消按钮的点击事件
        close.setOnClickListener(clicked -> alertDialog.dismiss());
    }
}
