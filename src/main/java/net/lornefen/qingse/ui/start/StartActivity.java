/*
 * Entry screen shown before sign-in. On start it asks the presenter for server data. Its buttons
 * either request a terms or privacy-policy URL from the presenter or open the login screen.
 * showProtocol opens a returned ProtocolBean in WebActivity.
 */
package net.lornefen.qingse.ui.start;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.lornefen.qingse.model.http.request.system.GetUrlRequest;
import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.presenter.StartPresenter;
import net.lornefen.qingse.presenter.contract.StartContract;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.ui.user.activity.LoginActivity;

public class StartActivity extends BaseActivity<StartPresenter> implements StartContract.View {

    @BindView(R.id.start_to_login)
    TextView btnStart;
    @BindView(R.id.start_btn_secret)
    TextView btnSecret;
    @BindView(R.id.start_btn_protocol)
    TextView btnProtocol;

    @Override
    protected void initEventAndData() {
        // Runs once the screen is set up; the reply is handled by the presenter, not shown here.
        mPresenter.getServerData();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.start_btn_protocol, R.id.start_btn_secret, R.id.start_to_login})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.start_btn_protocol:
                // The URL type chooses which document is fetched: TYPE_REGISTER for the user
                // agreement, TYPE_SECRET for the privacy policy.
                mPresenter.getProtocolUrl(GetUrlRequest.TYPE_REGISTER);
                break;
            case R.id.start_btn_secret:
                mPresenter.getProtocolUrl(GetUrlRequest.TYPE_SECRET);
                break;
            case R.id.start_to_login:
                jumpToLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void jumpToLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void showProtocol(ProtocolBean protocolBean) {
        WebActivity.start(mContext, protocolBean);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_start;
    }
}
