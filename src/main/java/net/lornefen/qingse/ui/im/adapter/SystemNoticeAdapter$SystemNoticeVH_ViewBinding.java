/*
 * Attaches the title, content and time views of one system-notice row to a SystemNoticeVH and
 * detaches them again. The constructor fails if any of the three ids is missing from the row.
 * unbind clears the stored holder before nulling the fields, so a second call throws an
 * IllegalStateException.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class SystemNoticeAdapter$SystemNoticeVH_ViewBinding implements Unbinder {
  private SystemNoticeAdapter.SystemNoticeVH target;

  @UiThread
  public SystemNoticeAdapter$SystemNoticeVH_ViewBinding(SystemNoticeAdapter.SystemNoticeVH target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the id is not found.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_sys_notice_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_sys_notice_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_sys_notice_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeAdapter.SystemNoticeVH target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
  }
}
