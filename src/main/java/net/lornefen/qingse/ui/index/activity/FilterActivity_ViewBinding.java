/*
 * Butter Knife binder that fills FilterActivity's toolbar, province, recyclerView and submit
 * fields from the layout, and clears them again. The one-argument constructor searches from the
 * window's decor view. unbind nulls the fields, and a second call throws IllegalStateException.
 */
package net.lornefen.qingse.ui.index.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class FilterActivity_ViewBinding implements Unbinder {
    private FilterActivity target;

    public FilterActivity_ViewBinding(FilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FilterActivity_ViewBinding(FilterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change surfaces here and not later as a null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
        target.province = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.province, "field 'province'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.submit = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.submit, "field 'submit'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        // target doubles as the "still bound" flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.province = null;
        target.mRecyclerView = null;
        target.submit = null;
    }
}
