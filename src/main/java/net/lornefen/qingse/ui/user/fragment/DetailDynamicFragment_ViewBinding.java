/*
 * Binds DetailDynamicFragment's RecyclerView field to the recyclerView id in the inflated layout
 * and throws if it is absent or of another type; unbind clears the field, and a second unbind
 * throws IllegalStateException.
 */
package net.lornefen.qingse.ui.user.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class DetailDynamicFragment_ViewBinding implements Unbinder {
  private DetailDynamicFragment target;

  @UiThread
  public DetailDynamicFragment_ViewBinding(DetailDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
