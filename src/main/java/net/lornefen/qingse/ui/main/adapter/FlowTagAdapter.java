/*
 * Adapts a list of strings for the XUI flow tag layout. For each tag it inflates flow_tag_layout
 * and writes the item's text into that layout's tag_text view.
 */
package net.lornefen.qingse.ui.main.adapter;

import android.content.Context;
import android.view.View;

import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

import net.lornefen.qingse.R;
import net.lornefen.qingse.widget.roundtextview.RoundTextView;

public class FlowTagAdapter extends BaseTagAdapter<String, RoundTextView> {
    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected RoundTextView newViewHolder(View view) {
        // The holder is the RoundTextView itself, so convert writes the text straight onto it.
        return view.findViewById(R.id.tag_text);
    }

    @Override
    protected void convert(RoundTextView holder, String item, int position) {
        holder.setText(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.flow_tag_layout;
    }
}
