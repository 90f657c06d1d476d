/*
 * Holds the two view lookups for an ImageSelectorAdapter cell holder. The constructor finds the
 * photo ImageView and the remove-icon ImageView by id and stores them in the holder. unbind()
 * nulls both fields and refuses a second call.
 */
package net.lornefen.qingse.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class ImageSelectorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is how a repeated unbind() is detected.
   */
  private ImageSelectorAdapter.ViewHolder target;

  @UiThread
  public ImageSelectorAdapter$ViewHolder_ViewBinding(ImageSelectorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // image and delete must both exist in the cell layout as ImageViews, or binding fails at this
    // point.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_select_photo_item, "field 'image'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.iv_select_photo_remove, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageSelectorAdapter.ViewHolder target = this.target;
    // Throws on a second unbind() rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.delete = null;
  }
}
