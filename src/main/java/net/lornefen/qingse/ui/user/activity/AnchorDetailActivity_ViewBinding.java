/*
 * Connects an AnchorDetailActivity to its views. The constructor looks up each view by id inside
 * the source view, casts it to the field's type and assigns it to the target. It also attaches
 * debounced click listeners that all forward to bottomOnclick. The clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears every assigned field and
 * listener and drops the target, so it may run only once.
 */
package net.lornefen.qingse.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import net.lornefen.qingse.R;

public class AnchorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private AnchorDetailActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the other view fields below serve the
   * same purpose.
   */
  private View viewFollow;

  private View viewChat;

  private View viewIbBack;

  private View viewIcMenu;

  private View viewAvChat;

  public AnchorDetailActivity_ViewBinding(AnchorDetailActivity target) {
    // The activity form binds against the window's decor view, which holds the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorDetailActivity_ViewBinding(final AnchorDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.toolbarTitletv = Utils.findRequiredViewAsType(source, R.id.toolbar_titletv, "field 'toolbarTitletv'", TextView.class);
    target.uid = Utils.findRequiredViewAsType(source, R.id.uid, "field 'uid'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.attentions = Utils.findRequiredViewAsType(source, R.id.attentions, "field 'attentions'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    // bottomBar is kept as a plain View, so no cast is needed.
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingScaleTabLayout.class);
    // follow is both a field and a click source, so the view is looked up once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'bottomOnclick'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    viewFollow = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap reaches
    // bottomOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click sources share bottomOnclick, which must tell them apart by the clicked
        // view's id.
        target.bottomOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'bottomOnclick'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomOnclick(p0);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'bottomOnclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_menu, "field 'ic_menu' and method 'bottomOnclick'");
    target.ic_menu = Utils.castView(view, R.id.ic_menu, "field 'ic_menu'", ImageView.class);
    viewIcMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomOnclick(p0);
      }
    });
    // avChat has no field, so only its listener is attached, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.avChat, "method 'bottomOnclick'");
    viewAvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnchorDetailActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches any later call.
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.banner = null;
    target.nickname = null;
    target.toolbarTitletv = null;
    target.uid = null;
    target.price = null;
    target.label = null;
    target.attentions = null;
    target.fans = null;
    target.introduction = null;
    target.bottomBar = null;
    target.mViewPager = null;
    target.tablayout = null;
    target.follow = null;
    target.chat = null;
    target.sex = null;
    target.ib_back = null;
    target.ic_menu = null;

    // Listeners are removed from the views themselves, so the views no longer keep the target
    // reachable through them.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIcMenu.setOnClickListener(null);
    viewIcMenu = null;
    viewAvChat.setOnClickListener(null);
    viewAvChat = null;
  }
}
