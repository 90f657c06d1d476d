/*
 * Shows each IntimateBean's head image in rank_item_layout. convert passes the path with
 * "!100X100" to ImageUtil.loadAvatar for the CornerImageView.
 */
package net.lornefen.qingse.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.member.IntimateBean;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.widget.CornerImageView;

public class RankAdapter extends BaseQuickAdapter<IntimateBean,BaseViewHolder> {


    /**
     * The raw List goes straight to BaseQuickAdapter and must contain IntimateBean items.
     */
    public RankAdapter(List data) {
        super(R.layout.rank_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntimateBean item) {
        CornerImageView cornerImageView = helper.getView(R.id.cornerImageView);
        ImageUtil.loadAvatar(item.getHead_img(),"!100X100",cornerImageView);
    }
}
