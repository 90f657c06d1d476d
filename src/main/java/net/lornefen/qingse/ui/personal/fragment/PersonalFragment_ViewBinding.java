/*
 * Connects PersonalFragment's annotated fields to views in the inflated layout and attaches its
 * two annotated click methods. The constructor looks up each view by id, failing at once if one is
 * absent or of the wrong type, and sets debouncing listeners on the fans row and the feedback
 * entry. unbind reverses this: it nulls every field, removes both listeners and may run only once.
 */
package net.lornefen.qingse.ui.personal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CornerImageView;

public class PersonalFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PersonalFragment target;

  /**
   * Kept so unbind can detach the click listeners, which otherwise keep the fragment reachable
   * through their reference to target.
   */
  private View fansClickView;
  private View feedbackClickView;

  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is not found or the view
    // is not of the requested class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_personal, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_personal_avatar, "field 'avatar'", CornerImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'nickName'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.tv_personal_id, "field 'id'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.tv_personal_introduction, "field 'introduction'", TextView.class);
    target.totalExp = Utils.findRequiredViewAsType(source, R.id.tv_personal_exp, "field 'totalExp'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.tv_personal_fans, "field 'fansCount'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.tv_personal_balance, "field 'balance'", TextView.class);
    target.switchDisturb = Utils.findRequiredViewAsType(source, R.id.switch_disturb, "field 'switchDisturb'", SwitchCompat.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_personal_compere_status, "field 'status'", TextView.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.iv_edit_data, "field 'btnModify'", ImageView.class);
    View view;
    // Views that also get a click method are fetched untyped first, so the same instance can be
    // cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_personal_fans, "field 'btnFans' and method 'jumpToFans'");
    target.btnFans = Utils.castView(view, R.id.ll_personal_fans, "field 'btnFans'", LinearLayout.class);
    fansClickView = view;
    // The debouncing listener ignores repeated taps until the main thread re-enables it, so a fast
    // double tap does not open two fans screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFans();
      }
    });
    target.walletView = Utils.findRequiredViewAsType(source, R.id.ll_personal_wallet, "field 'walletView'", LinearLayout.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.tv_personal_recharge, "field 'btnRecharge'", TextView.class);
    target.btnAlbum = Utils.findRequiredViewAsType(source, R.id.tv_personal_album, "field 'btnAlbum'", TextView.class);
    target.btnAuth = Utils.findRequiredViewAsType(source, R.id.ll_personal_auth, "field 'btnAuth'", LinearLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.tv_personal_share, "field 'btnShare'", TextView.class);
    target.btnBlackList = Utils.findRequiredViewAsType(source, R.id.tv_personal_blacklist, "field 'btnBlackList'", TextView.class);
    // The feedback entry gets the same lookup and debounced listener, calling jumpStaff.
    view = Utils.findRequiredView(source, R.id.tv_personal_feedback, "field 'btnFeedback' and method 'jumpStaff'");
    target.btnFeedback = Utils.castView(view, R.id.tv_personal_feedback, "field 'btnFeedback'", TextView.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpStaff();
      }
    });
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.tv_personal_setting, "field 'btnSetting'", TextView.class);
    target.btnIntimate = Utils.findRequiredViewAsType(source, R.id.tv_personal_intimate, "field 'btnIntimate'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call throws instead of running again, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the fragment's view is gone, even while
    // the fragment instance itself lives on.
    target.refreshLayout = null;
    target.avatar = null;
    target.nickName = null;
    target.id = null;
    target.introduction = null;
    target.totalExp = null;
    target.fansCount = null;
    target.balance = null;
    target.switchDisturb = null;
    target.status = null;
    target.btnModify = null;
    target.btnFans = null;
    target.walletView = null;
    target.btnRecharge = null;
    target.btnAlbum = null;
    target.btnAuth = null;
    target.btnShare = null;
    target.btnBlackList = null;
    target.btnFeedback = null;
    target.btnSetting = null;
    target.btnIntimate = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    fansClickView.setOnClickListener(null);
    fansClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
  }
}
