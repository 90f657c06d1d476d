/*
 * ButterKnife-style binding for the ID-card screen: it looks up each annotated view by ID under a
 * root view and stores it in the activity's fields. It also attaches a debouncing click listener
 * on the submit button that calls authenticationSubmit. unbind clears the fields and the listener,
 * and it may run only once.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class AuthenticationCardActivity_ViewBinding implements Unbinder {
    private AuthenticationCardActivity target;

    /**
     * Kept so unbind can detach the click listener from the submit button.
     */
    private View submitView;

    public AuthenticationCardActivity_ViewBinding(AuthenticationCardActivity target) {
        // With no root view given, the activity window's decor view is searched, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public AuthenticationCardActivity_ViewBinding(AuthenticationCardActivity target, View source) {
        this.target = target;

        // The toolbar ID comes from a different R class than the other views. Each lookup throws
        // if the view is missing or has a different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
        target.idCard1 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_authentication_card_1, "field 'idCard1'", ImageView.class);
        target.idCard2 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_authentication_card_2, "field 'idCard2'", ImageView.class);
        target.idCard3 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_authentication_card_3, "field 'idCard3'", ImageView.class);
        target.idCardIcon1 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_authentication_card_icon1, "field 'idCardIcon1'", ImageView.class);
        target.idCardIcon2 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_authentication_card_icon2, "field 'idCardIcon2'", ImageView.class);
        target.idCardIcon3 = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.iv_id_authentication_card_icon3, "field 'idCardIcon3'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_real_authentication_submit, "method 'authenticationSubmit'");
        submitView = view;
        // The debouncing listener drops rapid repeat taps, so one tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.authenticationSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        AuthenticationCardActivity target = this.target;
        // A second unbind call throws instead of clearing nulls again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.idCard1 = null;
        target.idCard2 = null;
        target.idCard3 = null;
        target.idCardIcon1 = null;
        target.idCardIcon2 = null;
        target.idCardIcon3 = null;

        // Removing the listener stops later taps from reaching the activity after it has been
        // unbound.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
