/*
 * Binds RechargeActivity's four view fields from a root view in the ButterKnife manner and clears
 * them again on unbind. Each lookup is required, so a missing id or a wrong view type fails while
 * binding rather than later.
 */
package net.lornefen.qingse.ui.funds.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;

public class RechargeActivity_ViewBinding implements Unbinder
{
    private RechargeActivity target;

    /**
     * Uses the activity's decor view as the root for all lookups.
     */
    public RechargeActivity_ViewBinding(RechargeActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(RechargeActivity target, View source)
    {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
        target.overage = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_recharge_overage, "field 'overage'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.rv_recharge, "field 'recyclerView'", RecyclerView.class);
        target.tvArrive = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_recharge_arrive, "field 'tvArrive'", TextView.class);
    }

    /**
     * Can run only once; a second call throws because target is already null.
     */
    @Override
    public void unbind()
    {
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.overage = null;
        target.recyclerView = null;
        target.tvArrive = null;
    }
}
