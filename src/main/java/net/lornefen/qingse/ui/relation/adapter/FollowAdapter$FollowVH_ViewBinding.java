/*
 * Attaches the eight views of a follow row to a FollowAdapter.FollowVH on construction and
 * releases them in unbind, which is allowed only once.
 */
package net.lornefen.qingse.ui.relation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class FollowAdapter$FollowVH_ViewBinding implements Unbinder {
  private FollowAdapter.FollowVH target;

  /**
   * content uses findRequiredView because its field is a plain View. The other views are checked
   * against their class, and each lookup throws, naming the field, when the id is missing or the
   * type differs.
   */
  public FollowAdapter$FollowVH_ViewBinding(FollowAdapter.FollowVH target, View source) {
    this.target = target;

    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", ImageView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
    target.shield = Utils.findRequiredViewAsType(source, R.id.shield, "field 'shield'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowAdapter.FollowVH target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.avatar = null;
    target.name = null;
    target.status = null;
    target.introduction = null;
    target.chat = null;
    target.remove = null;
    target.shield = null;
  }
}
