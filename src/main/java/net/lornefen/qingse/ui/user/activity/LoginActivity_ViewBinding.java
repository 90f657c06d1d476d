/*
 * Connects the login screen's layout views to LoginActivity's fields and sends their taps to its
 * single onclick method. The constructor looks up each id under a root view and checks its type.
 * It then stores the view on the activity, and for clickable views it also keeps its own reference
 * and attaches a debouncing listener. unbind reverses this work: it clears every field it set on
 * the activity and detaches each listener it attached. unbind may run only once per binding, and
 * the layout must be inflated before construction because every lookup is required.
 */
package net.lornefen.qingse.ui.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.code.PhoneCode;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release every
 * binding through one unbind call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value here marks the binding as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each of these sixteen fields keeps a view that received a click listener, so that unbind can
   * remove it. The names differ from the activity's field names; for example, loginView holds the
   * view bound to btnLogin.
   */
  private View closeView;
  private View nextView;
  private View toPasswordView;
  private View passLoginEnterView;
  private View passLoginBackView;
  private View codeCountDownView;
  private View loginBackView;
  private View forgotPasswordView;
  private View loginView;
  private View registerBackView;
  private View countDownView;
  private View registerView;
  private View loginProtocolClickView;
  private View registerProtocolClickView;
  private View secretView;
  private View protocolView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found. Call it only after the content view is set, or the first required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views in a fixed order. If any id is absent, findRequiredView throws
   * IllegalStateException with the description string. castView throws when the found view is not
   * of the stated class. A layout change must therefore keep these ids and types, or the activity
   * fails as soon as it binds.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view long enough to cast it, store the
    // cast view on the activity, keep the raw view in a field, and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'close' and method 'onclick'");
    target.close = Utils.castView(view, R.id.iv_login_close, "field 'close'", ImageView.class);
    closeView = view;
    // The debouncing listener drops a rapid repeat tap before it reaches onclick. Every listener
    // here calls the same onclick with the tapped view, so LoginActivity must tell the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Layouts and input fields with no listener go straight to the activity through one typed
    // lookup and need no field here.
    target.loginOrRegisterLayout = Utils.findRequiredViewAsType(source, R.id.ll_login_or_register, "field 'loginOrRegisterLayout'", LinearLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'phoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_next, "field 'btnNext' and method 'onclick'");
    target.btnNext = Utils.castView(view, R.id.tv_login_next, "field 'btnNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_to_password, "field 'btnToPassword' and method 'onclick'");
    target.btnToPassword = Utils.castView(view, R.id.login_to_password, "field 'btnToPassword'", TextView.class);
    toPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // phoneCode is typed as the project's PhoneCode widget, so the layout element with this id
    // must be that widget or a subclass.
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.pc_1, "field 'phoneCode'", PhoneCode.class);
    view = Utils.findRequiredView(source, R.id.pass_login_next, "field 'passLoginEnter' and method 'onclick'");
    target.passLoginEnter = Utils.castView(view, R.id.pass_login_next, "field 'passLoginEnter'", TextView.class);
    passLoginEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.passLoginLayout = Utils.findRequiredViewAsType(source, R.id.ll_pass_login, "field 'passLoginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pass_login_back, "field 'passLoginBack' and method 'onclick'");
    target.passLoginBack = Utils.castView(view, R.id.pass_login_back, "field 'passLoginBack'", TextView.class);
    passLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.passLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_pass_login_phone, "field 'passLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_again_code, "field 'codeCountDown' and method 'onclick'");
    target.codeCountDown = Utils.castView(view, R.id.login_again_code, "field 'codeCountDown'", TextView.class);
    codeCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'loginCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'loginBack' and method 'onclick'");
    target.loginBack = Utils.castView(view, R.id.iv_login_back, "field 'loginBack'", TextView.class);
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.loginCodePhoneView = Utils.findRequiredViewAsType(source, R.id.tv_login_code_phone, "field 'loginCodePhoneView'", TextView.class);
    target.loginPasswordView = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'loginPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forgot_pass, "field 'btnForgotPassword' and method 'onclick'");
    target.btnForgotPassword = Utils.castView(view, R.id.tv_login_forgot_pass, "field 'btnForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'btnLogin' and method 'onclick'");
    target.btnLogin = Utils.castView(view, R.id.tv_login_submit, "field 'btnLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.registerOrForgetLayout = Utils.findRequiredViewAsType(source, R.id.ll_register_or_forget, "field 'registerOrForgetLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'registerBack' and method 'onclick'");
    target.registerBack = Utils.castView(view, R.id.iv_register_back, "field 'registerBack'", TextView.class);
    registerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.registerOrForgetPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_register_or_forget_phone, "field 'registerOrForgetPhoneView'", TextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'registerPassword'", EditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'verifyCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_ver_time, "field 'countDown' and method 'onclick'");
    target.countDown = Utils.castView(view, R.id.tv_login_ver_time, "field 'countDown'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'btnRegister' and method 'onclick'");
    target.btnRegister = Utils.castView(view, R.id.tv_register_login, "field 'btnRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The two agreement check boxes are only bound, not given listeners; only the protocol text
    // views next to them reach onclick.
    target.loginCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_login_agree_protocol, "field 'loginCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login_liaoqu_protocol, "field 'loginProtocolView' and method 'onclick'");
    target.loginProtocolView = Utils.castView(view, R.id.tv_login_liaoqu_protocol, "field 'loginProtocolView'", TextView.class);
    loginProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.registerCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_register_agree_protocol, "field 'registerCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_register_liaoqu_protocol, "field 'registerProtocolView' and method 'onclick'");
    target.registerProtocolView = Utils.castView(view, R.id.tv_register_liaoqu_protocol, "field 'registerProtocolView'", TextView.class);
    registerProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The secret and protocol buttons are bound last. If an earlier id is missing, the exception
    // stops binding before these are tried.
    view = Utils.findRequiredView(source, R.id.login_btn_secret, "field 'btnSecret' and method 'onclick'");
    target.btnSecret = Utils.castView(view, R.id.login_btn_secret, "field 'btnSecret'", TextView.class);
    secretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_protocol, "field 'btnProtocol' and method 'onclick'");
    target.btnProtocol = Utils.castView(view, R.id.login_btn_protocol, "field 'btnProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * The local copy lets this method clear this.target first and still reach the activity's fields.
   * A second call finds target null and throws.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the view tree after unbinding. Any
    // activity code that reads these fields afterwards sees null.
    target.close = null;
    target.loginOrRegisterLayout = null;
    target.phoneView = null;
    target.btnNext = null;
    target.btnToPassword = null;
    target.phoneCode = null;
    target.passLoginEnter = null;
    target.passLoginLayout = null;
    target.passLoginBack = null;
    target.passLoginPhone = null;
    target.codeCountDown = null;
    target.loginCode = null;
    target.loginBack = null;
    target.loginCodePhoneView = null;
    target.loginPasswordView = null;
    target.btnForgotPassword = null;
    target.btnLogin = null;
    target.registerOrForgetLayout = null;
    target.registerBack = null;
    target.registerOrForgetPhoneView = null;
    target.registerPassword = null;
    target.verifyCodeEditText = null;
    target.countDown = null;
    target.btnRegister = null;
    target.loginCheckBox = null;
    target.loginProtocolView = null;
    target.registerCheckBox = null;
    target.registerProtocolView = null;
    target.btnSecret = null;
    target.btnProtocol = null;

    // Each listener captures the activity, so removing it breaks the view's link back to the
    // activity, and the field is then nulled too. These calls assume the constructor ran to
    // completion, since every field is dereferenced without a check.
    closeView.setOnClickListener(null);
    closeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    toPasswordView.setOnClickListener(null);
    toPasswordView = null;
    passLoginEnterView.setOnClickListener(null);
    passLoginEnterView = null;
    passLoginBackView.setOnClickListener(null);
    passLoginBackView = null;
    codeCountDownView.setOnClickListener(null);
    codeCountDownView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerBackView.setOnClickListener(null);
    registerBackView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginProtocolClickView.setOnClickListener(null);
    loginProtocolClickView = null;
    registerProtocolClickView.setOnClickListener(null);
    registerProtocolClickView = null;
    secretView.setOnClickListener(null);
    secretView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
