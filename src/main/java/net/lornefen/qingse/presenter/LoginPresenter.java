/*
 * Runs the login, registration, verification-code, password and protocol-link calls for the login
 * screens. Each caller-built parameter map goes to RetrofitHelper unchanged. All calls except
 * getProtocolUrl skip handleHttpResult, so the view receives the whole response bean and reads any
 * status from it. Three calls end in the same loginSuccess callback: password login, code login
 * and password change.
 */
package net.lornefen.qingse.presenter;

import java.util.Map;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.user.CodeBean;
import net.lornefen.qingse.model.bean.user.LoginBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.system.GetUrlRequest;
import net.lornefen.qingse.presenter.contract.LoginContract;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter{

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public LoginPresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void doLogin(Map<String, String> params) {
        // The map goes out as given, and no BaseHeader is built, unlike the list presenters.
        addSubscribe(mRetrofitHelper.doLogin(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        mView.loginSuccess(loginBean);
                    }
                }));
    }

    @Override
    public void doRegister(Map<String, String> params) {
        // A successful registration goes to registerSuccess, not loginSuccess, even though it
        // yields the same LoginBean type.
        addSubscribe(mRetrofitHelper.doRegister(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        mView.registerSuccess(loginBean);
                    }
                }));
    }

    @Override
    public void getLoginCode(Map<String, String> params) {
        // This is the only call here that hands mView to CommonSubscriber.
        addSubscribe(mRetrofitHelper.getLoginCode(params)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<CodeBean>(mView) {
            @Override
            public void onNext(CodeBean codeBean) {
                mView.showLoginCode(codeBean);
            }
        }));
    }

    @Override
    public void getRegisterCode(Map<String, String> params) {
        // A register code goes to showSecondStep, while a login code goes to showLoginCode.
        addSubscribe(mRetrofitHelper.getRegisterCode(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CodeBean>() {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        mView.showSecondStep(codeBean);
                    }
                }));
    }

    @Override
    public void getCodeLogin(Map<String,String> params) {
        // Shares loginSuccess with password login, so the view gets no sign of which path produced
        // the bean.
        addSubscribe(mRetrofitHelper.doCodeLogin(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        mView.loginSuccess(loginBean);
                    }
                }));
    }

    @Override
    public void getForgotPassCode(Map<String, String> params) {
        // The forgot-password result is a plain BaseBean delivered to showRegister.
        addSubscribe(mRetrofitHelper.getForgotPassCode(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showRegister(baseBean);
                    }
                }));
    }

    @Override
    public void doModifyPassword(Map<String, String> params) {
        // A password change ends in loginSuccess with a LoginBean, just like a login.
        addSubscribe(mRetrofitHelper.doModifyPassword(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        mView.loginSuccess(loginBean);
                    }
                }));
    }

    @Override
    public void getProtocolUrl(String type) {
        // GetUrlRequest builds the body from type. This is the only call here unwrapped by
        // handleHttpResult, so showProtocol receives the ProtocolBean itself.
        addSubscribe(mRetrofitHelper.getWebUrl(new GetUrlRequest(type).getBody())
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleHttpResult())
        .subscribeWith(new CommonSubscriber<ProtocolBean>() {
            @Override
            public void onNext(ProtocolBean protocol) {
                mView.showProtocol(protocol);
            }
        }));
    }
}
