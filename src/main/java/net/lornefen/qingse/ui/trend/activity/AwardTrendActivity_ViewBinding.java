/*
 * Looks up AwardTrendActivity's five bound views in a given root, assigns them to its fields, and
 * sets them to null again on unbind.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class AwardTrendActivity_ViewBinding implements Unbinder {
    private AwardTrendActivity target;

    public AwardTrendActivity_ViewBinding(AwardTrendActivity target) {
        // Defaults the search root to the window's decor view, which holds the content only after
        // the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AwardTrendActivity_ViewBinding(AwardTrendActivity target, View source) {
        this.target = target;

        // The toolbar id is taken from the com.aliyun.svideo R class imported here, while the
        // other four use the app's fully named R. A missing view or a view of the wrong type
        // throws an exception naming the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
        target.mOverage = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_trend_award_overage, "field 'mOverage'", TextView.class);
        target.mRecharge = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_trend_award_recharge, "field 'mRecharge'", TextView.class);
        target.mAward = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_trend_award, "field 'mAward'", TextView.class);
        target.mAwardGifts = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.rv_award_gift, "field 'mAwardGifts'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AwardTrendActivity target = this.target;
        // Unbinding twice throws. The target reference is dropped before the fields are cleared,
        // so the binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mOverage = null;
        target.mRecharge = null;
        target.mAward = null;
        target.mAwardGifts = null;
    }
}
