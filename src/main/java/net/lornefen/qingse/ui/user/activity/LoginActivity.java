/*
 * Drives the sign-in screen, which swaps four panels inside one activity: a phone entry panel, an
 * SMS code login panel, a password login panel and a shared register/password-reset panel. Clicks
 * go through onclick, which validates input and hands request bodies to the injected presenter.
 * The presenter answers through the LoginContract.View callbacks here, which switch panels, start
 * countdowns or show the server message. phoneString is the state shared along this path: it is
 * set when a phone is submitted and reused for resends, panel labels and the saved account. On a
 * 200 login or register reply, saveInfo stores the session, the IM login starts, and the activity
 * moves on and finishes.
 */
package net.lornefen.qingse.ui.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.bugly.Bugly;

import io.reactivex.Observable;

import net.lornefen.qingse.model.http.request.system.GetUrlRequest;
import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.user.CodeBean;
import net.lornefen.qingse.model.bean.user.LoginBean;
import net.lornefen.qingse.model.cache.NimCache;
import net.lornefen.qingse.model.event.LoginEvent;
import net.lornefen.qingse.model.event.ModifyInfoEvent;
import net.lornefen.qingse.model.http.request.system.SMSRequest;
import net.lornefen.qingse.model.http.request.user.CodeLoginRequest;
import net.lornefen.qingse.model.http.request.user.LoginRequest;
import net.lornefen.qingse.model.http.request.user.RegisterRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.LoginPresenter;
import net.lornefen.qingse.presenter.contract.LoginContract;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.utils.SPManager;
import net.lornefen.qingse.utils.StringUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.code.PhoneCode;

