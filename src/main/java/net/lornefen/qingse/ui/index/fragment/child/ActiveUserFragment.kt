/*
 * Shows a two-column grid of users that IndexListPresenter loads with type "1", with an image
 * banner on top. initView sets up the grid, its spacing and the refresh listener, creates the
 * adapter, then starts a refresh and asks for the banner. The presenter answers through the
 * IndexListContract.View callbacks. showContent replaces the rows after a refresh and
 * showMoreContent appends rows after a load more. Both keep load more on only while full pages of
 * 20 arrive. initBanner builds the banner view and adds it as the adapter's header, so the adapter
 * must already exist.
 */
package net.lornefen.qingse.ui.index.fragment.child

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader

import kotlinx.android.synthetic.main.base_recycler_view.*

import net.lornefen.qingse.R
import net.lornefen.qingse.base.BaseFragment
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration
import net.lornefen.qingse.model.bean.index.IndexBannerBean
import net.lornefen.qingse.model.bean.index.IndexBean
import net.lornefen.qingse.model.bean.main.ProtocolBean
import net.lornefen.qingse.presenter.IndexListPresenter
import net.lornefen.qingse.presenter.contract.IndexListContract
import net.lornefen.qingse.ui.index.adapter.ActiveUserAdapter
import net.lornefen.qingse.ui.system.activity.WebActivity
import net.lornefen.qingse.utils.ImageUtil
import net.lornefen.qingse.utils.SystemUtil

class ActiveUserFragment : BaseFragment<IndexListPresenter>(), IndexListContract.View {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Image URLs for the banner. initBanner appends to this list, and the banner reads it both to
     * show images and to guard clicks.
     */
    private val images: MutableList<String> by lazy{ ArrayList<String>() }

    override fun initEventAndData() {
        // autoRefresh fires the onRefresh listener set in initView, which asks the presenter for
        // the first page.
        srl_base.autoRefresh()
    }

    override fun initBanner(list: List<IndexBannerBean>) {
        // Inflated with no parent because the view is given to the adapter as a header, not
        // attached here.
        val v = LayoutInflater.from(mContext).inflate(R.layout.view_banner, null)
        val mBanner =  v.findViewById<Banner>(R.id.banner_index_new)
        for (item in list) {
            images.add(item.img)
        }
        mBanner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                // the banner images are the image URLs collected above
                ImageUtil.loadBannarImg(path as String, "!600X600", imageView)
            }
        }).setImages(images)
                .setBannerAnimation(Transformer.Accordion)
                .isAutoPlay(true)
                .setDelayTime(2000)
                .setOnBannerListener {
                    // it is the clicked banner position. It indexes the same list the images came
                    // from, and the web page opens only when that item has a non-empty link.
                    if (images.isNotEmpty() && !TextUtils.isEmpty(list[it].link)) {
                        val item = ProtocolBean().apply {
                            title = list[it].title
                            url = list[it].link
                        }
                        WebActivity.start(mContext, item, true)
                    }
                }
                .setIndicatorGravity(6).start()
        // Needs the adapter built in initView; if the banner arrives before that, the !! throws.
        adapter!!.addHeaderView(v)
    }

    override fun initView(){
        rv_swipe_base.setBackgroundColor(Color.parseColor("#f2f4fc"))
        // Two columns that scroll vertically and are not reversed.
        rv_swipe_base.layoutManager = GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false)
        rv_swipe_base.addItemDecoration(
                GridSpacingItemDecoration.newBuilder()
                        .horizontalSpacing(SystemUtil.dp2px(mContext, 8f))
                        .verticalSpacing(SystemUtil.dp2px(mContext, 8f))
                        .includeEdge(true).build()
        )
        srl_base.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter.getMoreIndexData("1")
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.getIndexData("1")
            }
        })
        // Starts empty; rows arrive through showContent and showMoreContent.
        adapter = ActiveUserAdapter(arrayListOf())
        adapter!!.bindToRecyclerView(rv_swipe_base)
        // Requests the first page and the banner separately, so their results come back through
        // different callbacks in no fixed order.
        srl_base.autoRefresh()
        mPresenter.getBanner()
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_view
    }

    override fun updateData() {}

    override fun showContent(list: List<IndexBean>) {
        // A page of exactly 20 means more may follow. For example, 20 items keeps load more on,
        // while 13 or 0 items turns it off, so the list stops at the last page.
        srl_base.setEnableAutoLoadMore(list.size == 20)
        srl_base.setEnableLoadMore(list.size == 20)
        srl_base.finishRefresh(true)
        // Replaces every row, so a refresh drops pages appended before.
        adapter!!.setNewData(list)
    }

    override fun showMoreContent(list: List<IndexBean>) {
        // 只有等于 20 条才打开自动加载更多
        srl_base.setEnableAutoLoadMore(list.size == 20)
        // 只有等于 20 条才打开加载更多
        srl_base.setEnableLoadMore(list.size == 20)
        srl_base.finishLoadMore(true)
        // Adds after the existing rows instead of replacing them.
        adapter!!.addData(list)
    }

    override fun showError(msg: String) {
        super.showError(msg)
        // Closes whichever spinner is running and marks it failed, so the layout does not stay
        // stuck in refresh or load-more state.
        srl_base.finishRefresh(false)
        srl_base.finishLoadMore(false)
    }

    /**
     * Nullable because it is created in initView; the other methods use !! and so expect initView
     * to have run first.
     */
    private var adapter: ActiveUserAdapter? = null

    override fun getView(view: View) {
        super.getView(view)
        // Tags the root view with its position. The arguments exist only when the fragment comes
        // from newInstance; otherwise the !! throws.
        view.tag = arguments!!.getInt("position")
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int): ActiveUserFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = ActiveUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
