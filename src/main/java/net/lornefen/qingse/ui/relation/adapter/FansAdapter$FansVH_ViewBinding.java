/*
 * Looks up the six views of a fans row and stores them in a FansAdapter.FansVH, then nulls them on
 * unbind, which may run only once.
 */
package net.lornefen.qingse.ui.relation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CornerImageView;

public class FansAdapter$FansVH_ViewBinding implements Unbinder {
  private FansAdapter.FansVH target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or belongs to another view class,
   * and it names the field in the message.
   */
  public FansAdapter$FansVH_ViewBinding(FansAdapter.FansVH target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_fans_avatar, "field 'avatar'", CornerImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.tv_fans_age, "field 'age'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.tv_fans_level, "field 'level'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_fans_status, "field 'status'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.tv_fans_introduction, "field 'introduction'", TextView.class);
  }

  @Override
  public void unbind() {
    FansAdapter.FansVH target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.age = null;
    target.level = null;
    target.status = null;
    target.introduction = null;
  }
}
