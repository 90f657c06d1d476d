/*
 * ButterKnife-style binding for the background picker: it finds the toolbar and the grid by ID
 * under a root view and assigns them to the activity. unbind nulls those fields once and throws if
 * called again.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class BackgroundActivity_ViewBinding implements Unbinder {
    private BackgroundActivity target;

    public BackgroundActivity_ViewBinding(BackgroundActivity target) {
        // The decor view is searched, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public BackgroundActivity_ViewBinding(BackgroundActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
        target.rvBackgrounds = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.rv_backgrounds, "field 'rvBackgrounds'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BackgroundActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.rvBackgrounds = null;
    }
}
