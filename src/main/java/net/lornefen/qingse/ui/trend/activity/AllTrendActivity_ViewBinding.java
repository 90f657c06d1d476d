/*
 * Binds AllTrendActivity's three annotated view fields to views found in its layout and clears
 * them again on unbind.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lornefen.qingse.widget.CommonToolbar;

public class AllTrendActivity_ViewBinding implements Unbinder {
    private AllTrendActivity target;

    public AllTrendActivity_ViewBinding(AllTrendActivity target) {
        // With no explicit root, the window's decor view is searched, so this must run after the
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AllTrendActivity_ViewBinding(AllTrendActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is absent or of another type. The
        // toolbar id comes from the com.aliyun.svideo R class, and the others come from the app's
        // own R.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllTrendActivity target = this.target;
        // A second unbind throws, so unbinding works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.refresh = null;
    }
}
