/*
 * Shows a ranked list of anchors in a pull-to-refresh RecyclerView and lets the user start a paid
 * video chat from a row. The presenter delivers rows through showContent, which replaces the
 * adapter's data. Tapping a row's chat icon stores that row in current and price and asks the
 * presenter whether a chat is allowed; the answer comes back through canAVChat. canAVChat reads
 * current with !!, so it relies on that click having happened first. Tapping the avatar or the row
 * opens the anchor's detail page instead.
 */
package net.lornefen.qingse.ui.index.fragment.child

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.base_recycler_view.view.*
import net.lornefen.qingse.R
import net.lornefen.qingse.base.BaseFragment
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration
import net.lornefen.qingse.model.bean.main.RankBean
import net.lornefen.qingse.model.bean.user.CheckImBean
import net.lornefen.qingse.model.preferences.Preferences
import net.lornefen.qingse.presenter.RankPresenter
import net.lornefen.qingse.presenter.contract.RankContract
import net.lornefen.qingse.ui.funds.activity.RechargeActivity
import net.lornefen.qingse.ui.im.activity.AVChatActivity
import net.lornefen.qingse.ui.system.activity.ShareActivity
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity
import net.lornefen.qingse.utils.ImageUtil
import net.lornefen.qingse.utils.SystemUtil
import net.lornefen.qingse.utils.ToastUtil
import net.lornefen.qingse.widget.CornerImageView

class RankFragment : BaseFragment<RankPresenter>(), RankContract.View {

    companion object {
        @JvmStatic
        fun newInstance(position: Int): RankFragment {
            val bundle = Bundle().apply {
                putInt("position", position)
            }
            return RankFragment().apply {
                arguments = bundle
            }
        }
    }

    private val adapter: RankAdapter by lazy {
        RankAdapter(R.layout.item_rank)
    }

    /**
     * Set only by the chat-icon click handler. canAVChat dereferences it with !! to build the
     * call.
     */
    var current: RankBean? = null

    /**
     * Interpolated into the tariff dialog's per-minute rate text. The chat-icon click sets it from
     * the tapped row.
     */
    var price = ""

    override fun showContent(data: List<RankBean>) {
        adapter.setNewData(data)
    }

    override fun showMoreContent(data: List<RankBean>) {

    }

    /**
     * Branches on the result code. 200 allows the chat, 330 opens the recharge-or-share dialog,
     * and any other code only toasts the server's msg.
     */
    override fun canAVChat(bean: CheckImBean) {
        if(bean.code == 200) {
            // Each allowed chat first shows the tariff dialog until the avchatTip flag has been
            // saved as true. The positive and neutral buttons both start the call, and only the
            // neutral one also saves the flag; the negative button just closes the dialog.
            if(!Preferences.getBoolean("avchatTip")) {
                val builder = AlertDialog.Builder(mContext).apply {
                    setTitle("资费说明")
                    setMessage("视频聊天计费标准为${price}豆/分钟,不足一分钟按一分钟计算")
                    setPositiveButton("知道了") { di, _ ->
                        di.dismiss()
                        // Passes the stored row's head_img with the same "!100X100" size suffix
                        // that the list uses for avatars.
                        AVChatActivity.start(mContext, current!!.bind_id, current!!.nickname,
                                ImageUtil.getImageBySize(current!!.head_img, "!100X100"), bean.data.isFollowed,1)
                    }
                    setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    setNeutralButton("不再提醒") { di, _ ->
                        di.dismiss()
                        Preferences.saveBoolean("avchatTip", true)
                        AVChatActivity.start(mContext, current!!.bind_id, current!!.nickname,
                                ImageUtil.getImageBySize(current!!.head_img, "!100X100"), bean.data.isFollowed,1)
                    }
                    // Stops the back key or an outside tap from closing the dialog, so one of the
                    // three buttons has to decide.
                    setCancelable(false)
                }
                builder.show()
            } else {
                AVChatActivity.start(mContext, current!!.bind_id, current!!.nickname,
                        ImageUtil.getImageBySize(current!!.head_img, "!100X100"), bean.data.isFollowed,1)
            }
        }else if(bean.code == 330){
            val builder = AlertDialog.Builder(mContext).apply {
                setTitle("余额不足")
                setMessage("为了保证正常的使用视频功能，请进行充值或点击分享赚钱查看相关活动")
                setNeutralButton("分享赚钱") { dialog,_ ->
                    dialog.dismiss()
                    startActivity(Intent(mContext,ShareActivity::class.java))
                }
                setPositiveButton("去充值") { dialog, _ ->
                    dialog.dismiss()
                    RechargeActivity.rechargeNormal(mContext)
                }
                setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
            }
            builder.show()
        }else{
            ToastUtil.shortShow(bean.msg)
        }
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        // Fires the refresh listener set up in initView, so the first load goes through the same
        // getData call as a manual pull.
        view!!.srl_base.autoRefresh()
    }

