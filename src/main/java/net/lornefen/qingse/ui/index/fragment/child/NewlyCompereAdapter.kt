/*
 * Binds each IndexBean to a grid cell showing nickname, price and a rounded avatar, and opens
 * AnchorDetailActivity for that bean's user_id when the cell or its avatar is tapped.
 */
package net.lornefen.qingse.ui.index.fragment.child

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding3.view.clicks

import net.lornefen.qingse.R
import net.lornefen.qingse.model.bean.index.IndexBean
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity
import net.lornefen.qingse.utils.ImageUtil
import net.lornefen.qingse.utils.SystemUtil

/**
 * 最新主播适配器
 */
class NewlyCompereAdapter(layoutId: Int) : BaseQuickAdapter<IndexBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, bean: IndexBean) {
        holder.setText(R.id.name, bean.nickname)
        holder.setText(R.id.price, bean.price)
        // The corner radius is 4 dp converted to pixels before loading, so it scales with screen
        // density.
        ImageUtil.loadRoundedCornersImg(bean.avatar,"!336X512", SystemUtil.dp2px(4f), holder.getView(R.id.avatar))
        // The avatar and the whole cell both lead to the same detail screen.
        holder.getView<View>(R.id.avatar).clicks().subscribe { AnchorDetailActivity.startById(mContext, bean.user_id) }
        holder.itemView.clicks().subscribe { AnchorDetailActivity.startById(mContext, bean.user_id) }
    }
}
