/*
 * Looks up the four views ReceivedGiftActivity uses by id and stores them in its fields, throwing
 * when a view is missing or has the wrong type. unbind sets them back to null and throws if it is
 * called a second time. The toolbar id comes from a different package's R class than the other
 * three.
 */
package net.lornefen.qingse.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CommonToolbar;
import net.lornefen.qingse.widget.CornerImageView;

public class ReceivedGiftActivity_ViewBinding implements Unbinder {
  private ReceivedGiftActivity target;

  public ReceivedGiftActivity_ViewBinding(ReceivedGiftActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReceivedGiftActivity_ViewBinding(ReceivedGiftActivity target, View source) {
    this.target = target;

    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.userHeadImg, "field 'userHeadImg'", CornerImageView.class);
    target.giftAmountText = Utils.findRequiredViewAsType(source, R.id.gift_amount, "field 'giftAmountText'", TextView.class);
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.aliyun.svideo.R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
  }

  @Override
  public void unbind() {
    ReceivedGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadImg = null;
    target.giftAmountText = null;
    target.giftIv = null;
    target.mToolbar = null;
  }
}
