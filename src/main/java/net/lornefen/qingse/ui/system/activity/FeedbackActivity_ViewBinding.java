/*
 * Binder that finds the three views FeedbackActivity needs and assigns them to its fields, then
 * clears those fields in unbind. Each lookup uses findRequiredViewAsType, which fails if the id is
 * absent or the view has another type.
 */
package net.lornefen.qingse.ui.system.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;
import com.google.android.material.textfield.TextInputEditText;

import net.lornefen.qingse.widget.CommonToolbar;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
        target.editText = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.et_feedback_content, "field 'editText'", TextInputEditText.class);
        target.submit = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_feedback_submit, "field 'submit'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // Unbinding works once; a second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.editText = null;
        target.submit = null;
    }
}
