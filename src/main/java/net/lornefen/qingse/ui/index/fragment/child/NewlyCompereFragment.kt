/*
 * Shows the newest anchors in a two-column grid with pull-to-refresh and paging backed by
 * IndexListPresenter. Pulling down calls getNewlyCompere, whose result comes back through
 * showContent and replaces the adapter's data. Reaching the end calls getMoreNewlyCompere, whose
 * result arrives in showMoreContent and is appended. showError ends both the refresh and the
 * load-more state, so neither indicator stays spinning. The first load starts in initEventAndData
 * by triggering the refresh listener installed in initView.
 */
package net.lornefen.qingse.ui.index.fragment.child

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.base_recycler_view.*

import net.lornefen.qingse.R
import net.lornefen.qingse.base.BaseFragment
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration
import net.lornefen.qingse.model.bean.index.IndexBannerBean
import net.lornefen.qingse.model.bean.index.IndexBean
import net.lornefen.qingse.presenter.IndexListPresenter
import net.lornefen.qingse.presenter.contract.IndexListContract
import net.lornefen.qingse.utils.SystemUtil

class NewlyCompereFragment : BaseFragment<IndexListPresenter>(), IndexListContract.View {
    private val adapter by lazy { NewlyCompereAdapter(R.layout.item_newly_compere) }

    companion object {
        @JvmStatic
        fun newInstance(position: Int): NewlyCompereFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = NewlyCompereFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getView(view: View) {
        super.getView(view)
        view.tag = arguments!!.getInt("position")
    }

    override fun initBanner(list: List<IndexBannerBean>) {
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_view
    }

    override fun updateData() {
        // This calls the paging request rather than the first-page one.
        mPresenter!!.getMoreNewlyCompere()
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initView() {
        view!!.tag = arguments!!.getInt("position")
        rv_swipe_base.layoutManager = GridLayoutManager(mContext, 2)
        // Puts 6 dp of spacing between items and also along the outer edges, since includeEdge is
        // true.
        rv_swipe_base.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                        .horizontalSpacing(SystemUtil.dp2px(mContext, 6f))
                        .verticalSpacing(SystemUtil.dp2px(mContext, 6f))
                        .includeEdge(true)
                        .build())
        adapter.bindToRecyclerView(rv_swipe_base)
        srl_base.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter!!.getMoreNewlyCompere()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter!!.getNewlyCompere()
            }

        })
    }

    override fun initEventAndData() {
        srl_base.autoRefresh()
    }

    override fun showContent(list: List<IndexBean>) {
        // Load-more stays on only when exactly 20 items arrived. A response of 20 keeps it on,
        // while one of 13 turns it off until the next refresh sets it again.
        srl_base.setEnableAutoLoadMore(list.size == 20)
        srl_base.setEnableLoadMore(list.size == 20)
        srl_base.finishRefresh(true)
        adapter.setNewData(list)
    }

    override fun showMoreContent(list: List<IndexBean>) {
        srl_base.setEnableAutoLoadMore(list.size == 20)
        srl_base.setEnableLoadMore(list.size == 20)
        srl_base.finishLoadMore(true)
        adapter.addData(list)
    }

    override fun showError(msg: String) {
        super.showError(msg)
        srl_base.finishRefresh(false)
        srl_base.finishLoadMore(false)
    }
}