    override fun getView(view: View) {
        super.getView(view)
        // Tag the page view with its tab position
        view.tag = arguments!!.getInt("position")
    }

    override fun initView() {
        view!!.rv_swipe_base.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        view!!.rv_swipe_base.addItemDecoration(DividerDecoration(mContext, 1, R.color.divider, 0.5f))
        view!!.rv_swipe_base.setPadding(0, SystemUtil.dp2px(3f), 0, 0)
        adapter.bindToRecyclerView(view!!.rv_swipe_base)

        // Load-more is off, so only page "1" is ever requested and showMoreContent has no caller
        // on this path.
        view!!.srl_base.setEnableLoadMore(false)
        view!!.srl_base.setOnRefreshListener {
            // Ends the refresh indicator after 500 ms without waiting for the request to finish.
            it.finishRefresh(500)
            mPresenter!!.getData("1")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_view
    }

    private inner class RankAdapter(layoutId: Int) : BaseQuickAdapter<RankBean, BaseViewHolder>(layoutId) {

        override fun convert(holder: BaseViewHolder, bean: RankBean) {
            // The top three rows get a medal image and a 58dp avatar. Later rows get a numeric
            // rank and a 44dp avatar; for example, adapterPosition 3 shows "4".
            if(holder.adapterPosition < 3) {
                when(holder.adapterPosition) {
                    0 -> holder.setImageResource(R.id.iv_rank_ranking, R.mipmap.ic_share_rank_1)
                    1 -> holder.setImageResource(R.id.iv_rank_ranking, R.mipmap.ic_share_rank_2)
                    else -> holder.setImageResource(R.id.iv_rank_ranking, R.mipmap.ic_share_rank_3)
                }

                holder.getView<View>(R.id.civ_rank_avatar).layoutParams = LinearLayout.LayoutParams(SystemUtil.dp2px(58f), SystemUtil.dp2px(58f))

                // In this adapter, setGone's second argument true makes the view visible and false
                // hides it.
                holder.setGone(R.id.tv_rank_ranking, false)
                holder.setGone(R.id.iv_rank_ranking, true)
            } else {
                holder.getView<View>(R.id.civ_rank_avatar).layoutParams = LinearLayout.LayoutParams(SystemUtil.dp2px(44f), SystemUtil.dp2px(44f))
                holder.setText(R.id.tv_rank_ranking, "${holder.adapterPosition + 1}")
                holder.setGone(R.id.iv_rank_ranking, false)
                holder.setGone(R.id.tv_rank_ranking, true)
                holder.setTextColor(R.id.tv_rank_type, ContextCompat.getColor(mContext, R.color.colorText999999))
            }

            ImageUtil.loadAvatar(bean.head_img, "!100X100", holder.getView<CornerImageView>(R.id.civ_rank_avatar))
            holder.setText(R.id.tv_rank_nick, bean.nickname)
            holder.setText(R.id.tv_rank_type, "魅力值")
            holder.setText(R.id.tv_rank_location, bean.locality)
            holder.setText(R.id.tv_rank_score, bean.charm)
            holder.setText(R.id.tv_rank_price, "${bean.price}")
            holder.setText(R.id.income, "${bean.total}")
            price = bean.price
            // The two listed status strings pick the free and busy icons. Any other status value
            // gets the third icon.
            when(bean.status) {
                "空闲" -> holder.setImageResource(R.id.iv_rank_avchat, R.mipmap.ic_rank_avchat_free)
                "在聊" -> holder.setImageResource(R.id.iv_rank_avchat, R.mipmap.ic_rank_avchat_busy)
                else -> holder.setImageResource(R.id.iv_rank_avchat, R.mipmap.ic_rank_avchat_disturb)
            }

            // The click handler is attached again on every bind, so it captures this row's bean.
            // It sets current and price before calling the presenter because canAVChat later reads
            // both.
            holder.getView<View>(R.id.iv_rank_avchat).clicks().subscribe {
                current = bean
                price = bean.price
                mPresenter!!.canAVChat(bean.user_id)
            }

            holder.getView<View>(R.id.civ_rank_avatar).clicks().subscribe {
                AnchorDetailActivity.startById(mContext, bean.user_id)
            }

            // The whole row and the avatar both open the same detail page, keyed by user_id.
            holder.itemView.clicks().subscribe {
                AnchorDetailActivity.startById(mContext, bean.user_id)
            }

        }

    }

}
