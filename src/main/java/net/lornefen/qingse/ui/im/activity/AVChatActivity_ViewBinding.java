/*
 * Connects an AVChatActivity to its layout using Butter Knife's helpers. The constructor finds
 * each view by resource id in the source view, casts it where a typed field needs it, and stores
 * it in the activity's fields. Thirteen views also get a debouncing click listener that forwards
 * every click to target.onclick. The binding keeps a reference to each of those thirteen views so
 * that unbind can remove its listener. unbind clears the activity's fields and the listeners, and
 * it works only once.
 */
package net.lornefen.qingse.ui.im.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CornerImageView;
import net.lornefen.qingse.widget.CountDownTextView;
import net.lornefen.qingse.widget.GiftSelectLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Tracks one binding per activity instance, which is created at bind time and released through
 * unbind.
 */
public class AVChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null value tells unbind on a
   * later call that the bindings are already cleared.
   */
  private AVChatActivity target;

  /**
   * These View fields exist only so unbind can detach the click listener it set on each one. None
   * of them are read anywhere else.
   */
  private View refuseBtnView;

  private View acceptBtnView;

  private View showGiftView;

  private View compereFollowView;

  private View compereChangeView;

  private View compereHangupView;

  private View switchCameraView;

  private View cancelCallView;

  private View closeMikeView;

  /**
   * The four ll_operation_* layouts have no matching field in the activity; the binding alone
   * holds them, for the listener.
   */
  private View operationFollowLayout;

  private View operationSwitchCameraLayout;

  private View operationCloseCameraLayout;

  private View operationSendGiftLayout;

  /**
   * Searches the whole window's decor view. It must run after the activity's content view is set,
   * or every required lookup fails.
   */
  public AVChatActivity_ViewBinding(AVChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that cannot be found in source makes the Butter Knife utilities throw, naming the field
   * in the message. Binding is all-or-nothing, and a layout missing any of these ids stops the
   * constructor partway.
   */
  public AVChatActivity_ViewBinding(final AVChatActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The same found view receives both the typed
    // field and the listener.
    View view;
    // Untyped lookups leave the field as a plain View, so the activity can only show, hide or
    // position it.
    target.surfaceView = Utils.findRequiredView(source, R.id.avchat_surface_layout, "field 'surfaceView'");
    target.incomingView = Utils.findRequiredView(source, R.id.view_incoming, "field 'incomingView'");
    // Also checks the found view's class. A layout that uses a different widget type for this id
    // fails here, not later in the activity.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_incoming_avatar, "field 'userAvatar'", CornerImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.tv_incoming_nick, "field 'userNick'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_incoming_level, "field 'userLevel'", TextView.class);
    // The description names both the field and the method. It appears only in the error message if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_avchat_incoming_refuse, "field 'refuseBtn' and method 'onclick'");
    // Casts the already-found view, so the lookup is not repeated. The same instance ends up in
    // the activity field and in refuseBtnView.
    target.refuseBtn = Utils.castView(view, R.id.iv_avchat_incoming_refuse, "field 'refuseBtn'", ImageView.class);
    refuseBtnView = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive before its reset runs on
    // the main thread. A double tap on refuse or accept therefore reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onclick, so the activity must tell the
        // buttons apart by the clicked view's id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avchat_incoming_accept, "field 'acceptBtn' and method 'onclick'");
    target.acceptBtn = Utils.castView(view, R.id.iv_avchat_incoming_accept, "field 'acceptBtn'", ImageView.class);
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The listener pattern repeats for each clickable view below: find the view, cast it if
    // needed, store it for unbind, then forward the click to onclick.
    target.compereView = Utils.findRequiredView(source, R.id.view_incoming_success, "field 'compereView'");
    view = Utils.findRequiredView(source, R.id.iv_avchat_compere_gift, "field 'showGift' and method 'onclick'");
    target.showGift = Utils.castView(view, R.id.iv_avchat_compere_gift, "field 'showGift'", ImageView.class);
    showGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // A CountDownTextView typed field. The activity gets the custom class directly without
    // casting.
    target.compereTime = Utils.findRequiredViewAsType(source, R.id.tv_avchat_compere_time, "field 'compereTime'", CountDownTextView.class);
    target.compereGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_avchat_compere_money, "field 'compereGiftMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avchat_compere_follow, "field 'compereFollow' and method 'onclick'");
    target.compereFollow = Utils.castView(view, R.id.iv_avchat_compere_follow, "field 'compereFollow'", ImageView.class);
    compereFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avchat_compere_change_camera, "field 'compereChange' and method 'onclick'");
    target.compereChange = Utils.castView(view, R.id.iv_avchat_compere_change_camera, "field 'compereChange'", ImageView.class);
    compereChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avchat_compere_hangup, "field 'compereHangup' and method 'onclick'");
    target.compereHangup = Utils.castView(view, R.id.iv_avchat_compere_hangup, "field 'compereHangup'", ImageView.class);
    compereHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The views are bound in layout-section order, but the order has no effect because each lookup
    // is independent.
    target.outgoingView = Utils.findRequiredView(source, R.id.view_outgoing, "field 'outgoingView'");
    target.outgoingTopBefore = Utils.findRequiredView(source, R.id.view_outgoing_top_before, "field 'outgoingTopBefore'");
    view = Utils.findRequiredView(source, R.id.iv_outgoing_switch_camera, "field 'switchCamera' and method 'onclick'");
    target.switchCamera = Utils.castView(view, R.id.iv_outgoing_switch_camera, "field 'switchCamera'", ImageView.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.compereAvatar = Utils.findRequiredViewAsType(source, R.id.iv_outgoing_avatar, "field 'compereAvatar'", ImageView.class);
    target.compereNick = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_name, "field 'compereNick'", TextView.class);
    target.outgoingTopAfter = Utils.findRequiredView(source, R.id.view_outgoing_top_after, "field 'outgoingTopAfter'");
    target.userOverage = Utils.findRequiredViewAsType(source, R.id.tv_avchat_user_overage, "field 'userOverage'", TextView.class);
    target.userTime = Utils.findRequiredViewAsType(source, R.id.tv_avchat_user_time, "field 'userTime'", CountDownTextView.class);
    target.userGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_avchat_user_send, "field 'userGiftMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_outgoing_cancel, "field 'cancelCall' and method 'onclick'");
    target.cancelCall = Utils.castView(view, R.id.iv_outgoing_cancel, "field 'cancelCall'", ImageView.class);
    cancelCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_outgoing_close_mike, "field 'closeMike' and method 'onclick'");
    target.closeMike = Utils.castView(view, R.id.iv_outgoing_close_mike, "field 'closeMike'", ImageView.class);
    closeMikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.outBottom = Utils.findRequiredView(source, R.id.view_avchat_out_bottom, "field 'outBottom'");
    // SwitchCompat comes from androidx.appcompat, so the layout must declare that class, or a
    // subclass of it, for this id.
    target.switchBlur = Utils.findRequiredViewAsType(source, R.id.switch_outgoing_blur, "field 'switchBlur'", SwitchCompat.class);
    target.operationView = Utils.findRequiredView(source, R.id.view_outgoing_operation, "field 'operationView'");
    // These operation icons are bound without listeners. Clicks are handled through their
    // ll_operation_* parent layouts at the end of the constructor.
    target.operationSendGift = Utils.findRequiredViewAsType(source, R.id.iv_operation_send_gift, "field 'operationSendGift'", ImageView.class);
    target.operationCloseCamera = Utils.findRequiredViewAsType(source, R.id.iv_operation_close_camera, "field 'operationCloseCamera'", ImageView.class);
    target.operationFollow = Utils.findRequiredViewAsType(source, R.id.iv_operation_follow, "field 'operationFollow'", ImageView.class);
    target.operationSwitch = Utils.findRequiredViewAsType(source, R.id.iv_operation_switch_camera, "field 'operationSwitch'", ImageView.class);
    target.sendgiftView = Utils.findRequiredView(source, R.id.view_send_gift, "field 'sendgiftView'");
    // These custom widgets and MagicIndicator are only located here. Their adapters and setup are
    // left to the activity.
    target.giftSelectLayout = Utils.findRequiredViewAsType(source, R.id.giftSelectLayout, "field 'giftSelectLayout'", GiftSelectLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.compereGift = Utils.findRequiredViewAsType(source, R.id.rl_compere_gift, "field 'compereGift'", RelativeLayout.class);
    target.compereGiftType = Utils.findRequiredViewAsType(source, R.id.iv_compere_gift_type, "field 'compereGiftType'", ImageView.class);
    target.userGift = Utils.findRequiredViewAsType(source, R.id.rl_user_gift, "field 'userGift'", RelativeLayout.class);
    target.userGiftType = Utils.findRequiredViewAsType(source, R.id.iv_user_gift_type, "field 'userGiftType'", ImageView.class);
    // This lookup is for the click handler only, with no activity field. If the id is missing, the
    // message mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_operation_follow, "method 'onclick'");
    operationFollowLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operation_switch_camera, "method 'onclick'");
    operationSwitchCameraLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operation_close_camera, "method 'onclick'");
    operationCloseCameraLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This is the last of the thirteen listeners. Each one has a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.ll_operation_send_gift, "method 'onclick'");
    operationSendGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AVChatActivity target = this.target;
    // A second call fails loudly rather than silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even a call that fails partway through
    // cannot be repeated.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Code that reads
    // these fields after unbind gets null.
    target.surfaceView = null;
    target.incomingView = null;
    target.userAvatar = null;
    target.userNick = null;
    target.userLevel = null;
    target.refuseBtn = null;
    target.acceptBtn = null;
    target.compereView = null;
    target.showGift = null;
    target.compereTime = null;
    target.compereGiftMoney = null;
    target.compereFollow = null;
    target.compereChange = null;
    target.compereHangup = null;
    target.outgoingView = null;
    target.outgoingTopBefore = null;
    target.switchCamera = null;
    target.compereAvatar = null;
    target.compereNick = null;
    target.outgoingTopAfter = null;
    target.userOverage = null;
    target.userTime = null;
    target.userGiftMoney = null;
    target.cancelCall = null;
    target.closeMike = null;
    target.outBottom = null;
    target.switchBlur = null;
    target.operationView = null;
    target.operationSendGift = null;
    target.operationCloseCamera = null;
    target.operationFollow = null;
    target.operationSwitch = null;
    target.sendgiftView = null;
    target.giftSelectLayout = null;
    target.magicIndicator = null;
    target.compereGift = null;
    target.compereGiftType = null;
    target.userGift = null;
    target.userGiftType = null;

    // Each stored view loses its listener, so the anonymous listeners no longer hold the activity
    // through their captured target. The stored reference is then dropped.
    refuseBtnView.setOnClickListener(null);
    refuseBtnView = null;
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    showGiftView.setOnClickListener(null);
    showGiftView = null;
    compereFollowView.setOnClickListener(null);
    compereFollowView = null;
    compereChangeView.setOnClickListener(null);
    compereChangeView = null;
    compereHangupView.setOnClickListener(null);
    compereHangupView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    cancelCallView.setOnClickListener(null);
    cancelCallView = null;
    closeMikeView.setOnClickListener(null);
    closeMikeView = null;
    operationFollowLayout.setOnClickListener(null);
    operationFollowLayout = null;
    operationSwitchCameraLayout.setOnClickListener(null);
    operationSwitchCameraLayout = null;
    operationCloseCameraLayout.setOnClickListener(null);
    operationCloseCameraLayout = null;
    operationSendGiftLayout.setOnClickListener(null);
    operationSendGiftLayout = null;
  }
}
