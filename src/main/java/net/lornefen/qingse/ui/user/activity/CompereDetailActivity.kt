/*
 * Shows a user detail screen that is opened through one of two static launchers, keyed by either a
 * bind id or a user id. The "byBind" extra records which of the two keys the intent carries. Three
 * tab entries are built when the object is constructed. The presenter's detail, follow, shield,
 * cancel and chat-visibility results arrive through the UserDetailContract.View callbacks.
 */
package net.lornefen.qingse.ui.user.activity

import android.content.Context
import android.content.Intent

import com.flyco.tablayout.listener.CustomTabEntity

import net.lornefen.qingse.R
import net.lornefen.qingse.base.BaseActivity
import net.lornefen.qingse.model.bean.main.BaseBean
import net.lornefen.qingse.model.bean.user.CheckImBean
import net.lornefen.qingse.model.bean.user.UserDetailBean
import net.lornefen.qingse.presenter.UserDetailPresenter
import net.lornefen.qingse.presenter.contract.UserDetailContract

class CompereDetailActivity : BaseActivity<UserDetailPresenter>(), UserDetailContract.View{
    /**
     * Tabs are added in the order of the init block, so index 0, 1 and 2 match the first, second
     * and third entry added there.
     */
    var tabEntities = arrayListOf<CustomTabEntity>()

    companion object {
        @JvmStatic
        fun startByBindId(context: Context, bindId: String?) {
            val intent = Intent()
            intent.setClass(context, CompereDetailActivity::class.java)
            intent.putExtra("bindId", bindId)
            intent.putExtra("byBind", true)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startById(context: Context, userId: String?) {
            val intent = Intent()
            intent.setClass(context, CompereDetailActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("byBind", false)
            context.startActivity(intent)
        }
    }

    /**
     * Runs on each construction, so every instance starts with exactly three entries; each returns
     * 0 for both icon getters and differs only in its title.
     */
    init {
        tabEntities.add(object : CustomTabEntity {
            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabTitle(): String {
                return "资料"
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }
        })
        tabEntities.add(object : CustomTabEntity {
            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabTitle(): String {
                return "印记"
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }
        })
        tabEntities.add(object : CustomTabEntity {
            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabTitle(): String {
                return "视频"
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.activity_compere_detail
    }

    /**
     * Delegates to initView.
     */
    override fun initEventAndData() {
        initView()
    }

    /**
     * Hands this activity to activityComponent for injection.
     */
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun cancelSuccess(bean: BaseBean?) {
    }

    override fun shieldSuccess(bean: BaseBean?) {
    }

    override fun followSuccess(bean: BaseBean?) {
    }

    override fun showContent(bean: UserDetailBean?) {
    }

    override fun isAVChatVisible(bean: CheckImBean?) {
    }

    private fun initView() {

    }
}
