/*
 * Binds the fragment's RecyclerView field to the videoRecyclerView view found in the given root,
 * and unbind sets that field back to null.
 */
package net.lornefen.qingse.ui.user.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class DetailVideoFragment_ViewBinding implements Unbinder {
    private DetailVideoFragment target;

    public DetailVideoFragment_ViewBinding(DetailVideoFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DetailVideoFragment target = this.target;
        // A second unbind call lands here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
