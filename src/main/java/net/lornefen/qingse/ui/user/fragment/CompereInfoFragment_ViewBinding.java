/*
 * Binds CompereInfoFragment's views and click handlers to its inflated layout and releases them
 * again. The constructor looks up six views by id and assigns them directly into the fragment's
 * package-private fields. It then attaches click listeners on two more views that call tabRank and
 * giftIv. unbind undoes all of this and may run only once.
 */
package net.lornefen.qingse.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class CompereInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private CompereInfoFragment target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view7f0a0571;

  private View view7f0a0258;

  @UiThread
  public CompereInfoFragment_ViewBinding(final CompereInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so
    // layout and fields must stay in step.
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", RecyclerView.class);
    target.rankRecyclerview = Utils.findRequiredViewAsType(source, R.id.rankRecyclerview, "field 'rankRecyclerview'", RecyclerView.class);
    target.giftRecyclerview = Utils.findRequiredViewAsType(source, R.id.giftRecyclerview, "field 'giftRecyclerview'", RecyclerView.class);
    target.userEvaluation = Utils.findRequiredViewAsType(source, R.id.userEvaluation, "field 'userEvaluation'", RecyclerView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", TextView.class);
    target.nolike = Utils.findRequiredViewAsType(source, R.id.nolike, "field 'nolike'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tab_rank, "method 'tabRank'");
    view7f0a0571 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_iv, "method 'giftIv'");
    view7f0a0258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftIv();
      }
    });
  }

  @Override
  public void unbind() {
    CompereInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are nulled so the fragment keeps no views after unbind, and listeners are removed so
    // the views no longer reference the fragment.
    this.target = null;

    target.smallLabel = null;
    target.rankRecyclerview = null;
    target.giftRecyclerview = null;
    target.userEvaluation = null;
    target.likeBtn = null;
    target.nolike = null;

    view7f0a0571.setOnClickListener(null);
    view7f0a0571 = null;
    view7f0a0258.setOnClickListener(null);
    view7f0a0258 = null;
  }
}
