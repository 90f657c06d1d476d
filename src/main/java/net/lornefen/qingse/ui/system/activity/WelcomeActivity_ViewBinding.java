/*
 * Fills WelcomeActivity's four view fields (background image, entry text, guide pager and page
 * indicator) from a root view, and nulls them on unbind. The one-argument constructor takes the
 * window decor view as root; each lookup throws if its id is missing from the layout or the view
 * has another type.
 */
package net.lornefen.qingse.ui.system.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import net.lornefen.qingse.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.iv_welcome_bg, "field 'bg'", ImageView.class);
    target.entry = Utils.findRequiredViewAsType(source, R.id.tv_entry_app, "field 'entry'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'viewPager'", ViewPager.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.piv_welcome, "field 'mPageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.entry = null;
    target.viewPager = null;
    target.mPageIndicatorView = null;
  }
}
