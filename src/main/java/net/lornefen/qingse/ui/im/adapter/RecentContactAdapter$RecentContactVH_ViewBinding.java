/*
 * Attaches the child views of one recent-contact row to the fields of a RecentContactVH and later
 * detaches them. The constructor finds each child by id and casts it to its widget type. unbind
 * clears the stored holder first and then nulls every field, so calling it twice throws instead of
 * silently doing nothing.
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

public class RecentContactAdapter$RecentContactVH_ViewBinding implements Unbinder {
  private RecentContactAdapter.RecentContactVH target;

  @UiThread
  public RecentContactAdapter$RecentContactVH_ViewBinding(RecentContactAdapter.RecentContactVH target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the row, and the quoted field name goes
    // into the error message.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The unread field is filled from the view whose id is count, not from one named after the
    // field.
    target.unread = Utils.findRequiredViewAsType(source, R.id.count, "field 'unread'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactAdapter.RecentContactVH target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.avatar = null;
    target.name = null;
    target.unread = null;
    target.message = null;
    target.time = null;
    target.remove = null;
  }
}
