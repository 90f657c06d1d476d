/*
 * Binds the toolbar, background frame and texture view of TrendVideoActivity from a root view, and
 * nulls them on unbind, which throws if called twice. The toolbar id comes from the imported
 * com.aliyun.svideo R class, matching its @BindView, while the other two ids are qualified with
 * the app's own R.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class TrendVideoActivity_ViewBinding implements Unbinder {
  private TrendVideoActivity target;

  @UiThread
  public TrendVideoActivity_ViewBinding(TrendVideoActivity target) {
    // The decor view serves as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendVideoActivity_ViewBinding(TrendVideoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
    target.bg = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.bg, "field 'bg'", FrameLayout.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.texture, "field 'mTextureView'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.bg = null;
    target.mTextureView = null;
  }
}
