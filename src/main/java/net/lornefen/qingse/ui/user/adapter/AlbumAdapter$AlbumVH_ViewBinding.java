/*
 * Holds the photo field lookup for an AlbumAdapter row holder. The constructor finds the ImageView
 * by id in the row view and stores it in the holder. unbind() clears the field again.
 */
package net.lornefen.qingse.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class AlbumAdapter$AlbumVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() call can be detected.
   */
  private AlbumAdapter.AlbumVH target;

  @UiThread
  public AlbumAdapter$AlbumVH_ViewBinding(AlbumAdapter.AlbumVH target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_modify_show_photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumAdapter.AlbumVH target = this.target;
    // Each binding may be cleared only once; a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
  }
}
