/*
 * Finds the refresh layout and the recycler view by id and assigns them to the fragment's fields,
 * throwing if either is missing or has the wrong type. unbind nulls both fields and throws if it
 * is called a second time.
 */
package net.lornefen.qingse.ui.index.fragment.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.lornefen.qingse.R;

public class RecommendAnchorFragment_ViewBinding implements Unbinder {
  private RecommendAnchorFragment target;

  public RecommendAnchorFragment_ViewBinding(RecommendAnchorFragment target, View source) {
    this.target = target;

    target.srl_base = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srl_base'", RefreshLayout.class);
    target.rv_swipe_base = Utils.findRequiredViewAsType(source, R.id.rv_swipe_base, "field 'rv_swipe_base'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendAnchorFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_base = null;
    target.rv_swipe_base = null;
  }
}
