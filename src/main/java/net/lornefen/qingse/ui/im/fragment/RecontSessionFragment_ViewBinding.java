/*
 * Butter Knife view binding for RecontSessionFragment. The constructor finds the tab layout and
 * view pager in the inflated view and assigns them to the fragment's fields; unbind clears them so
 * the fragment no longer holds the views.
 */
package net.lornefen.qingse.ui.im.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import net.lornefen.qingse.R;

public class RecontSessionFragment_ViewBinding implements Unbinder {
  private RecontSessionFragment target;

  public RecontSessionFragment_ViewBinding(RecontSessionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecontSessionFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
