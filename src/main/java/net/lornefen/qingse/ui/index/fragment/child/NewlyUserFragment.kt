/*
 * Lists the newest users in a three-column grid on a light background, with pull-to-refresh and
 * paging served by IndexListPresenter. Each request passes the string "3" to getIndexData or
 * getMoreIndexData. The first page returns through showContent and replaces the adapter's data,
 * and later pages return through showMoreContent and are appended. initEventAndData starts the
 * first load by triggering the refresh listener set in initView. showError ends both the refresh
 * and the load-more state with failure.
 */
package net.lornefen.qingse.ui.index.fragment.child

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.base_recycler_view.*

import net.lornefen.qingse.R
import net.lornefen.qingse.base.BaseFragment
import net.lornefen.qingse.base.recyclerview.decoration.SpaceItemDecoration
import net.lornefen.qingse.model.bean.index.IndexBannerBean
import net.lornefen.qingse.model.bean.index.IndexBean
import net.lornefen.qingse.presenter.IndexListPresenter
import net.lornefen.qingse.presenter.contract.IndexListContract

class NewlyUserFragment : BaseFragment<IndexListPresenter>(), IndexListContract.View {

    private val adapter by lazy { NewlyUserAdapter(R.layout.item_newly_user) }

    override fun initBanner(list: List<IndexBannerBean>) {

    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_view
    }

    override fun updateData() {
        // Reloads the first page with the same "3" argument that the refresh listener uses.
        mPresenter.getIndexData("3")
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initView() {
        rv_swipe_base.layoutManager = GridLayoutManager(mContext, 3)
        rv_swipe_base.setBackgroundColor(Color.parseColor("#f2f4fc"))
        // setSpanCount is given 3 to match the GridLayoutManager above, so change both together.
        rv_swipe_base.addItemDecoration(SpaceItemDecoration.Builder()
                .setSpacing(6f)
                .setSpanCount(3)
                .setIncludeEdge(true)
                .build())
        rv_swipe_base.adapter = adapter
        srl_base.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(srl_base: RefreshLayout) {
                mPresenter.getMoreIndexData("3")
            }

            override fun onRefresh(srl_base: RefreshLayout) {
                mPresenter.getIndexData("3")
            }

        })
    }

    override fun initEventAndData() {
        srl_base.autoRefresh()
    }

    override fun showContent(list: List<IndexBean>) {
        // A page of exactly 20 leaves load-more enabled. Any shorter page, such as 7 items,
        // disables it.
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

    override fun showError(msg: String?) {
        super.showError(msg)
        srl_base.finishRefresh(false)
        srl_base.finishLoadMore(false)
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int): NewlyUserFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = NewlyUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getView(view: View) {
        super.getView(view)
        view.tag = arguments!!.getInt("position")
    }
}
