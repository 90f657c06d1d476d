/*
 * Binds each string of the list into the info_text view of small_label_layout.
 */
package net.lornefen.qingse.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;

public class SmallLabelAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    /**
     * The raw List must hold Strings, because convert receives each element as one.
     */
    public SmallLabelAdapter(List data) {
        super(R.layout.small_label_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.info_text,item);
    }
}
