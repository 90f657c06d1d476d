/*
 * Connects a PublishTrendAdapter.ViewHolder to its item view. The constructor finds the required
 * ImageView by id and stores it in the holder's photo field, and unbind clears that field again.
 */
package net.lornefen.qingse.ui.trend.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class PublishTrendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishTrendAdapter.ViewHolder target;

  public PublishTrendAdapter$ViewHolder_ViewBinding(PublishTrendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_modify_show_photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishTrendAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
  }
}
