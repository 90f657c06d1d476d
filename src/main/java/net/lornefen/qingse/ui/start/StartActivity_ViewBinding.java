package net.lornefen.qingse.ui.start;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

/**
 * Binds StartActivity's three text buttons and sends each one's clicks to target.onclick with the
 * clicked view, which then dispatches by id. Each view must exist in the layout, or
 * findRequiredView fails while binding. Every listener is a debouncing one, so a quick second tap
 * is ignored. unbind clears the fields and listeners and may run only once.
 */
public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    /**
     * The three bound views are kept so unbind can remove their click listeners.
     */
    private View startView;
    private View secretView;
    private View protocolView;

    public StartActivity_ViewBinding(StartActivity activity) {
        // Binds against the window's decor view, so the activity's content must already be set
        // when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.start_to_login, "field 'btnStart' and method 'onclick'");
        target.btnStart = Utils.castView(view, R.id.start_to_login, "field 'btnStart'", TextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_btn_secret, "field 'btnSecret' and method 'onclick'");
        target.btnSecret = Utils.castView(view, R.id.start_btn_secret, "field 'btnSecret'", TextView.class);
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_btn_protocol, "field 'btnProtocol' and method 'onclick'");
        target.btnProtocol = Utils.castView(view, R.id.start_btn_protocol, "field 'btnProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnStart = null;
        target.btnSecret = null;
        target.btnProtocol = null;

        // Detaches each listener before dropping the reference, so the views stop calling back
        // into the activity.
        startView.setOnClickListener(null);
        startView = null;
        secretView.setOnClickListener(null);
        secretView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
