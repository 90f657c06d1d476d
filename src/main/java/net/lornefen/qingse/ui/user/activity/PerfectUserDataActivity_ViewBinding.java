/*
 * Connects PerfectUserDataActivity's fields to views in its layout, and sends clicks from the
 * male, female and entry views to the activity's OnClick method. The constructor looks up each
 * view by id and throws when a required view is absent or has the wrong type. It keeps private
 * references to the three clickable views so that unbind can remove their listeners later. unbind
 * may run at most once: it clears the target's fields, removes the listeners and drops its own
 * references.
 */
package net.lornefen.qingse.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CornerImageView;
import net.lornefen.qingse.widget.loopview.LoopView;

public class PerfectUserDataActivity_ViewBinding implements Unbinder {
  private PerfectUserDataActivity target;

  /**
   * Held only so that unbind can remove this view's click listener; the same goes for the two
   * fields below.
   */
  private View view7f0a0319;

  private View view7f0a031a;

  private View view7f0a0654;

  /**
   * Searches the whole window decor view, so the activity's content view must already be set or
   * every lookup fails.
   */
  public PerfectUserDataActivity_ViewBinding(PerfectUserDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerfectUserDataActivity_ViewBinding(final PerfectUserDataActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_perfect_avatar, "field 'mAvatar'", CornerImageView.class);
    target.loopView_year = Utils.findRequiredViewAsType(source, R.id.loopView_year, "field 'loopView_year'", LoopView.class);
    target.loopView_month = Utils.findRequiredViewAsType(source, R.id.loopView_month, "field 'loopView_month'", LoopView.class);
    target.loopView_day = Utils.findRequiredViewAsType(source, R.id.loopView_day, "field 'loopView_day'", LoopView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.et_perfect_nickname, "field 'nickName'", EditText.class);
    // The message names both the field and the method, so an error about a missing view points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_perfect_man, "field 'sexMam' and method 'OnClick'");
    target.sexMam = view;
    view7f0a0319 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_perfect_woman, "field 'sexWoman' and method 'OnClick'");
    target.sexWoman = view;
    view7f0a031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_perfect_entry, "field 'btnEntry' and method 'OnClick'");
    // castView checks that the entry view is a TextView; the two sex views are stored as plain
    // View and need no cast.
    target.btnEntry = Utils.castView(view, R.id.tv_perfect_entry, "field 'btnEntry'", TextView.class);
    view7f0a0654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectUserDataActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.loopView_year = null;
    target.loopView_month = null;
    target.loopView_day = null;
    target.nickName = null;
    target.sexMam = null;
    target.sexWoman = null;
    target.btnEntry = null;

    // Each listener captures the activity, so it is removed before the reference is dropped.
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
    view7f0a0654.setOnClickListener(null);
    view7f0a0654 = null;
  }
}
