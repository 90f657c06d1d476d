/*
 * Binds the seven annotated views of PublishTrendActivity from a root view and clears them again
 * on unbind. Each view is looked up by id with findRequiredViewAsType, which throws when the view
 * is missing or of another type, so layout and field types must match. unbind drops the target
 * reference first, so only the first call succeeds and a second one throws.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class PublishTrendActivity_ViewBinding implements Unbinder {
  private PublishTrendActivity target;

  @UiThread
  public PublishTrendActivity_ViewBinding(PublishTrendActivity target) {
    // The one-argument form uses the window's decor view as root, so the content view must already
    // be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTrendActivity_ViewBinding(PublishTrendActivity target, View source) {
    // Kept only so unbind can reach the same activity and null its fields.
    this.target = target;

    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_publish_trend_cancel, "field 'mCancel'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.tv_publish_trend_submit, "field 'mSubmit'", TextView.class);
    target.mTrendContent = Utils.findRequiredViewAsType(source, R.id.et_publish_trend_content, "field 'mTrendContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish_trend_images, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mTextureView'", TextureView.class);
    target.mTrendLocation = Utils.findRequiredViewAsType(source, R.id.tv_publish_trend_location, "field 'mTrendLocation'", TextView.class);
    target.mTrendShow = Utils.findRequiredViewAsType(source, R.id.sc_publish_trend_show, "field 'mTrendShow'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTrendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mSubmit = null;
    target.mTrendContent = null;
    target.mRecyclerView = null;
    target.mTextureView = null;
    target.mTrendLocation = null;
    target.mTrendShow = null;
  }
}
