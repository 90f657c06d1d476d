/*
 * Connects ModifyInfoActivity's profile fields to views under a root and routes nine tap targets
 * to its handlers. These cover starting and clearing nickname and introduction input, picking
 * birthday, area, height and weight, and saving. Each tapped view is held in its own field so
 * unbind can remove its listener after the activity's fields are cleared. The constructor must run
 * before the activity reads any bound field, and unbind reverses every assignment once.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.CornerImageView;

public class ModifyInfoActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the bindings as already cleared.
     */
    private ModifyInfoActivity target;

    /**
     * These are the views that carry a click listener, kept so unbind can detach each one. The
     * save view has no field on the activity, so its field here is its only reference.
     */
    private View view7f0a030e;
    private View view7f0a030d;
    private View view7f0a030b;
    private View view7f0a030a;
    private View view7f0a0647;
    private View view7f0a064b;
    private View view7f0a0649;
    private View view7f0a064c;
    private View view7f0a04f2;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public ModifyInfoActivity_ViewBinding(final ModifyInfoActivity target, View root) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id and casts the view. It fails with an exception
        // quoting the field name when the id is missing or the view has another type.
        target.mAvatar = (CornerImageView) Utils.findRequiredViewAsType(root, R.id.iv_modify_avatar, "field 'mAvatar'", CornerImageView.class);
        target.icBack = (ImageView) Utils.findRequiredViewAsType(root, R.id.ic_back, "field 'icBack'", ImageView.class);
        target.mStatus = (ImageView) Utils.findRequiredViewAsType(root, R.id.iv_modify_avatar_status, "field 'mStatus'", ImageView.class);
        target.mNickname = (EditText) Utils.findRequiredViewAsType(root, R.id.et_modify_nickname, "field 'mNickname'", EditText.class);
        // A view that is both a field and a click target is found once with findRequiredView, and
        // castView types that same instance for the field. The listener is attached to that
        // instance.
        view = Utils.findRequiredView(root, R.id.iv_modify_nick_start, "field 'mNickStart' and method 'startInputNick'");
        target.mNickStart = (ImageView) Utils.castView(view, R.id.iv_modify_nick_start, "field 'mNickStart'", ImageView.class);
        view7f0a030e = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startInputNick();
            }
        });
        view = Utils.findRequiredView(root, R.id.iv_modify_nick_clear, "field 'mNickClear' and method 'clearNick'");
        target.mNickClear = (ImageView) Utils.castView(view, R.id.iv_modify_nick_clear, "field 'mNickClear'", ImageView.class);
        view7f0a030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clearNick();
            }
        });
        // The label FlowTagLayout from the xui library is bound like any other typed field.
        target.flowTagLayout = (FlowTagLayout) Utils.findRequiredViewAsType(root, R.id.tfl_modify_label, "field 'flowTagLayout'", FlowTagLayout.class);
        // Assigned as a plain View with no type check, unlike the typed lookups around it.
        target.tflLabelLy = Utils.findRequiredView(root, R.id.tfl_label_ly, "field 'tflLabelLy'");
        target.mIntroduction = (EditText) Utils.findRequiredViewAsType(root, R.id.et_modify_introduction, "field 'mIntroduction'", EditText.class);
        // The introduction pair follows the nickname pattern: one lookup feeds both the field and
        // the listener for startInputIntroduction and clearIntroduction.
        view = Utils.findRequiredView(root, R.id.iv_modify_introduction_start, "field 'mIntroductionStart' and method 'startInputIntroduction'");
        target.mIntroductionStart = (ImageView) Utils.castView(view, R.id.iv_modify_introduction_start, "field 'mIntroductionStart'", ImageView.class);
        view7f0a030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startInputIntroduction();
            }
        });
        view = Utils.findRequiredView(root, R.id.iv_modify_introduction_clear, "field 'mIntroductionClear' and method 'clearIntroduction'");
        target.mIntroductionClear = (ImageView) Utils.castView(view, R.id.iv_modify_introduction_clear, "field 'mIntroductionClear'", ImageView.class);
        view7f0a030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clearIntroduction();
            }
        });
        // Birthday, location, height and weight are TextViews whose taps call selectBirthday,
        // selectArea, selectHeight and selectWeight. Constellation, bound between them, gets no
        // listener.
        view = Utils.findRequiredView(root, R.id.tv_modify_birthday, "field 'mBirthday' and method 'selectBirthday'");
        target.mBirthday = (TextView) Utils.castView(view, R.id.tv_modify_birthday, "field 'mBirthday'", TextView.class);
        view7f0a0647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectBirthday();
            }
        });
        target.mConstellation = (TextView) Utils.findRequiredViewAsType(root, R.id.tv_modify_constellation, "field 'mConstellation'", TextView.class);
        view = Utils.findRequiredView(root, R.id.tv_modify_location, "field 'mLocation' and method 'selectArea'");
        target.mLocation = (TextView) Utils.castView(view, R.id.tv_modify_location, "field 'mLocation'", TextView.class);
        view7f0a064b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectArea();
            }
        });
        view = Utils.findRequiredView(root, R.id.tv_modify_height, "field 'mHeight' and method 'selectHeight'");
        target.mHeight = (TextView) Utils.castView(view, R.id.tv_modify_height, "field 'mHeight'", TextView.class);
        view7f0a0649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectHeight();
            }
        });
        view = Utils.findRequiredView(root, R.id.tv_modify_weight, "field 'mWeight' and method 'selectWeight'");
        target.mWeight = (TextView) Utils.castView(view, R.id.tv_modify_weight, "field 'mWeight'", TextView.class);
        view7f0a064c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectWeight();
            }
        });
        target.mLableTitle = (TextView) Utils.findRequiredViewAsType(root, R.id.tv_modify_label, "field 'mLableTitle'", TextView.class);
        // save_info is bound only as a click target, so the activity holds no field for it and
        // calling saveInfoBtn is its only effect.
        view = Utils.findRequiredView(root, R.id.save_info, "method 'saveInfoBtn'");
        view7f0a04f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.saveInfoBtn();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyInfoActivity target = this.target;
        // Calling unbind twice throws IllegalStateException. The target is nulled right after this
        // check, before any field is cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields releases the activity's hold on its views, and activity code that
        // reads them after unbind sees null.
        target.mAvatar = null;
        target.icBack = null;
        target.mStatus = null;
        target.mNickname = null;
        target.mNickStart = null;
        target.mNickClear = null;
        target.flowTagLayout = null;
        target.tflLabelLy = null;
        target.mIntroduction = null;
        target.mIntroductionStart = null;
        target.mIntroductionClear = null;
        target.mBirthday = null;
        target.mConstellation = null;
        target.mLocation = null;
        target.mHeight = null;
        target.mWeight = null;
        target.mLableTitle = null;

        // Listeners are detached from the stored views rather than through the activity, because
        // its fields were nulled above. This also releases each listener's hold on the target.
        view7f0a030e.setOnClickListener(null);
        view7f0a030e = null;
        view7f0a030d.setOnClickListener(null);
        view7f0a030d = null;
        view7f0a030b.setOnClickListener(null);
        view7f0a030b = null;
        view7f0a030a.setOnClickListener(null);
        view7f0a030a = null;
        view7f0a0647.setOnClickListener(null);
        view7f0a0647 = null;
        view7f0a064b.setOnClickListener(null);
        view7f0a064b = null;
        view7f0a0649.setOnClickListener(null);
        view7f0a0649 = null;
        view7f0a064c.setOnClickListener(null);
        view7f0a064c = null;
        view7f0a04f2.setOnClickListener(null);
        view7f0a04f2 = null;
    }
}
