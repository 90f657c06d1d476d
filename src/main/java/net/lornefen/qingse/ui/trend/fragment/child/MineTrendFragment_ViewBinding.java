/*
 * Binds the refresh layout and the recycler view from the inflated root to the fragment's fields,
 * failing if either id is absent or of another type, and clears both on unbind.
 */
package net.lornefen.qingse.ui.trend.fragment.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lornefen.qingse.R;

public class MineTrendFragment_ViewBinding implements Unbinder {
  private MineTrendFragment target;

  public MineTrendFragment_ViewBinding(MineTrendFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineTrendFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
