/*
 * Binds RecordInfoActivity's sixteen view fields and routes help-text taps to its onclick method,
 * in the ButterKnife manner. Each view is a required lookup, so a missing id or a wrong type fails
 * during binding. The help view is stored in a field of its own so that unbind can detach its
 * listener as well as clear the activity's fields.
 */
package net.lornefen.qingse.ui.funds.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.R;

import net.lornefen.qingse.widget.CommonToolbar;
import net.lornefen.qingse.widget.CornerImageView;

public class RecordInfoActivity_ViewBinding implements Unbinder
{
    private RecordInfoActivity target;

    /**
     * Keeps the help view so that unbind can remove the click listener set on it.
     */
    private View view7f0a068a;

    /**
     * Uses the activity's decor view as the root for every lookup.
     */
    public RecordInfoActivity_ViewBinding(RecordInfoActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listener can call back into it.
     */
    public RecordInfoActivity_ViewBinding(final RecordInfoActivity target, View source)
    {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolbar.class);
        target.header = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.ll_record_info_header, "field 'header'", LinearLayout.class);
        target.avatar = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.civ_record_info_avatar, "field 'avatar'", CornerImageView.class);
        target.name = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_name, "field 'name'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_id, "field 'id'", TextView.class);
        target.recordId = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_record_id, "field 'recordId'", TextView.class);
        target.changeType = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_genre, "field 'changeType'", TextView.class);
        target.recordType = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_type, "field 'recordType'", TextView.class);
        target.recordMoney = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_money, "field 'recordMoney'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.ll_record_info_number, "field 'number'", LinearLayout.class);
        target.description = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_description, "field 'description'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_count, "field 'count'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_time, "field 'time'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.ll_record_info_content, "field 'contentView'", LinearLayout.class);
        target.content = Utils.findRequiredViewAsType(source, net.lornefen.qingse.R.id.tv_record_info_content, "field 'content'", TextView.class);
        // The help view is looked up once and serves both as the help field and as the click
        // target; castView checks that it is a TextView.
        view = Utils.findRequiredView(source, net.lornefen.qingse.R.id.tv_record_info_help, "field 'help' and method 'onclick'");
        target.help = Utils.castView(view, net.lornefen.qingse.R.id.tv_record_info_help, "field 'help'", TextView.class);
        view7f0a068a = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that come in quick
        // succession, so a fast double tap makes one onclick call.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onclick(clicked);
            }
        });
    }

    /**
     * Can run only once; a second call throws because target has already been cleared.
     */
    @Override
    public void unbind()
    {
        RecordInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.header = null;
        target.avatar = null;
        target.name = null;
        target.id = null;
        target.recordId = null;
        target.changeType = null;
        target.recordType = null;
        target.recordMoney = null;
        target.number = null;
        target.description = null;
        target.count = null;
        target.time = null;
        target.contentView = null;
        target.content = null;
        target.help = null;

        // Detaching the listener stops the help view from keeping a reference to the activity
        // after unbinding.
        view7f0a068a.setOnClickListener(null);
        view7f0a068a = null;
    }
}
