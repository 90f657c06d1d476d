/*
 * Connects ShootVideoActivity's start button, timer text, code text and preview surface to its
 * layout, and sends start-button clicks to the activity's onclick. unbind clears those four fields
 * and the listener once; a second call throws.
 */
package net.lornefen.qingse.ui.user.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class ShootVideoActivity_ViewBinding implements Unbinder {
    private ShootVideoActivity target;

    /**
     * Keeps the start button so unbind can remove its listener.
     */
    private View view2131361939;

    public ShootVideoActivity_ViewBinding(ShootVideoActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShootVideoActivity_ViewBinding(final ShootVideoActivity target, View source) {
        this.target = target;

        View view;
        // Found once as a View so one object serves the field, the listener and the kept view; a
        // missing id throws with this description.
        view = Utils.findRequiredView(source, R.id.ib_shoot_start, "field 'startButton' and method 'onclick'");
        target.startButton = Utils.castView(view, R.id.ib_shoot_start, "field 'startButton'", ImageButton.class);
        view2131361939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.timerView = Utils.findRequiredViewAsType(source, R.id.tv_shoot_time, "field 'timerView'", TextView.class);
        target.codeView = Utils.findRequiredViewAsType(source, R.id.tv_shoot_code, "field 'codeView'", TextView.class);
        target.previewSurface = Utils.findRequiredViewAsType(source, R.id.surface_shoot_preview, "field 'previewSurface'", SurfaceView.class);
    }

    @Override
    public void unbind() {
        ShootVideoActivity target = this.target;
        // Nulling target first makes a second unbind fail this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startButton = null;
        target.timerView = null;
        target.codeView = null;
        target.previewSurface = null;

        view2131361939.setOnClickListener(null);
        view2131361939 = null;
    }
}
