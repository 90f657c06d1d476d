/*
 * Shows the reward amount and count passed in as the "reward" and "number" extras, and offers
 * back, transfer and withdraw actions. Transfer opens TransferActivity with the same reward
 * string, but only when the stored isCompere flag is false; otherwise a toast says the feature is
 * only for ordinary users. Withdraw calls the presenter's isUserFetchAccount with the reward type,
 * and jumpToWithdraw opens WithdrawActivity with type "2".
 */
package net.lornefen.qingse.ui.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import net.lornefen.qingse.model.http.request.funds.WithdrawTypeRequest;
import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.MyRewardPresenter;
import net.lornefen.qingse.presenter.contract.MyRewardContract;
import net.lornefen.qingse.ui.funds.activity.WithdrawActivity;
import net.lornefen.qingse.utils.ToastUtil;

public class MyRewardActivity extends BaseActivity<MyRewardPresenter> implements MyRewardContract.View {

    @BindView(R.id.iv_reward_back)
    ImageView backView;
    @BindView(R.id.tv_reward_money)
    TextView moneyView;
    @BindView(R.id.tv_reward_transfer)
    TextView transferView;
    @BindView(R.id.tv_reward_withdraw)
    TextView withdrawView;
    @BindView(R.id.tv_reward_count)
    TextView countView;

    /**
     * Kept as the raw extra string so it can be forwarded unchanged to TransferActivity, which
     * parses it.
     */
    String reward;

    @Override
    public void jumpToWithdraw() {
        startActivity(new Intent(mContext,WithdrawActivity.class).putExtra("type","2"));
    }

    @Override
    protected void initEventAndData() {

        StatusBarUtil.setColor(mContext, -12661594, 0);

        reward = getIntent().getStringExtra("reward");

        moneyView.setText(reward);
        countView.setText(getIntent().getStringExtra("number"));
    }

    @OnClick({R.id.iv_reward_back, R.id.tv_reward_transfer, R.id.tv_reward_withdraw})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_reward_back:
                finish();
                break;
            case R.id.tv_reward_transfer:
                if (!Preferences.getBoolean("isCompere")) {
                    startActivity(new Intent(mContext, TransferActivity.class).putExtra("reward", reward));
                } else {
                    ToastUtil.shortShow("该功能仅对普通用户开放");
                }

                break;
            case R.id.tv_reward_withdraw:
                // Only the presenter call happens here; this tap does not open WithdrawActivity
                // itself.
                mPresenter.isUserFetchAccount(WithdrawTypeRequest.TYPE_REWARD);
                break;
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_reward;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
}
