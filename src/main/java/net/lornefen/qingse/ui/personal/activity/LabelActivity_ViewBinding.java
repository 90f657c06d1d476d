/*
 * Assigns LabelActivity's label RecyclerView to mRecyclerView and sends taps on the save view
 * through a debouncing listener to save(). The one-argument constructor searches the window's
 * decor view.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class LabelActivity_ViewBinding implements Unbinder {
    private LabelActivity target;

    private View view7f0a04f1;

    public LabelActivity_ViewBinding(LabelActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public LabelActivity_ViewBinding(LabelActivity target, View root) {
        this.target = target;

        View view;
        target.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(root, R.id.rv_labels, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(root, R.id.save, "method 'save'");
        view7f0a04f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        LabelActivity target = this.target;
        // unbind may run only once. It drops the target, the list field and the save listener, and
        // a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        view7f0a04f1.setOnClickListener(null);
        view7f0a04f1 = null;
    }
}
