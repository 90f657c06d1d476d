/*
 * Binds gifts into item_send_gift cells and marks the one whose id matches selectGiftId with a
 * background; every other cell gets a transparent one. setSelectGiftId only stores the id, so the
 * caller must refresh the list for the mark to move.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;

/**
 * One page of the gift picker. The gift whose id was last given to setSelectGiftId is
 * highlighted; GiftSelectLayout gives the same id to every page, so one gift is marked in all.
 */
public class GiftItemAdapter extends BaseQuickAdapter<GiftRespBean, BaseViewHolder> {

    private String selectGiftId;

    public GiftItemAdapter(List<GiftRespBean> data) {
        super(R.layout.item_send_gift, data);
    }

    public void setSelectGiftId(String id) {
        // Only stored; cells already drawn keep their old background until they are bound again.
        selectGiftId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRespBean item) {
        // Both branches set the background because recycled cells keep the background of the gift
        // they showed before. With no selection (null), no gift with a non-null id matches.
        if (TextUtils.equals(selectGiftId, item.getId())) {
            helper.itemView.setBackgroundResource(R.drawable.bg_shape_send_gift);
        } else {
            helper.itemView.setBackgroundResource(android.R.color.transparent);
        }
        // The image is looked up by the drawable name "gift_img_" plus the gift id, as in
        // SendGiftAdapter.
        ImageView pic = helper.getView(R.id.iv_gift_img);
        ImageUtil.loadResImg(SystemUtil.getDrawableId(helper.itemView.getContext(), "gift_img_" + item.getId()), pic);
        helper.setText(R.id.tv_gift_name, item.getTitle());
        helper.setText(R.id.tv_gift_price, item.getPrice());
    }
}
