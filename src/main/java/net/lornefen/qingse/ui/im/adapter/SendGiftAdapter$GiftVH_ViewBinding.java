/*
 * Attaches the picture, name and price views of one gift tile to a GiftVH and detaches them again.
 * unbind nulls the stored holder before clearing the fields, so a second call throws.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class SendGiftAdapter$GiftVH_ViewBinding implements Unbinder {
  private SendGiftAdapter.GiftVH target;

  @UiThread
  public SendGiftAdapter$GiftVH_ViewBinding(SendGiftAdapter.GiftVH target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the tile layout, naming the field in the
    // message.
    target.pic = Utils.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftAdapter.GiftVH target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.name = null;
    target.price = null;
  }
}