/**
 * Each panel transition sets the incoming panel VISIBLE and the outgoing one GONE, so one panel
 * shows at a time.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.iv_login_close)
    ImageView close;

    @BindView(R.id.tv_login_forgot_pass)
    TextView btnForgotPassword;

    @BindView(R.id.ll_login_or_register)
    LinearLayout loginOrRegisterLayout;

    @BindView(R.id.et_login_phone)
    EditText phoneView;

    @BindView(R.id.tv_login_next)
    TextView btnNext;

    @BindView(R.id.tv_register_login)
    TextView btnRegister;

    @BindView(R.id.ll_pass_login)
    LinearLayout passLoginLayout;

    @BindView(R.id.pass_login_back)
    TextView passLoginBack;

    @BindView(R.id.login_to_password)
    TextView btnToPassword;

    @BindView(R.id.cb_login_agree_protocol)
    CheckBox loginCheckBox;

    @BindView(R.id.tv_login_liaoqu_protocol)
    TextView loginProtocolView;

    @BindView(R.id.login_btn_protocol)
    TextView btnProtocol;

    @BindView(R.id.login_btn_secret)
    TextView btnSecret;

    @BindView(R.id.ll_login_code)
    LinearLayout loginCode;

    @BindView(R.id.iv_login_back)
    TextView loginBack;

    @BindView(R.id.login_again_code)
    TextView codeCountDown;

    @BindView(R.id.tv_login_code_phone)
    TextView loginCodePhoneView;

    @BindView(R.id.pc_1)
    PhoneCode phoneCode;

    @BindView(R.id.tv_login_submit)
    TextView btnLogin;

    @BindView(R.id.ll_register_or_forget)
    LinearLayout registerOrForgetLayout;

    @BindView(R.id.et_register_password)
    EditText registerPassword;

    @BindView(R.id.iv_register_back)
    TextView registerBack;

    @BindView(R.id.et_pass_login_phone)
    EditText passLoginPhone;

    @BindView(R.id.et_login_password)
    EditText loginPasswordView;

    @BindView(R.id.pass_login_next)
    TextView passLoginEnter;

    @BindView(R.id.et_register_code)
    EditText verifyCodeEditText;

    @BindView(R.id.tv_login_ver_time)
    TextView countDown;

    @BindView(R.id.tv_register_or_forget_phone)
    TextView registerOrForgetPhoneView;

    @BindView(R.id.tv_register_liaoqu_protocol)
    TextView registerProtocolView;

    @BindView(R.id.cb_register_agree_protocol)
    CheckBox registerCheckBox;

    /**
     * Last submitted password. It is trimmed for password login but kept as typed for
     * register/reset.
     */
    private String passwordString;
    /**
     * Phone of the current flow, set by the next, password login and forgot-password clicks.
     * Resends, panel labels and saveInfo all read it.
     */
    private String phoneString;
    /**
     * Last six-digit code entered, from either the code boxes or the register panel.
     */
    private String verifyCodeString;
    /**
     * Runs a 60 s countdown on countDown after a register code request. It shares that view with
     * forGetPassWordtimer, so leaving the panel cancels both.
     */
    private CountDownTimer registerTimer;
    /**
     * Runs a 60 s countdown on codeCountDown in the code login panel.
     */
    private CountDownTimer codeLoginTimer;
    private CountDownTimer forGetPassWordtimer;
    /**
     * Chooses what the shared register/reset panel does. When true, its submit button changes the
     * password, its resend button asks for a reset code, and its back button returns to the
     * password panel. Only the forgot-password click sets it true; showLoginCode and
     * showSecondStep reset it to false for an unregistered phone.
     */
    private boolean isForgotPass = false;

    @Override
    public void showProtocol(ProtocolBean protocolBean) {
        WebActivity.start(mContext,protocolBean);
    }

    @Override
    public void jumpPerfect() {
        startActivity(new Intent(mContext, PerfectUserDataActivity.class));
        finish();
    }

    @Override
    public void jumpMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void showLoginCode(CodeBean bean) {
        // The isReg flag picks the next panel. "1" opens the code login panel with its countdown;
        // any other value opens the shared panel in register mode. A non-200 code only shows the
        // server message and keeps the phone panel.
        if (200 == bean.getCode()) {
            if (bean.getData().getIsReg().equals("1")) { // 用户存在，登陆
                loginCode.setVisibility(View.VISIBLE);
                loginCodePhoneView.setText(phoneString);
                codeLoginTimer.start();
            } else {  // 用户不存在，注册
                isForgotPass = false;
                registerOrForgetLayout.setVisibility(View.VISIBLE);
                registerOrForgetPhoneView.setText(phoneString);
                registerTimer.start();
            }
            loginOrRegisterLayout.setVisibility(View.GONE);
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @Override
    public void showSecondStep(CodeBean bean) {
        // On 200 this only refreshes a phone label and the mode flag; no panel is shown and no
        // timer started. A 351 reply is dropped without a toast, while other failures show the
        // message.
        if (200 == bean.getCode()) {
            if (bean.getData().getIsReg().equals("1")) { // 用户存在，登陆
                loginCodePhoneView.setText(phoneString);
            } else {  // 用户不存在，注册
                isForgotPass = false;
                registerOrForgetPhoneView.setText(phoneString);
            }
        } else if (351 != bean.getCode()) {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void showRegister(BaseBean bean) {
        // A 200 reply moves from the password panel to the shared panel and starts
        // forGetPassWordtimer. The panel is in reset mode when the forgot-password click led here.
        if (200 == bean.getCode()) {
            passLoginLayout.setVisibility(View.GONE);
            registerOrForgetLayout.setVisibility(View.VISIBLE);
            registerOrForgetPhoneView.setText(phoneString);
            forGetPassWordtimer.start();
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void registerSuccess(LoginBean bean) {
        // Registration leads to the profile completion screen, never to main. The session is
        // stored before that jump.
        if (bean.getCode() == 200) {
            saveInfo(bean);
            loginNim(bean.getData().getBind_id(), bean.getData().getBind_token());

            // Stops the countdown so it no longer writes to countDown once this panel is left.
            if (registerTimer != null) {
                registerTimer.cancel();
            }
            jumpPerfect();
            finish();
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    /**
     * Persists the session from a login or register reply: phoneString as account, current time,
     * user and bind credentials, compere flag and web cookie. It then notifies listeners over
     * RxBus. phoneString must still hold the submitted phone, because the reply's own fields are
     * not used for the account.
     */
    private void saveInfo(LoginBean bean) {
        Preferences.saveUserAccount(phoneString);
        Preferences.saveLoginTime(System.currentTimeMillis());
        NimCache.setAccount(bean.getData().getBind_id());
        Preferences.saveUserId(bean.getData().getUser_id());
        Preferences.saveUserToken(bean.getData().getUser_token());
        Preferences.saveBindAccount(bean.getData().getBind_id());
        Preferences.saveBindToken(bean.getData().getBind_token());
        Preferences.saveBoolean("isCompere", bean.getData().isCompere());
        Bugly.setUserId(mContext, bean.getData().getUser_id());

        SPManager.saveWebCookieBean(mContext, bean.getData().getWebCookie());
        // The flag is read back right after saving, so LoginEvent(true) is posted only for a
        // compere account. ModifyInfoEvent is posted for every account.
        if (Preferences.getBoolean("isCompere")) {
            RxBus.getDefault().post(new LoginEvent(true));
        }
        RxBus.getDefault().post(new ModifyInfoEvent(true));
    }

    /**
     * Starts the NIM UIKit login with the bind id and bind token. The result arrives later on the
     * callback, so the caller's navigation does not wait for it. Failure codes are only logged,
     * and exceptions are shown through showError.
     */
    private void loginNim(String account, String token) {
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
            }

            @Override
            public void onFailed(int code) {
                Log.d("hmz", "失败码：code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                showError(exception.getMessage());
            }
        });
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        // The result intent with result=true is set before navigating. isPerfect "0" sends the
        // user to profile completion without marking isLogged. Any other value marks isLogged and
        // opens main.
        if (bean.getCode() == 200) {
            saveInfo(bean);
            loginNim(bean.getData().getBind_id(), bean.getData().getBind_token());


            Intent intent = new Intent();
            intent.putExtra("result", true);
            setResult(Activity.RESULT_OK, intent);

            if (codeLoginTimer != null) {
                codeLoginTimer.cancel();
            }

            if (bean.getData().getIsPerfect().equals("0")) {
                jumpPerfect();
            } else {
                Preferences.saveBoolean("isLogged", true);
                jumpMain();
            }
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void finish() {
        if (Preferences.getBoolean("isLogged")) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEventAndData() {
        // The enabling rules are subscribed before the saved account is written into the fields
        // below, so that text change re-evaluates them at once.
        changeButtonStatus();
        // Both resend views start disabled. Only a timer's onFinish enables them, so a resend
        // becomes possible once a countdown has run out.
        codeCountDown.setEnabled(false);
        countDown.setEnabled(false);
        // Prefills both phone fields with the last saved account, if there is one.
        if (!TextUtils.isEmpty(Preferences.getUserAccount())) {
            phoneView.setText(Preferences.getUserAccount());
            passLoginPhone.setText(Preferences.getUserAccount());
        }
        // 注册验证码计时器
        registerTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                countDown.setTextColor(getResources().getColor(R.color.colorText999999));
                countDown.setText(String.valueOf(l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                countDown.setText("获取验证码");
                countDown.setTextColor(Color.parseColor("#0091FF"));
                countDown.setEnabled(true);
            }
        };
        // 忘记密码计时器
        forGetPassWordtimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                countDown.setTextColor(getResources().getColor(R.color.colorText999999));
                countDown.setText(String.valueOf(l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                countDown.setText("获取验证码");
                countDown.setTextColor(Color.parseColor("#0091FF"));
                countDown.setEnabled(true);
            }
        };
        // 验证码登陆计时器
        codeLoginTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                codeCountDown.setText(String.valueOf(l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                codeCountDown.setText("重新获取");
                codeCountDown.setEnabled(true);
            }
        };
    }

    @SuppressLint("CheckResult")
    private void changeButtonStatus() {
        // Next is enabled only at exactly 11 characters; the format is checked later by the regex
        // on click. textChanges emits the current text on subscribe, so the button starts disabled
        // for an empty field.
        RxTextView
                .textChanges(phoneView)
                .map(sequence -> sequence.length() == 11)
                .subscribe(b -> this.btnNext.setEnabled(b));
        final InitialValueObservable<CharSequence> passObservable = RxTextView.textChanges(registerPassword);
        final InitialValueObservable<CharSequence> codeObservable = RxTextView.textChanges(verifyCodeEditText);
        InitialValueObservable<Boolean> checkObservable = RxCompoundButton.checkedChanges(registerCheckBox);
        // combineLatest waits for one value from each source. All three are initial-value
        // observables, so it fires at once and then on every change. For example, code "123456",
        // password "abcdef" and a checked box enable the button; a trimmed password "abc" or an
        // unchecked box disables it.
        Observable.combineLatest(codeObservable, passObservable, checkObservable,
                (
                CharSequence code, CharSequence pass, Boolean check
                ) ->
                        code.toString().trim().length() == 6 && pass.toString().trim().length() >= 6 && check)
                .subscribe(b -> this.btnRegister.setEnabled(b));

        // 密码登陆的触发条件
        final InitialValueObservable<CharSequence> loginPassObservable = RxTextView.textChanges(loginPasswordView);
        final InitialValueObservable<CharSequence> loginPhoneObservable = RxTextView.textChanges(passLoginPhone);
        // Password login needs a trimmed password of at least 6 characters and a trimmed phone of
        // exactly 11.
        Observable.combineLatest(loginPassObservable, loginPhoneObservable,
                (pass, phone) -> pass.toString().trim().length() >= 6 && phone.toString().trim().length() == 11)
                .subscribe(b -> this.passLoginEnter.setEnabled(b));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_login_close, R.id.iv_login_back, R.id.iv_register_back, R.id.login_again_code, R.id.login_btn_protocol,
            R.id.login_btn_secret, R.id.login_to_password, R.id.pass_login_back, R.id.tv_login_next, R.id.tv_register_login,
            R.id.tv_login_forgot_pass, R.id.tv_login_submit, R.id.tv_login_ver_time, R.id.tv_register_liaoqu_protocol,
            R.id.tv_login_liaoqu_protocol, R.id.pass_login_next})
    public void onclick(View v) {
        // The view id selects the action for every panel's buttons.
        switch (v.getId()) {
            case R.id.iv_login_back:
                loginOrRegisterLayout.setVisibility(View.VISIBLE);
                loginCode.setVisibility(View.GONE);
                codeLoginTimer.cancel();
                break;
            case R.id.iv_register_back:
                // The shared panel returns to whichever panel opened it: the phone panel in
                // register mode, the password panel in reset mode. Both timers are cancelled, as
                // either may be running on countDown.
                if (!isForgotPass) {
                    loginOrRegisterLayout.setVisibility(View.VISIBLE);
                    registerOrForgetLayout.setVisibility(View.GONE);
                } else {
                    passLoginLayout.setVisibility(View.VISIBLE);
                    registerOrForgetLayout.setVisibility(View.GONE);
                }
                forGetPassWordtimer.cancel();
                registerTimer.cancel();
                break;
            case R.id.iv_login_close:
                // The timers stay null until initEventAndData creates them, hence these checks.
                if (registerTimer != null) {
                    registerTimer.cancel();
                }
                if (codeLoginTimer != null) {
                    codeLoginTimer.cancel();
                }
                if (forGetPassWordtimer != null) {
                    forGetPassWordtimer.cancel();
                }
                finish();
                break;
            case R.id.login_to_password:
                // Carries the typed phone over so the password panel starts with it.
                passLoginPhone.setText(phoneView.getText().toString().trim());
                loginOrRegisterLayout.setVisibility(View.GONE);
                passLoginLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.pass_login_back:
                passLoginLayout.setVisibility(View.GONE);
                loginOrRegisterLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_login_next:
                // 手机号下一步，验证成功跳转到输入验证码的页面
                phoneString = phoneView.getText().toString().trim();
                // Accepts 11 digits that start with 13, 15, 17 or 18 plus any digit, or with 145,
                // 147 or 149. For example, "14712345678" passes, while "14612345678" and
                // "12012345678" fail.
                if (!StringUtil.strIsValidated(phoneString, "^(1[3578][0-9]|14[579])[0-9]{8}$")) {
                    showError("请输入正确的手机号码");
                    return;
                }
                SMSRequest request = new SMSRequest(phoneString);
                // Panel switching waits for the presenter's reply instead of happening here.
                mPresenter.getLoginCode(request.getBody());
                break;
            case R.id.tv_login_submit:
                // Only the entered code is sent; CodeLoginRequest is built without the phone.
                verifyCodeString = phoneCode.getPhoneCode();
                if (!TextUtils.isEmpty(verifyCodeString)) {
                    mPresenter.getCodeLogin(new CodeLoginRequest(verifyCodeString).getBody());
                } else {
                    ToastUtil.shortShow("验证码不能为空");
                }
                break;
            case R.id.login_again_code:
                // Resends for the phone stored by the last next click.
                mPresenter.getLoginCode(new SMSRequest(phoneString).getBody());
                break;
            case R.id.login_btn_protocol:
                // Both protocol buttons ask for a URL by type, and showProtocol opens it in
                // WebActivity.
                mPresenter.getProtocolUrl(GetUrlRequest.TYPE_REGISTER);
                break;
            case R.id.login_btn_secret:
                mPresenter.getProtocolUrl(GetUrlRequest.TYPE_SECRET);
                break;
            case R.id.pass_login_next:
                phoneString = passLoginPhone.getText().toString().trim();
                passwordString = loginPasswordView.getText().toString().trim();
                // Both fields are trimmed before this check, so whitespace-only input counts as
                // empty.
                if (TextUtils.isEmpty(passwordString) || TextUtils.isEmpty(phoneString)) {
                    ToastUtil.shortShow("账号/密码不能为空");
                } else {
                    mPresenter.doLogin(new LoginRequest(phoneString, passwordString).getBody());
                }
                break;
            case R.id.tv_login_ver_time:
                // The shared panel's resend asks for a register code or a reset code, depending on
                // the mode, for phoneString.
                if (!isForgotPass) {
                    mPresenter.getLoginCode(new SMSRequest(phoneString).getBody());
                } else {
                    mPresenter.getForgotPassCode(new SMSRequest(phoneString).getBody());
                }
                break;
            case R.id.tv_register_login:
                // The password is sent untrimmed, while the enabling rule counted its trimmed
                // length.
                passwordString = registerPassword.getText().toString();
                verifyCodeString = verifyCodeEditText.getText().toString().trim();
                // Checks again that the code is exactly six digits. "123456" passes, while
                // "12a456" or "12345" fails.
                if (!StringUtil.strIsValidated(verifyCodeString, "^[0-9]{6}$")) {
                    ToastUtil.shortShow("验证码为6位数字");
                    return;
                }
                if (TextUtils.isEmpty(passwordString)) {
                    ToastUtil.shortShow("密码不能为空");
                } else {
                    RegisterRequest registerRequest = new RegisterRequest(verifyCodeString, passwordString);
                    // The same request body goes to register or to password change, depending on
                    // the mode.
                    if (!isForgotPass) {
                        mPresenter.doRegister(registerRequest.getBody());
                    } else {
                        mPresenter.doModifyPassword(registerRequest.getBody());
                    }
                }
                break;
            case R.id.tv_login_forgot_pass:
                // Reset uses the phone typed on the password panel, checked with the same regex as
                // the next step. isForgotPass is set only after the check passes, so a bad number
                // leaves the mode unchanged.
                phoneString = passLoginPhone.getText().toString().trim();
                if (!StringUtil.strIsValidated(phoneString, "^(1[3578][0-9]|14[579])[0-9]{8}$")) {
                    showError("请输入正确的手机号码");
                    return;
                }
                isForgotPass = true;
                mPresenter.getForgotPassCode(new SMSRequest(phoneString).getBody());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every countdown so none keeps ticking into this activity's views after it is
        // destroyed.
        super.onDestroy();
        if (codeLoginTimer != null) {
            codeLoginTimer.cancel();
        }
        if (registerTimer != null) {
            registerTimer.cancel();
        }
        if (forGetPassWordtimer != null) {
            forGetPassWordtimer.cancel();
        }
    }
}
