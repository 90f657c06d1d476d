/*
 * Wires the four views of a recharge row into a RechargeVH holder: the constructor finds each id
 * in the row view and stores it in the matching field, and unbind later nulls those fields.
 */
package net.lornefen.qingse.ui.funds.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class RechargeAdapter$RechargeVH_ViewBinding implements Unbinder {
  private RechargeAdapter.RechargeVH target;

  public RechargeAdapter$RechargeVH_ViewBinding(RechargeAdapter.RechargeVH target, View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.tv_recharge_count, "field 'count'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'money'", TextView.class);
    target.give = Utils.findRequiredViewAsType(source, R.id.tv_recharge_give, "field 'give'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_recharge_give, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeAdapter.RechargeVH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.money = null;
    target.give = null;
    target.linearLayout = null;
  }
}
