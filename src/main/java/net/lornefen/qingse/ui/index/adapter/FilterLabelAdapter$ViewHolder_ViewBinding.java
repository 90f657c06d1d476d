/*
 * Butter Knife binder for FilterLabelAdapter.ViewHolder: it finds the title TextView by id, and
 * unbind nulls it again. Calling unbind twice throws IllegalStateException.
 */
package net.lornefen.qingse.ui.index.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class FilterLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterLabelAdapter.ViewHolder target;

    public FilterLabelAdapter$ViewHolder_ViewBinding(FilterLabelAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterLabelAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
