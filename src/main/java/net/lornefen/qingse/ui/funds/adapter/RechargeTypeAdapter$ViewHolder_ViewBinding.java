/*
 * Binds the single name TextView of a recharge type row into its ViewHolder on construction,
 * failing at once if the layout lacks that id or it is not a TextView, and nulls it again in
 * unbind, which throws if called twice.
 */
package net.lornefen.qingse.ui.funds.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class RechargeTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeTypeAdapter.ViewHolder target;

  public RechargeTypeAdapter$ViewHolder_ViewBinding(RechargeTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
