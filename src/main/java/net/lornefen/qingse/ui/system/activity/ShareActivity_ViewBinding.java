/*
 * Finds fifteen views of ShareActivity by id, casts each one to its declared type and stores it in
 * the activity's fields; unbind sets them back to null. No listeners are attached here, because
 * ShareActivity wires its own clicks with RxView.
 */
package net.lornefen.qingse.ui.system.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Binding from the activity alone searches the whole window through its decor view, so each id
    // must exist somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, and each cast throws if the view has another type. A
    // layout change that drops or retypes one of these views therefore fails at binding time
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.ib_share_back, "field 'btnBack'");
    target.btnBack = Utils.castView(view, R.id.ib_share_back, "field 'btnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_rule, "field 'btnRule'");
    target.btnRule = Utils.castView(view, R.id.tv_share_rule, "field 'btnRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_qrcode, "field 'btnQRCode'");
    target.btnQRCode = Utils.castView(view, R.id.iv_share_qrcode, "field 'btnQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_count, "field 'count'");
    target.count = Utils.castView(view, R.id.tv_share_count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_money, "field 'money'");
    target.money = Utils.castView(view, R.id.tv_share_money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_info, "field 'shareInfo'");
    // shareInfo is declared as a plain View, so it is stored without a cast.
    target.shareInfo = view;
    view = Utils.findRequiredView(source, R.id.tv_share_now, "field 'shareNow'");
    target.shareNow = Utils.castView(view, R.id.tv_share_now, "field 'shareNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_reward, "field 'shareReward'");
    target.shareReward = Utils.castView(view, R.id.tv_share_reward, "field 'shareReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reward1, "field 'reward1'");
    target.reward1 = Utils.castView(view, R.id.reward1, "field 'reward1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info1, "field 'info1'");
    target.info1 = Utils.castView(view, R.id.info1, "field 'info1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reward2, "field 'reward2'");
    target.reward2 = Utils.castView(view, R.id.reward2, "field 'reward2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info2, "field 'info2'");
    target.info2 = Utils.castView(view, R.id.info2, "field 'info2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bg1, "field 'bg1'");
    target.bg1 = Utils.castView(view, R.id.bg1, "field 'bg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bg2, "field 'bg2'");
    target.bg2 = Utils.castView(view, R.id.bg2, "field 'bg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_to_moments, "field 'shareWXMoments'");
    target.shareWXMoments = Utils.castView(view, R.id.tv_share_to_moments, "field 'shareWXMoments'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Calling unbind a second time fails here. this.target is cleared before the fields, so this
    // binder cannot be used to unbind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnRule = null;
    target.btnQRCode = null;
    target.count = null;
    target.money = null;
    target.shareInfo = null;
    target.shareNow = null;
    target.shareReward = null;
    target.reward1 = null;
    target.info1 = null;
    target.reward2 = null;
    target.info2 = null;
    target.bg1 = null;
    target.bg2 = null;
    target.shareWXMoments = null;
  }
}
