/*
 * Binder for NewShareActivity. It assigns the six view fields and wires the back and invite views
 * to backLL and the no-argument share. It keeps those two views so unbind can remove their
 * listeners.
 */
package net.lornefen.qingse.ui.system.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class NewShareActivity_ViewBinding implements Unbinder {
    private NewShareActivity target;

    /**
     * Kept only so unbind can clear this view's click listener.
     */
    private View backView;
    private View inviteView;

    public NewShareActivity_ViewBinding(NewShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewShareActivity_ViewBinding(NewShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing. castView then checks the type before the
        // field is set.
        view = Utils.findRequiredView(source, R.id.ib_new_share_back, "field 'mIbshareBack' and method 'backLL'");
        target.mIbshareBack = Utils.castView(view, R.id.ib_new_share_back, "field 'mIbshareBack'", ImageButton.class);
        backView = view;
        // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so one
        // tap cannot run finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backLL();
            }
        });
        target.mTvShareSule = Utils.findRequiredViewAsType(source, R.id.tv_new_share_rule, "field 'mTvShareSule'", TextView.class);
        target.mTvShareInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_share_invite_num, "field 'mTvShareInviteNum'", TextView.class);
        target.mTvShareSum = Utils.findRequiredViewAsType(source, R.id.tv_share_invite_sum, "field 'mTvShareSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share_invite, "field 'mBtnShareInvite' and method 'share'");
        target.mBtnShareInvite = Utils.castView(view, R.id.tv_share_invite, "field 'mBtnShareInvite'", TextView.class);
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls the no-argument share overload, which only shows the share dialog.
                target.share();
            }
        });
        target.shareTaskList = Utils.findRequiredViewAsType(source, R.id.lv_share_task, "field 'shareTaskList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewShareActivity target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbshareBack = null;
        target.mTvShareSule = null;
        target.mTvShareInviteNum = null;
        target.mTvShareSum = null;
        target.mBtnShareInvite = null;
        target.shareTaskList = null;

        // Listeners are removed as well, so the views no longer call into the activity after
        // unbind.
        backView.setOnClickListener(null);
        backView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
