/*
 * Binds the views of a CompereApplyActivity layout to the activity's fields and sends clicks on
 * five of those views to its single onclick method. The one-argument constructor uses the window's
 * decor view as the lookup root. The two-argument constructor finds each id under that root and
 * casts it to the field's type. It also keeps each clickable view in a field so unbind can detach
 * its listener. unbind clears the target reference first, so only the first call works and any
 * later call throws IllegalStateException; it then nulls every bound field and removes all five
 * listeners.
 */
package net.lornefen.qingse.ui.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class CompereApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it and later reads that null as the sign
   * that bindings were already cleared.
   */
  private CompereApplyActivity target;

  /**
   * Holds the tv_apply_next view for unbind; the next four fields do the same for
   * tv_apply_protocol, tv_apply_start, tv_apply_submit and tv_real_name_submit.
   */
  private View view2131363234;

  private View view2131363244;

  private View view2131363290;

  private View view2131363323;

  private View view2131363374;

  /**
   * Lookups start from the decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  public CompereApplyActivity_ViewBinding(CompereApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing under source or the view is not of the
   * given class, and the string only names the field or method in that error. A failure partway
   * leaves earlier fields of target already assigned.
   */
  public CompereApplyActivity_ViewBinding(final CompereApplyActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from com.aliyun.svideo.R, while every other id here comes from
    // net.lornefen.qingse.R. Changing which R class is used changes which id is looked up.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
    target.first = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.view_apply_first, "field 'first'", LinearLayout.class);
    target.second = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.view_apply_second, "field 'second'", ConstraintLayout.class);
    target.idCard1 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_card_1, "field 'idCard1'", ImageView.class);
    target.idCard2 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_card_2, "field 'idCard2'", ImageView.class);
    target.idCardIcon1 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_card_icon1, "field 'idCardIcon1'", ImageView.class);
    target.idCardIcon2 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_card_icon2, "field 'idCardIcon2'", ImageView.class);
    target.third = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.view_apply_third, "field 'third'", LinearLayout.class);
    target.fourth = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.view_apply_fourth, "field 'fourth'", LinearLayout.class);
    target.avatarView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_apply_add_avatar, "field 'avatarView'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_apply_add_video, "field 'videoView'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.cb_apply_agree, "field 'checkBox'", CheckBox.class);
    // A view that is both a field and a click target is looked up once and then cast, so the
    // stored field, the listener and the reference kept for unbind all use the same instance.
    view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_apply_protocol, "field 'btnProtocol' and method 'onclick'");
    target.btnProtocol = Utils.castView(view, net.lornefen.qingse.R.id.tv_apply_protocol, "field 'btnProtocol'", TextView.class);
    view2131363244 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick. All four
    // buttons pass the clicked view to the same onclick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_apply_start, "field 'btnStart' and method 'onclick'");
    target.btnStart = Utils.castView(view, net.lornefen.qingse.R.id.tv_apply_start, "field 'btnStart'", TextView.class);
    view2131363290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_apply_next, "field 'btnNext' and method 'onclick'");
    target.btnNext = Utils.castView(view, net.lornefen.qingse.R.id.tv_apply_next, "field 'btnNext'", TextView.class);
    view2131363234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_apply_submit, "field 'btnSubmit' and method 'onclick'");
    target.btnSubmit = Utils.castView(view, net.lornefen.qingse.R.id.tv_apply_submit, "field 'btnSubmit'", TextView.class);
    view2131363323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    // This view has no field on the activity and only its listener is bound, so view2131363374 is
    // its only reference here.
    view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_real_name_submit, "method 'onclick'");
    view2131363374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompereApplyActivity target = this.target;
    // target is nulled before any field is touched, so a second call fails here even if the first
    // one threw partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no view references from this binding.
    target.mToolbar = null;
    target.first = null;
    target.second = null;
    target.idCard1 = null;
    target.idCard2 = null;
    target.idCardIcon1 = null;
    target.idCardIcon2 = null;
    target.third = null;
    target.fourth = null;
    target.avatarView = null;
    target.videoView = null;
    target.checkBox = null;
    target.btnProtocol = null;
    target.btnStart = null;
    target.btnNext = null;
    target.btnSubmit = null;
    target.mProgressBar = null;

    // Detaching each listener drops the anonymous class, which captured target through the final
    // constructor parameter.
    view2131363244.setOnClickListener(null);
    view2131363244 = null;
    view2131363290.setOnClickListener(null);
    view2131363290 = null;
    view2131363234.setOnClickListener(null);
    view2131363234 = null;
    view2131363323.setOnClickListener(null);
    view2131363323 = null;
    view2131363374.setOnClickListener(null);
    view2131363374 = null;
  }
}
