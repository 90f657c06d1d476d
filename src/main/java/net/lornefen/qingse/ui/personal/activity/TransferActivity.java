/*
 * Transfers a whole-number amount out of the reward balance passed in as the "reward" extra. The
 * balance is shown as given, and its integer part becomes the limit the all button fills in. A
 * text watcher enables the submit button, and submit sends the amount to the presenter's
 * doTransfer. On a 200 reply transferSuccess subtracts the amount from the stored balance and
 * redisplays it with two decimals.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.presenter.TransferPresenter;
import net.lornefen.qingse.presenter.contract.TransferContract;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

public class TransferActivity extends BaseActivity<TransferPresenter> implements TransferContract.View {

    @BindView(R.id.tv_transfer_overage)
    TextView overage;
    @BindView(R.id.tv_transfer_all)
    TextView all;
    @BindView(R.id.et_transfer_number)
    EditText numberText;
    @BindView(R.id.tv_transfer_submit)
    TextView submit;
    @BindView(R.id.tv_transfer_count)
    TextView countText;
    @BindView(com.aliyun.svideo.R.id.toolbar)
    CommonToolbar mToolbar;

    private String reward;
    private int count;
    private int number;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        mToolbar.setNavigationOnClickListener(view -> finish());

        reward = getIntent().getStringExtra("reward");

        StatusBarUtil.setColor(mContext, -12661594, 0);

        overage.setText(reward);
        // split takes a regex, so the dot is escaped. For example, "12.50" gives "12" and count
        // 12, and "12" with no dot also gives 12. A null or non-numeric reward fails here.
        count = Integer.valueOf(reward.split("\\.")[0]);
        countText.setText(String.format("%d",count));

        numberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input disables submit and a positive number enables it. Zero or a negative
                // value leaves the button as it was, which is why the submit tap checks the value
                // again.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    if (Integer.valueOf(editable.toString().trim()) > 0) {
                        submit.setEnabled(true);
                    }
                } else {
                    submit.setEnabled(false);
                }

            }
        });
    }

    @OnClick({R.id.tv_transfer_all, R.id.tv_transfer_submit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer_all:
                // Fills in the integer limit computed on entry. count is not lowered after a
                // transfer.
                numberText.setText(String.format("%d", count));
                break;
            case R.id.tv_transfer_submit:
                if (TextUtils.isEmpty(numberText.getText().toString().trim())){
                    return;
                }
                number = Integer.valueOf(numberText.getText().toString().trim());
                if (number>0){
                    // The trimmed value was parsed into number, but the untrimmed text is what
                    // goes to the presenter.
                    mPresenter.doTransfer(numberText.getText().toString());
                }else {
                    ToastUtil.shortShow("充值数量不能为0");
                }

                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer;
    }

    @Override
    public void transferSuccess(BaseBean bean) {
        if (bean.getCode() == 200) {
            ToastUtil.shortShow("充值成功");
            // number still holds the amount parsed at submit. For example, reward "12.50" minus 5
            // gives 7.5, which is stored as "7.5" and shown as "7.50".
            float remaining = Float.valueOf(reward)-number;
            reward = String.valueOf(remaining);
            overage.setText(String.format("%.2f",remaining));
        }else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }
}
