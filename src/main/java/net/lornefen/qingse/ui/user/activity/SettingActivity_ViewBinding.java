/*
 * Connects SettingActivity's toolbar, two text views and six clickable rows to the views of its
 * layout, and sends every click to the activity's onclick method. The constructor finds each view
 * by id under a root view and stores it in the activity's fields. It attaches a debouncing click
 * listener to seven views and keeps those seven in its own fields. unbind undoes this once: it
 * clears the activity's fields and removes each listener, and a second call throws.
 */
package net.lornefen.qingse.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Each of these seven fields keeps one clickable view so unbind can remove its listener
     * without going through the activity; the clean-cache row has no activity field at all.
     */
    private View view2131361908;
    private View view2131362198;
    private View view2131362201;
    private View view2131362205;
    private View view2131362207;
    private View view2131362208;
    private View view2131362210;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set, or
     * the required lookups below throw.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are filled in a fixed order, and a view that is missing or of the wrong type throws
     * at its own step, with the description string naming the field or method.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar id comes from the imported R class, while every other id below is named
        // through the app's R class with its full package.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast. The same object then serves the activity field, the listener and the kept view.
        view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_setting_logout, "field 'btnLogout' and method 'onclick'");
        target.btnLogout = Utils.castView(view, net.lornefen.qingse.R.id.tv_setting_logout, "field 'btnLogout'", TextView.class);
        view2131361908 = view;
        // All seven listeners call the same onclick, which must tell the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.ll_setting_update, "field 'btnUpdate' and method 'onclick'");
        target.btnUpdate = Utils.castView(view, net.lornefen.qingse.R.id.ll_setting_update, "field 'btnUpdate'", LinearLayout.class);
        view2131362201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.newVer = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_setting_new, "field 'newVer'", TextView.class);
        target.cacheSize = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_setting_cache_size, "field 'cacheSize'", TextView.class);
        view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.ll_setting_cancellation, "field 'btnCancellation' and method 'onclick'");
        target.btnCancellation = Utils.castView(view, net.lornefen.qingse.R.id.ll_setting_cancellation, "field 'btnCancellation'", LinearLayout.class);
        view2131362198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.ll_setting_feedback, "field 'btnFeedBack' and method 'onclick'");
        target.btnFeedBack = Utils.castView(view, net.lornefen.qingse.R.id.ll_setting_feedback, "field 'btnFeedBack'", LinearLayout.class);
        view2131362207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.ll_setting_punish, "field 'btnPunish' and method 'onclick'");
        target.btnPunish = Utils.castView(view, net.lornefen.qingse.R.id.ll_setting_punish, "field 'btnPunish'", LinearLayout.class);
        view2131362208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.ll_setting_money, "field 'btnMoney' and method 'onclick'");
        target.btnMoney = Utils.castView(view, net.lornefen.qingse.R.id.ll_setting_money, "field 'btnMoney'", LinearLayout.class);
        view2131362210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The clean-cache row is bound only for its click, so only this class keeps it.
        view2131362205 = Utils.findRequiredView(source, net.lornefen.qingse.R.id.ll_setting_clean_cache, "method 'onclick'");
        view2131362205.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later call fail the null
        // check below.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.btnLogout = null;
        target.btnUpdate = null;
        target.newVer = null;
        target.cacheSize = null;
        target.btnCancellation = null;
        target.btnFeedBack = null;
        target.btnPunish = null;
        target.btnMoney = null;

        // Removing each listener drops the reference that the anonymous listener holds to the
        // activity, so a view that outlives the activity doesn't keep it alive.
        view2131361908.setOnClickListener(null);
        view2131361908 = null;
        view2131362201.setOnClickListener(null);
        view2131362201 = null;
        view2131362198.setOnClickListener(null);
        view2131362198 = null;
        view2131362207.setOnClickListener(null);
        view2131362207 = null;
        view2131362208.setOnClickListener(null);
        view2131362208 = null;
        view2131362210.setOnClickListener(null);
        view2131362210 = null;
        view2131362205.setOnClickListener(null);
        view2131362205 = null;
    }
}
