/*
 * Fills BlacklistActivity's four view fields by looking up their ids in a view tree, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view.
 * unbind may run only once, because a second call throws IllegalStateException.
 */
package net.lornefen.qingse.ui.relation.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lornefen.qingse.widget.CommonToolbar;

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlacklistActivity_ViewBinding(BlacklistActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the tree or the view is not of the given class; the string
    // names the field in that error. The toolbar id comes from a different R class than the other
    // ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.ll_blacklist_empty, "field 'emptyView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blacklistView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.rv_blacklist, "field 'blacklistView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlacklistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the null check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views of its released layout.
    target.mToolbar = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.blacklistView = null;
  }
}
