/*
 * Declares the login and registration screen's View and Presenter. Every request except
 * getProtocolUrl takes its fields as a Map<String, String>, so these signatures do not check which
 * keys are present. The View receives protocol text, code results as CodeBean, and a LoginBean on
 * login or registration success. It also offers jumpMain and jumpPerfect, and showSecondStep takes
 * a CodeBean named registerBean.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.user.CodeBean;
import net.lornefen.qingse.model.bean.user.LoginBean;

public interface LoginContract {

    interface View extends BaseView{

        void showProtocol(ProtocolBean protocolBean);

        void showLoginCode(CodeBean codeBean);

        void showRegister(BaseBean baseBean);

        void loginSuccess(LoginBean login);

        void jumpMain();

        void jumpPerfect();

        void showSecondStep(CodeBean registerBean);

        void registerSuccess(LoginBean loginBean);
    }

    interface Presenter extends BasePresenter<View>{

        void getProtocolUrl(String code);

        void getLoginCode(Map<String, String> params);

        void doLogin(Map<String, String> params);

        void doRegister(Map<String, String> params);

        void getRegisterCode(Map<String, String> params);

        void doModifyPassword(Map<String, String> params);

        void getCodeLogin(Map<String,String> params);

        void getForgotPassCode(Map<String, String> params);
    }
}
