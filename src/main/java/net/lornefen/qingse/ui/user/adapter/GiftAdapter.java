/*
 * Shows each GiftBean as an image in gift_item_layout. convert passes the bean's image path with
 * "!100X100" to ImageUtil.loadAvatar, which fills the CornerImageView.
 */
package net.lornefen.qingse.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.user.GiftBean;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.widget.CornerImageView;

public class GiftAdapter extends BaseQuickAdapter<GiftBean,BaseViewHolder> {



    /**
     * The raw List is handed to BaseQuickAdapter unchanged and must hold GiftBean entries, because
     * convert receives each one as a GiftBean.
     */
    public GiftAdapter(List data) {
        super(R.layout.gift_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        CornerImageView cornerImageView = helper.getView(R.id.giftImg);
        ImageUtil.loadAvatar(item.getImg(),"!100X100",cornerImageView);
    }
}
