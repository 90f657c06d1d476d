/*
 * Feeds CommentLable items to a FlowTagLayout. Each tag is inflated from flow_tag_layout, and its
 * tag_text view is the holder that convert fills with the item's name.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.content.Context;
import android.view.View;

import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.evaluate.CommentLable;
import net.lornefen.qingse.widget.roundtextview.RoundTextView;

/**
 * Shows the evaluation labels of the rating screen as tags; each tag shows the label's name.
 */
public class CommentLikeAdapter extends BaseTagAdapter<CommentLable, RoundTextView> {
    public CommentLikeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RoundTextView newViewHolder(View view) {
        // The holder is the RoundTextView itself, so convert needs no wrapper class.
        return view.findViewById(R.id.tag_text);
    }

    @Override
    protected void convert(RoundTextView holder, CommentLable item, int position) {
        holder.setText(item.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.flow_tag_layout;
    }
}
