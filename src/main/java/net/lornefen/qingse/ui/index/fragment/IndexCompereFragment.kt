/*
 * Hosts the anchor section of the index screen as five tabs, a ViewPager of child fragments kept
 * in step with a SlidingScaleTabLayout. initView connects the adapter, pager and tab strip once
 * the layout exists. Each selection on one widget is pushed to the other through listeners.
 */
package net.lornefen.qingse.ui.index.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingScaleTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlin.jvm.JvmStatic

import me.yokeyword.fragmentation.SupportFragment

import net.lornefen.qingse.R
import net.lornefen.qingse.base.BaseFragment
import net.lornefen.qingse.model.bean.index.IndexBannerBean
import net.lornefen.qingse.model.bean.main.SystemData
import net.lornefen.qingse.presenter.IndexPresenter
import net.lornefen.qingse.presenter.contract.IndexContract
import net.lornefen.qingse.ui.index.adapter.ViewPagerViewPagerAdapter
import net.lornefen.qingse.ui.index.fragment.child.ActiveUserFragment
import net.lornefen.qingse.ui.index.fragment.child.AllUserFragment
import net.lornefen.qingse.ui.index.fragment.child.NewlyUserFragment
import net.lornefen.qingse.ui.index.fragment.child.RankFragment
import net.lornefen.qingse.ui.index.fragment.child.RecommendAnchorFragment

class IndexCompereFragment : BaseFragment<IndexPresenter>(), IndexContract.View {

    /**
     * The titles and anchorFragments arrays line up by index, and each child receives its own
     * position as its newInstance argument.
     */
    private val titles: Array<String> = arrayOf("活跃", "全部", "新人", "榜单", "青涩")
    /**
     * Built once when this fragment instance is created, so the same child instances are handed to
     * a new adapter if initView runs again for a new view.
     */
    internal var anchorFragments: Array<SupportFragment?> = arrayOf(
            ActiveUserFragment.newInstance(0),
            AllUserFragment.newInstance(1),
            NewlyUserFragment.newInstance(2),
            RankFragment.newInstance(3),
            RecommendAnchorFragment.newInstance(4))

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_index

    override fun initEventAndData() {}

    /**
     * Must run after the view is created, since every lookup dereferences view with !!.
     */
    override fun initView() {
        val viewPager = view!!.findViewById<ViewPager>(R.id.vp_index_new)
        // With five pages, positions 1 to 3 keep all five alive. From position 0, page 4 falls
        // outside the limit, and from position 4, page 0 does.
        viewPager.setOffscreenPageLimit(3)  //保留了当前页面左右各三个页面
        view!!.findViewById<ViewPager>(R.id.vp_index_new).adapter = ViewPagerViewPagerAdapter(childFragmentManager, titles,anchorFragments as Array<Fragment?>)
        view!!.findViewById<SlidingScaleTabLayout>(R.id.tablayout).setViewPager(view!!.findViewById<ViewPager>(R.id.vp_index_new))
        // Page swipes move the tab indicator, and the tab listener below moves the pager, keeping
        // both widgets in step in either direction.
        view!!.findViewById<ViewPager>(R.id.vp_index_new).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                view!!.findViewById<SlidingScaleTabLayout>(R.id.tablayout).setCurrentTab(position)
            }
        })
        view!!.findViewById<SlidingScaleTabLayout>(R.id.tablayout).setOnTabSelectListener(object : OnTabSelectListener{
            // Tapping the tab that is already selected does nothing.
            override fun onTabReselect(position: Int) {}
            override fun onTabSelect(position: Int) {
                view!!.findViewById<ViewPager>(R.id.vp_index_new).setCurrentItem(position)
            }
        })
    }

    override fun changeView(isCompere: Boolean) {}

    override fun showContent(indexBannerBean: List<IndexBannerBean>) {}

    override fun showSystemData(systemData: SystemData) {}

    companion object {

        /**
         * The arguments bundle is empty, and nothing in this class reads from it.
         */
        @JvmStatic
        fun newInstance(): IndexCompereFragment {
            val args = Bundle()
            val fragment = IndexCompereFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
