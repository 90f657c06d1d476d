/*
 * Binds the price tile's selection icon and price text into an
 * UpdateMoneyDisPriceAdapter.IntimateVH by id. It fails if either view is missing or has the wrong
 * type. unbind clears both fields and throws on a second call.
 */
package net.lornefen.qingse.ui.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class UpdateMoneyDisPriceAdapter$IntimateVH_ViewBinding implements Unbinder {
  private UpdateMoneyDisPriceAdapter.IntimateVH target;

  public UpdateMoneyDisPriceAdapter$IntimateVH_ViewBinding(UpdateMoneyDisPriceAdapter.IntimateVH target,
      View source) {
    this.target = target;

    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.item_price_select, "field 'ivPrice'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_price_detail, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateMoneyDisPriceAdapter.IntimateVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrice = null;
    target.tvPrice = null;
  }
}
