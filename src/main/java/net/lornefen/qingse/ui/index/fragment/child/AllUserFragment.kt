/*
 * Shows a two-column grid of users that IndexListPresenter loads with type "2", with no banner.
 * initView sets up the grid and the refresh listener and binds the lazily built adapter, and
 * initEventAndData starts a refresh. Results come back through showContent, which replaces the
 * rows, and showMoreContent, which appends them. Both keep load more on only while full pages of
 * 20 arrive. showError closes both spinners. Each cell opens a chat from its chat button and the
 * user's detail page when the cell itself is tapped.
 */
package net.lornefen.qingse.ui.index.fragment.child

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.netease.nim.uikit.impl.cache.NimUserInfoCache
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.base_recycler_view.*

import net.lornefen.qingse.R
import net.lornefen.qingse.base.BaseFragment
import net.lornefen.qingse.base.recyclerview.decoration.SpaceItemDecoration
import net.lornefen.qingse.model.bean.index.IndexBannerBean
import net.lornefen.qingse.model.bean.index.IndexBean
import net.lornefen.qingse.presenter.IndexListPresenter
import net.lornefen.qingse.presenter.contract.IndexListContract
import net.lornefen.qingse.ui.im.activity.MessageActivity
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity
import net.lornefen.qingse.utils.ImageUtil
import net.lornefen.qingse.utils.SystemUtil

class AllUserFragment : BaseFragment<IndexListPresenter>(), IndexListContract.View {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        // Fires onRefresh below, which requests the first page with type "2".
        srl_base.autoRefresh()
    }

    override fun initView(){
        with(rv_swipe_base) {
            layoutManager = GridLayoutManager(this@AllUserFragment.context, 2)
            // The span count given here matches the two columns of the layout manager above.
            addItemDecoration(SpaceItemDecoration.Builder().setSpanCount(2).setSpacing(7f).setIncludeEdge(true).build())
            setBackgroundColor(Color.parseColor("#f2f4fc"))
        }
        srl_base.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter.getMoreIndexData("2")
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.getIndexData("2")
            }
        })
        // First access builds the lazy adapter, and this call attaches it to the list.
        adapter.bindToRecyclerView(rv_swipe_base)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_view
    }

    override fun updateData() {}
    /**
     * This tab has no banner, so banner results are ignored.
     */
    override fun initBanner(list: List<IndexBannerBean>) {}

    override fun showContent(list: List<IndexBean>) {
        // Load more stays on only after a full page: 20 items keeps it on, while 7 or 0 items
        // turns it off.
        srl_base.setEnableAutoLoadMore(list.size == 20)
        srl_base.setEnableLoadMore(list.size == 20)
        srl_base.finishRefresh(true)
        // Replaces every row, dropping pages appended before.
        adapter.setNewData(list)
    }

    override fun showMoreContent(list: List<IndexBean>) {
        srl_base.setEnableAutoLoadMore(list.size == 20)
        srl_base.setEnableLoadMore(list.size == 20)
        srl_base.finishLoadMore(true)
        // Appends the next page after the existing rows.
        adapter.addData(list)
    }

    override fun showError(msg: String) {
        super.showError(msg)
        // Closes whichever spinner is running and marks it failed, so neither state is left
        // hanging.
        srl_base.finishRefresh(false)
        srl_base.finishLoadMore(false)
    }

    /**
     * Built on first use. Each cell shows the nickname, the locality and an avatar with 4dp
     * rounded corners.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<IndexBean, BaseViewHolder>(R.layout.item_all_user) {
            override fun convert(helper: BaseViewHolder, item: IndexBean) {
                helper.setText(R.id.name, item.nickname)
                helper.setText(R.id.location, item.locality)
                ImageUtil.loadRoundedCornersImg(item.avatar, "!300X300", SystemUtil.dp2px(4f), helper.getView(R.id.avatar))
                helper.getView<View>(R.id.chat).clicks()
                        .subscribe {
                            // Asks for the chat partner's profile from the remote source with no
                            // callback, then opens the conversation at once without waiting for
                            // it.
                            NimUserInfoCache.getInstance().getUserInfoFromRemote(item.bind_id, null)
                            MessageActivity.start(mContext, item.bind_id, null)
                        }
                helper.itemView.clicks()
                        .subscribe {
                            // The detail page is opened by user_id, while the chat uses bind_id.
                            CommonUserDetailActivity.startById(mContext, item.user_id)
                        }
            }
        }
    }

    override fun getView(view: View) {
        super.getView(view)
        // Tags the root view with its position; without newInstance the arguments are missing and
        // the !! throws.
        view.tag = arguments!!.getInt("position")
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int): AllUserFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = AllUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
