/*
 * Binds FollowFragment's refresh layout and recycler view from the source view, and sends clicks
 * on the search view to target.search through a debouncing listener. unbind undoes all of this
 * once; a second call throws.
 */
package net.lornefen.qingse.ui.relation.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lornefen.qingse.R;

public class FollowFragment_ViewBinding implements Unbinder {
    private FollowFragment target;

    /**
     * Kept so unbind can detach the click listener from the search view.
     */
    private View view7f0a0502;

    public FollowFragment_ViewBinding(final FollowFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search, "method 'search'");
        view7f0a0502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        FollowFragment target = this.target;
        // A null target means unbind has already run, so a repeated call fails loudly instead of
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        view7f0a0502.setOnClickListener(null);
        view7f0a0502 = null;
    }
}
