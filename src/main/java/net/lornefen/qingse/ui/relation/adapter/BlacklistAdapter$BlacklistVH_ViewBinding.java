/*
 * Wires the six views of a blacklist row into the fields of a BlacklistAdapter.BlacklistVH when
 * constructed, and clears them again in unbind. The holder keeps these references between the two
 * calls, and unbind may run only once per binding.
 */
package net.lornefen.qingse.ui.relation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CornerImageView;

public class BlacklistAdapter$BlacklistVH_ViewBinding implements Unbinder {
  private BlacklistAdapter.BlacklistVH target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the stated class,
   * and the quoted field name goes into that error message.
   */
  public BlacklistAdapter$BlacklistVH_ViewBinding(BlacklistAdapter.BlacklistVH target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.ll_blacklist_content, "field 'content'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_blacklist_avatar, "field 'avatar'", CornerImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_blacklist_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_blacklist_time, "field 'time'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.tv_blacklist_remove_button, "field 'remove'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.tv_blacklist_follow_button, "field 'follow'", TextView.class);
  }

  @Override
  public void unbind() {
    BlacklistAdapter.BlacklistVH target = this.target;
    // A null target marks a finished unbind, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.remove = null;
    target.follow = null;
  }
}
