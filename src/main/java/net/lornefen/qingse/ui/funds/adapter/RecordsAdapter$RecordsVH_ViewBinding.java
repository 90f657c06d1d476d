/*
 * Attaches the name, money and time TextViews of a money record row to a RecordsVH holder and
 * detaches them in unbind. The constructor must run first, and the target field, cleared on the
 * first unbind, makes any later unbind throw.
 */
package net.lornefen.qingse.ui.funds.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class RecordsAdapter$RecordsVH_ViewBinding implements Unbinder {
  private RecordsAdapter.RecordsVH target;

  public RecordsAdapter$RecordsVH_ViewBinding(RecordsAdapter.RecordsVH target, View source) {
    this.target = target;

    // Each lookup fails on a missing id or a wrong view type.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_records_name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_records_money, "field 'money'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_records_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordsAdapter.RecordsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.money = null;
    target.time = null;
  }
}
