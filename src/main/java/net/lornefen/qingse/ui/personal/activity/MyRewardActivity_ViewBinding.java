/*
 * Binds MyRewardActivity's back, transfer and withdraw views plus its money and count texts, and
 * sends taps on the three action views to the single onclick handler. Each listener passes the
 * tapped view along, so onclick tells the actions apart by view id. unbind clears all five fields
 * and the three listeners, and it may run only once.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lornefen.qingse.R;

public class MyRewardActivity_ViewBinding implements Unbinder {
    private MyRewardActivity target;

    /**
     * The tapped views are kept so unbind can remove their listeners after the activity's fields
     * are nulled.
     */
    private View view7f0a0325;
    private View view7f0a069e;
    private View view7f0a069f;

    /**
     * Defaults the root to the window's decor view, so the activity's layout must be set before
     * this runs.
     */
    public MyRewardActivity_ViewBinding(MyRewardActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public MyRewardActivity_ViewBinding(final MyRewardActivity target, View root) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. castView then types the same view for
        // backView, so the field and the listener share one instance.
        view = Utils.findRequiredView(root, R.id.iv_reward_back, "field 'backView' and method 'onclick'");
        target.backView = (ImageView) Utils.castView(view, R.id.iv_reward_back, "field 'backView'", ImageView.class);
        view7f0a0325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        // moneyView and countView are display-only and get no listener.
        target.moneyView = (TextView) Utils.findRequiredViewAsType(root, R.id.tv_reward_money, "field 'moneyView'", TextView.class);
        view = Utils.findRequiredView(root, R.id.tv_reward_transfer, "field 'transferView' and method 'onclick'");
        target.transferView = (TextView) Utils.castView(view, R.id.tv_reward_transfer, "field 'transferView'", TextView.class);
        view7f0a069e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(root, R.id.tv_reward_withdraw, "field 'withdrawView' and method 'onclick'");
        target.withdrawView = (TextView) Utils.castView(view, R.id.tv_reward_withdraw, "field 'withdrawView'", TextView.class);
        view7f0a069f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.countView = (TextView) Utils.findRequiredViewAsType(root, R.id.tv_reward_count, "field 'countView'", TextView.class);
    }

    @Override
    public void unbind() {
        MyRewardActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backView = null;
        target.moneyView = null;
        target.transferView = null;
        target.withdrawView = null;
        target.countView = null;

        view7f0a0325.setOnClickListener(null);
        view7f0a0325 = null;
        view7f0a069e.setOnClickListener(null);
        view7f0a069e = null;
        view7f0a069f.setOnClickListener(null);
        view7f0a069f = null;
    }
}
