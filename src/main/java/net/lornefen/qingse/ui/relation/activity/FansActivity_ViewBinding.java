/*
 * Fills FansActivity's three view fields from the view tree, either a given view or the window's
 * decor view, and nulls them in unbind. A second unbind throws IllegalStateException because the
 * target is cleared on the first call.
 */
package net.lornefen.qingse.ui.relation.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lornefen.qingse.widget.CommonToolbar;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has the wrong class. These ids
    // must match the ones in FansActivity's BindView annotations.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fansRecyclerView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.rv_blacklist, "field 'fansRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so they do not outlive the layout.
    target.mToolbar = null;
    target.refreshLayout = null;
    target.fansRecyclerView = null;
  }
}
