/*
 * Binds the transfer screen's views into a TransferActivity. It looks up the toolbar, the two info
 * labels, the amount input and two clickable labels, and stores them in the activity's fields.
 * Clicks on the two clickable labels are routed to the activity's onclick. unbind reverses all of
 * this and may be called only once, after construction.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private TransferActivity target;

  /**
   * Kept only so unbind can detach the click listener from the tv_transfer_all view; the next
   * field does the same for tv_transfer_submit.
   */
  private View view2131297490;

  private View view2131297527;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public TransferActivity_ViewBinding(TransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
    view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_transfer_all, "field 'all' and method 'onclick'");
    target.all = Utils.castView(view, net.lornefen.qingse.R.id.tv_transfer_all, "field 'all'", TextView.class);
    view2131297490 = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.overage = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_transfer_overage, "field 'overage'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.et_transfer_number, "field 'numberText'", EditText.class);
    view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_transfer_submit, "field 'submit' and method 'onclick'");
    target.submit = Utils.castView(view, net.lornefen.qingse.R.id.tv_transfer_submit, "field 'submit'", TextView.class);
    view2131297527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.countText = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_transfer_count, "field 'countText'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind fails fast instead of running again on released state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.all = null;
    target.overage = null;
    target.numberText = null;
    target.submit = null;
    target.countText = null;

    // Detaching the listeners drops their reference to the activity, so the views no longer call
    // into it.
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
  }
}
