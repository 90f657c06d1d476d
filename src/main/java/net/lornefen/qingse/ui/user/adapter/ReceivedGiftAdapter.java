/*
 * Lists received gifts with an icon, title and count. The icon is not loaded from a URL. It is
 * looked up as a drawable resource named after the gift id.
 */
package net.lornefen.qingse.ui.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.im.ReceivedGiftRespBean;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;

public class ReceivedGiftAdapter extends BaseQuickAdapter<ReceivedGiftRespBean,BaseViewHolder> {

    public ReceivedGiftAdapter(List<ReceivedGiftRespBean> data){
        super(R.layout.received_gift_item,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReceivedGiftRespBean item) {
        ImageView iv_gift = helper.getView(R.id.gift_iv);
        TextView giftName = helper.getView(R.id.giftName);
        TextView giftNumberTv = helper.getView(R.id.giftNum);

        // The resource name is built from the id. Example: id 5 looks up "gift_img_5", so every
        // gift id needs a matching drawable.
        int id = SystemUtil.getDrawableId(mContext,"gift_img_"+item.getId());
        ImageUtil.loadResImg(id,iv_gift);

        giftName.setText(item.getTitle());
        // Prefixes the count with "x". Example: num 3 shows "x3".
        giftNumberTv.setText("x"+item.getNum());


    }
}
