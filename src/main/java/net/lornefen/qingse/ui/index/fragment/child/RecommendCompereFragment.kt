/*
 * Shows a two-column grid of hosts, loaded page by page from the presenter, and lets the user
 * narrow it by a province and a label chosen in FilterActivity. The pull-to-refresh layout drives
 * loading: refresh and load-more call the presenter, which answers through showContent and
 * showMoreContent. The location listener, the filter result and the clear button share the
 * location, selected and type fields, and these decide which presenter call the next refresh
 * makes. Location comes from the app-wide AMap client, which is hooked up in onStart and detached
 * in onDestroy.
 */
package net.lornefen.qingse.ui.index.fragment.child

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.seltetix.library.glide.GlideApp
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_active_compere.*

import net.lornefen.qingse.R
import net.lornefen.qingse.app.App
import net.lornefen.qingse.base.BaseFragment
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration
import net.lornefen.qingse.model.bean.index.IndexBannerBean
import net.lornefen.qingse.model.bean.index.IndexBean
import net.lornefen.qingse.model.bean.index.LabelBean
import net.lornefen.qingse.presenter.IndexListPresenter
import net.lornefen.qingse.presenter.contract.IndexListContract
import net.lornefen.qingse.ui.index.activity.FilterActivity
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity
import net.lornefen.qingse.utils.SystemUtil
import net.lornefen.qingse.utils.ToastUtil

/**
 * Des：主播版块
 */
class RecommendCompereFragment : BaseFragment<IndexListPresenter>(), IndexListContract.View {

