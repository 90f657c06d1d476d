/*
 * Feedback screen. Clicks on the submit view are mapped to the trimmed field text. Blank text is
 * rejected with a toast, and anything else is passed to the presenter's submitFeedback. The
 * presenter answers through submitSuccess, which clears the field on code 200 and otherwise shows
 * the server's message.
 */
package net.lornefen.qingse.ui.system.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding3.view.RxView;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.presenter.FeedbackPresenter;
import net.lornefen.qingse.presenter.contract.FeedbackContract;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    @BindView(R.id.toolbar)
    CommonToolbar mToolbar;

    @BindView(R.id.et_feedback_content)
    TextInputEditText editText;

    @BindView(R.id.tv_feedback_submit)
    TextView submit;


    @Override
    public void submitSuccess(BaseBean baseBean) {
        // Only code 200 counts as success. On any other code the field keeps its text so the user
        // can resend.
        if (baseBean.getCode() == 200){
            ToastUtil.shortShow("感谢您提供的宝贵意见");
            editText.setText("");
            editText.clearFocus();
        }else {
            ToastUtil.shortShow(baseBean.getMsg());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The toolbar's navigation icon closes the screen.
        mToolbar.setNavigationOnClickListener(v->
                finish()
        );
        // The text is read when the click happens, not when the stream is built, so each click
        // sends the current content.
        RxView.clicks(submit)
                .map(v -> editText.getText().toString().trim())
                .filter(s -> {
                    if (TextUtils.isEmpty(s))
                        ToastUtil.shortShow("内容不能为空");
                    return !TextUtils.isEmpty(s);
                })
                .subscribe(s -> mPresenter.submitFeedback(s));
    }
}
