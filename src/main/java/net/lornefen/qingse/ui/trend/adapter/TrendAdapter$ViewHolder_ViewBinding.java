/*
 * Connects a TrendAdapter.ViewHolder to its item view. The constructor looks up each of the nine
 * required views by id and stores it, cast to the field's type, in the holder. The lookup fails if
 * a view is missing or of the wrong type. unbind nulls the same nine fields.
 */
package net.lornefen.qingse.ui.trend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.MoodPictureView;

public class TrendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrendAdapter.ViewHolder target;

  public TrendAdapter$ViewHolder_ViewBinding(TrendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The pictures id is bound to the images field as a MoodPictureView.
    target.images = Utils.findRequiredViewAsType(source, R.id.pictures, "field 'images'", MoodPictureView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrendAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.location = null;
    target.time = null;
    target.content = null;
    target.images = null;
    target.like = null;
    target.gift = null;
    target.delete = null;
  }
}