    /**
     * Built lazily on first use in initView. Each bound cell shows the nickname, the city and a
     * circle-cropped avatar. A tap on the avatar or on the whole cell opens AnchorDetailActivity
     * for that bean's user_id.
     */
    private val adapter: BaseQuickAdapter<IndexBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<IndexBean, BaseViewHolder>(R.layout.item_active_compere) {
            override fun convert(holder: BaseViewHolder, bean: IndexBean) {
                holder.setText(R.id.nickname, bean.nickname)
                        .setText(R.id.city, bean.locality_city)
                GlideApp.with(mContext)
                        .load(bean.avatar300)
                        .placeholder(R.drawable.ic_avatar_round_60)
                        .transforms(CircleCrop(), CenterCrop())
                        .into(holder.getView<ImageView>(R.id.avatar))
                holder.getView<View>(R.id.avatar).clicks()
                        .subscribe { AnchorDetailActivity.startById(mContext, bean.user_id) }
                holder.itemView.clicks().subscribe(object : Consumer<Unit> {
                    @Throws(Exception::class)
                    override fun accept(o: Unit) {
                        AnchorDetailActivity.startById(mContext, bean.user_id)
                    }
                })
            }
        }
    }
    /**
     * Held as province-city and sent both to the filter screen and to filter requests. It stays
     * null until a location fix, a filter result or the clear button sets it.
     */
    private var location: String? = null
    private var selected: LabelBean? = null
    /**
     * Picks the request path: "5" sends refresh and load-more to the filter calls, and any other
     * value sends them to the plain index calls. Once a filter result sets it to "5", nothing in
     * this class sets it back.
     */
    private var type: String = "2"

    /**
     * Flowable.just emits synchronously, so the when runs on the listener's thread. Code 0 stores
     * a value such as "A-B" as province-city. Code 12 only shows an error and keeps the previous
     * location. Any other code shows a toast and stores a fixed placeholder.
     */
    private val mListener = AMapLocationListener { aMapLocation ->
        Flowable.just(aMapLocation).subscribe { l ->
            when (l.errorCode) {
                0 -> {
                    //解析定位结果
                    location = l.province + "-" + l.city
                }
                12 -> showError("无法获取定位权限，同城功能无法正常使用")
                else -> {
                    ToastUtil.shortShow("获取定位信息失败")
                    location = "银河系-火星"
                }
            }
        }
    }
    private lateinit var mService: AMapLocationClient

    /**
     * The listener is set again on every start on the client shared through App. mService is
     * lateinit and first assigned here, so it can only be used after the first onStart.
     */
    override fun onStart() {
        super.onStart()
        mService = App.getInstance().mLocationClient
        mService.setLocationListener(mListener)
    }

    override fun onDestroy() {
        // The listener is removed and updates stop, so no callback reaches a destroyed fragment;
        // the shared client itself stays alive for the other screens.
        mService.unRegisterLocationListener(mListener)
        mService.stopLocation()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_active_compere
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initView() {
        // Two columns, with 8dp gaps that include the outer edges.
        rv_swipe_base.layoutManager = GridLayoutManager(mContext, 2)
        adapter.bindToRecyclerView(rv_swipe_base)
        rv_swipe_base.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                .horizontalSpacing(SystemUtil.dp2px(8f))
                .verticalSpacing(SystemUtil.dp2px(mContext, 8f))
                .includeEdge(true)
                .build())
        srl_base.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // selected?.code passes null when no label has been picked.
                if (type == "5") mPresenter.filterMoreCompere(selected?.code, location) else mPresenter.getMoreIndexData(type)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (type == "5") mPresenter.filterCompere(selected?.code, location) else mPresenter.getIndexData(type)
            }
        })
    }

    override fun initEventAndData() {
        //请求定位权限
        RxPermissions(mActivity).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { aBoolean ->
                    if (!aBoolean) showError("定位权限被拒绝，部分功能不能正常使用")
                }

        // The clear button is visible only while the condition text differs from "全部".
        clear.visibility = if (TextUtils.equals(conditions.text, "全部")) View.GONE else View.VISIBLE
        // Resets the filter values and refreshes, but leaves type unchanged. After a filter, type
        // stays "5", so the refresh calls filterCompere with a null code and the location "全部".
        clear.clicks().subscribe {
            location = "全部"
            selected = null
            conditions.text = "全部"
            srl_base.autoRefresh()
            clear.visibility = View.GONE
        }

        tv_filter.clicks().subscribe {
            // Uses request code 1 and passes the current label and location so the filter screen
            // can start from them.
            startActivityForResult(Intent(mContext, FilterActivity::class.java)
                    .putExtra("selected", selected)
                    .putExtra("province", location), 1)
        }

        //触发自动刷新
        srl_base.autoRefresh()
    }

    /**
     * Only the result code is checked, so any request that returns RESULT_OK is treated as a
     * filter result, and data must then be non-null. With location "A-B" and a label named "C",
     * the condition reads "A-B·C". With no label, it reads just the location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            type = "5"
            selected = data!!.getParcelableExtra<LabelBean>("label")
            location = data.getStringExtra("province")
            conditions.text = location
            if (selected != null) {
                conditions.append("·")
                conditions.append(selected!!.name)
            }
            clear.visibility = if (TextUtils.equals(conditions.text, "全部")) View.GONE else View.VISIBLE
            srl_base.autoRefresh()
        }
    }

    /**
     * This screen ignores the banner callback of the shared contract.
     */
    override fun initBanner(list: List<IndexBannerBean>) {}

    override fun showContent(list: List<IndexBean>) {
        srl_base.finishRefresh()
        // Manual and automatic load-more stay enabled only when exactly 20 items arrive. A shorter
        // page is taken as the end of the list.
        srl_base.setEnableLoadMore(list.size == 20)
        srl_base.setEnableAutoLoadMore(list.size == 20)
        // Replaces the whole list, whereas showMoreContent appends to it.
        adapter.setNewData(list)
    }

    override fun showMoreContent(list: List<IndexBean>) {
        srl_base.finishLoadMore()
        srl_base.setEnableLoadMore(list.size == 20)
        srl_base.setEnableAutoLoadMore(list.size == 20)
        // Appends to the rows already shown. The same 20-item rule decides whether further pages
        // are requested.
        adapter.addData(list)
    }

    override fun updateData() {}

    companion object {
        @JvmStatic
        fun newInstance(): RecommendCompereFragment {
            // The arguments are an empty Bundle, and nothing in this class reads them.
            val args = Bundle()
            val fragment = RecommendCompereFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
