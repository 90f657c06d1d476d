/*
 * Binds AlbumActivity's views into its fields and sends clicks on five of them to its onClick.
 * Each clickable view is also kept in a view7f0a… field so unbind can remove its listener. Lookups
 * run under the given source view; unbind clears fields and listeners and may run only once.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View view7f0a02e0;

  private View view7f0a02e1;

  private View view7f0a05f2;

  private View view7f0a05f8;

  private View view7f0a05f7;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, naming the field in its message.
    target.albumView = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'albumView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.album_empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.iv_album_back, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.iv_album_back, "field 'backView'", ImageView.class);
    // The back button is kept in view7f0a02e0 so unbind can clear its listener.
    view7f0a02e0 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.tv_album_add, "field 'btnAdd'", TextView.class);
    view7f0a05f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album_modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = Utils.castView(view, R.id.tv_album_modify, "field 'btnModify'", TextView.class);
    view7f0a05f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.tv_album_save, "field 'btnSave'", TextView.class);
    view7f0a05f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tip view has no click listener, so it is only assigned.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tv_album_tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_album_empty_add, "field 'addPhotoView' and method 'onClick'");
    target.addPhotoView = Utils.castView(view, R.id.iv_album_empty_add, "field 'addPhotoView'", ImageView.class);
    view7f0a02e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // After the first call target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumView = null;
    target.emptyView = null;
    target.backView = null;
    target.btnAdd = null;
    target.btnModify = null;
    target.btnSave = null;
    target.tip = null;
    target.addPhotoView = null;

    // Removing the listeners drops the views' references back to the activity.
    view7f0a02e0.setOnClickListener(null);
    view7f0a02e0 = null;
    view7f0a05f2.setOnClickListener(null);
    view7f0a05f2 = null;
    view7f0a05f7.setOnClickListener(null);
    view7f0a05f7 = null;
    view7f0a05f8.setOnClickListener(null);
    view7f0a05f8 = null;
    view7f0a02e1.setOnClickListener(null);
    view7f0a02e1 = null;
  }
}
