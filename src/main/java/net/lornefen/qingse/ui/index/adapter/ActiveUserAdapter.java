/*
 * Renders each IndexBean as a row showing nickname, locality and avatar. The chat button opens
 * MessageActivity for the bean's bind id, and both the avatar and the row open the user detail
 * screen by user id.
 */
package net.lornefen.qingse.ui.index.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.index.IndexBean;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.utils.ImageUtil;

public class ActiveUserAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {

    public ActiveUserAdapter(List<IndexBean> data) {
        super(R.layout.item_active_user, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexBean bean) {
        helper.setText(R.id.name, bean.getNickname());
        helper.setText(R.id.city, bean.getLocality());
        // The size string is handed to ImageUtil together with the avatar address.
        ImageUtil.loadImg(bean.getAvatar(), "!300X300", helper.getView(R.id.avatar));

        helper.getView(R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is passed as null.
                MessageActivity.start(mContext, bean.getBind_id(), null);
            }
        });

        helper.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the avatar tap to the row's listener, so both taps take the same path
                // to the detail screen.
                helper.itemView.performClick();
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUserDetailActivity.startById(mContext, bean.getUser_id());
            }
        });
    }
}
