/*
 * Fills a grid cell from an IndexBean with nickname, city and a rounded avatar, and opens
 * CommonUserDetailActivity for the bean's user_id when either the avatar or the whole cell is
 * tapped.
 */
package net.lornefen.qingse.ui.index.fragment.child

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding3.view.clicks

import net.lornefen.qingse.R
import net.lornefen.qingse.model.bean.index.IndexBean
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity
import net.lornefen.qingse.utils.ImageUtil
import net.lornefen.qingse.utils.SystemUtil

/**
 * 最新用户适配器
 */
class NewlyUserAdapter(layoutId: Int) : BaseQuickAdapter<IndexBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, bean: IndexBean) {
        holder.setText(R.id.name, bean.nickname)
        holder.setText(R.id.city, bean.city)
        // This uses a different suffix string from the anchor list, with a 4 dp corner radius
        // converted to pixels.
        ImageUtil.loadRoundedCornersImg(bean.avatar,"!300X300", SystemUtil.dp2px(4f), holder.getView(R.id.avatar))
        holder.getView<View>(R.id.avatar).clicks().subscribe {
            CommonUserDetailActivity.startById(mContext,bean.user_id)
        }
        holder.itemView.clicks().subscribe {
            CommonUserDetailActivity.startById(mContext,bean.user_id)
        }
    }
}
