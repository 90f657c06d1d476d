/*
 * Binds FollowCompereActivity's list view and two buttons, and sends both buttons' clicks to its
 * OnClick, which tells them apart by view id. unbind nulls target first, so only the first call
 * works and a repeat throws IllegalStateException; it then nulls the fields and detaches both
 * listeners.
 */
package net.lornefen.qingse.ui.user.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class FollowCompereActivity_ViewBinding implements Unbinder {
  private FollowCompereActivity target;

  /**
   * Holds the tv_follow_compere view for unbind, and the next field holds tv_no_follow_compere.
   */
  private View view2131363376;

  private View view2131363407;

  public FollowCompereActivity_ViewBinding(FollowCompereActivity target) {
    // Lookups start from the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public FollowCompereActivity_ViewBinding(final FollowCompereActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_compere, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_compere, "field 'btnFollow' and method 'OnClick'");
    target.btnFollow = Utils.castView(view, R.id.tv_follow_compere, "field 'btnFollow'", TextView.class);
    view2131363376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_follow_compere, "field 'btnUnFollow' and method 'OnClick'");
    target.btnUnFollow = Utils.castView(view, R.id.tv_no_follow_compere, "field 'btnUnFollow'", TextView.class);
    view2131363407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowCompereActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnFollow = null;
    target.btnUnFollow = null;

    // Removing each listener releases the target reference that the anonymous class captured.
    view2131363376.setOnClickListener(null);
    view2131363376 = null;
    view2131363407.setOnClickListener(null);
    view2131363407 = null;
  }
}
