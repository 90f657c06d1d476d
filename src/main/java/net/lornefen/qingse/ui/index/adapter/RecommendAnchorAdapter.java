/*
 * Fills a grid item with an anchor's nickname, price and avatar, drawn with rounded corners.
 * Tapping the avatar opens AnchorDetailActivity for the bean's user id.
 */
package net.lornefen.qingse.ui.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.index.IndexBean;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;

public class RecommendAnchorAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {

    public RecommendAnchorAdapter(List data) {
        super(R.layout.recommend_anchor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexBean bean) {
        holder.setText(R.id.userName, bean.getNickname());
        holder.setText(R.id.price, bean.getPrice());
        ImageView avatar = holder.getView(R.id.avatar);
        // dp2px turns 4 dp into pixels for the corner radius, so the rounding looks the same
        // across screen densities.
        ImageUtil.loadRoundedCornersImg(bean.getAvatar(), "!336X400", SystemUtil.dp2px(4), avatar);
        avatar.setOnClickListener(view -> AnchorDetailActivity.startById(mContext, bean.getUser_id()));
    }

}
