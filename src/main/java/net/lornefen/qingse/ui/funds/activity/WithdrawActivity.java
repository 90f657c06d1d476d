/*
 * Lets the user withdraw money from the account picked by the type extra. On start the presenter
 * loads the available amount and the last used account, which initWithdraw shows. The code button
 * asks the presenter for an SMS code, and smsSuccess starts a 60-second countdown when the code
 * was sent. submit checks the four fields in order and sends them with a signed header;
 * submitWithdraw closes the screen on code 200. The counting flag is shared by the timer,
 * smsSuccess and showError, and decides whether a failed request may enable the code button again.
 */
package net.lornefen.qingse.ui.funds.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.funds.WithdrawBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.funds.WithdrawRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.WithdrawPresenter;
import net.lornefen.qingse.presenter.contract.WithdrawContract;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * 提现 from the account given by the "type" extra: "1" the balance (PersonalFragment), "2" the
 * rewards (MyRewardActivity). The withdrawal needs an SMS code.
 */
public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawContract.View {

    private TextView mMoneyView;
    private EditText mMoneyEdit;
    private EditText mAccountNameEdit;
    private EditText mAccountIdEdit;
    private EditText mCodeEdit;
    private TextView mCodeBtn;
    private String type;
    /**
     * True from a successful code request until the timer finishes, so an error during the
     * countdown leaves the code button disabled.
     */
    private boolean counting;

    /**
     * Runs while a sent code is valid; the code button stays disabled until it ends.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down: 59500 ms remaining shows as 59s.
            mCodeBtn.setText(String.format("%ds", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Clearing the flag here lets a later error enable the button again.
            counting = false;
            mCodeBtn.setEnabled(true);
            mCodeBtn.setText("获取验证码");
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getStringExtra("type");
        CommonToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        mMoneyView = findViewById(R.id.tv_withdraw_money);
        mMoneyEdit = findViewById(R.id.et_withdraw_money);
        mAccountNameEdit = findViewById(R.id.et_withdraw_account_name);
        mAccountIdEdit = findViewById(R.id.et_withdraw_account_id);
        mCodeEdit = findViewById(R.id.et_withdraw_code);
        mCodeBtn = findViewById(R.id.tv_withdraw_code);
        mCodeBtn.setOnClickListener(v -> {
            // Disabled before the request so repeated taps can't ask for several codes; smsSuccess
            // or showError decides when it is enabled again.
            mCodeBtn.setEnabled(false);
            mPresenter.getVerCode(type);
        });
        findViewById(R.id.tv_withdraw_submit).setOnClickListener(v -> submit());
        // The same type picks whose amount and last account the presenter loads.
        mPresenter.initWithdraw(type);
    }

    private void submit() {
        String money = mMoneyEdit.getText().toString().trim();
        String accountName = mAccountNameEdit.getText().toString().trim();
        String accountId = mAccountIdEdit.getText().toString().trim();
        String code = mCodeEdit.getText().toString().trim();
        // Only the first empty field is reported, in the order amount, name, account, code; the
        // amount's value itself is not checked here.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.shortShow("请输入提现金额");
        } else if (TextUtils.isEmpty(accountName)) {
            ToastUtil.shortShow("请输入支付宝姓名");
        } else if (TextUtils.isEmpty(accountId)) {
            ToastUtil.shortShow("请输入支付宝账号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.shortShow("请输入验证码");
        } else {
            WithdrawRequest request = new WithdrawRequest(type, money, accountName, accountId, code);
            // The header takes the request's own timestamp, so header and body carry the same
            // time.
            BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
            mPresenter.doWithdraw(header.getSubscriber(), request.getBody());
        }
    }

    @Override
    public void initWithdraw(WithdrawBean withdrawBean) {
        mMoneyView.setText("可提现：" + withdrawBean.getMoney());
        // The account used last time is filled in, so a repeat withdrawal only needs the amount.
        mAccountNameEdit.setText(withdrawBean.getAccountName());
        mAccountIdEdit.setText(withdrawBean.getAccountId());
    }

    @Override
    public void smsSuccess(BaseBean baseBean) {
        ToastUtil.shortShow(baseBean.getMsg());
        // Only code 200 counts as sent; any other code enables the button at once so the user can
        // try again.
        if (baseBean.getCode() == 200) {
            counting = true;
            timer.start();
        } else {
            mCodeBtn.setEnabled(true);
        }
    }

    @Override
    public void submitWithdraw(BaseBean baseBean) {
        ToastUtil.shortShow(baseBean.getMsg());
        // On any other code the screen stays open with the entered values kept.
        if (baseBean.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // During a countdown the button stays disabled; otherwise an error on the code request
        // would leave it disabled with no timer to enable it.
        mCodeBtn.setEnabled(!counting);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onTick and onFinish don't touch the views after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }
}
