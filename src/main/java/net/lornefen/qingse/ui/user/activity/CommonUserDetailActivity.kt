/*
 * Shows another user's profile and lets the viewer follow, unfollow, report or block that user.
 * initEventAndData takes one id from the intent and calls updateData. updateData sends a detail
 * request whose header carries the stored user id, token and the request's timestamp. The
 * presenter answers through showContent, which overwrites both ids and the follow state and fills
 * the header texts, banner and tag views. The follow button, the popup menu and the followSuccess,
 * cancelSuccess and shieldSuccess callbacks all share friendId and isFollowed, so they act on
 * whatever the latest reply set.
 */
package net.lornefen.qingse.ui.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat

import com.google.android.flexbox.FlexboxLayout
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import com.seltetix.library.glide.GlideApp

import net.lornefen.qingse.R
import net.lornefen.qingse.app.App
import net.lornefen.qingse.base.BaseActivity
import net.lornefen.qingse.model.bean.main.BaseBean
import net.lornefen.qingse.model.bean.user.CheckImBean
import net.lornefen.qingse.model.bean.user.UserDetailBean
import net.lornefen.qingse.model.http.request.base.BaseHeader
import net.lornefen.qingse.model.http.request.relation.RelationRequest
import net.lornefen.qingse.model.http.request.user.UserDetailRequest
import net.lornefen.qingse.model.preferences.Preferences
import net.lornefen.qingse.presenter.UserDetailPresenter
import net.lornefen.qingse.presenter.contract.UserDetailContract
import net.lornefen.qingse.utils.SystemUtil
import net.lornefen.qingse.widget.UserDetailTrendView

/**
 * Profile screen for another user, loaded by user id or by bind id and filled in when the
 * presenter delivers the detail.
 */
class CommonUserDetailActivity : BaseActivity<UserDetailPresenter>(), UserDetailContract.View {

    private var avatarUrl: String? = null
    private var nick: String? = null
    /**
     * Empty rather than null so the request can carry both ids when only one of them is known.
     */
    private var friendId = ""
    private var priceString: String? = null
    /**
     * Decides whether the follow button sends follow or unfollow. It changes only in showContent
     * or on a 200 follow or unfollow reply.
     */
    private var isFollowed = false
    private var canSendMsg = false
    /**
     * Filled from the intent when the screen is opened by bind id, and from the reply in every
     * case.
     */
    private var friendBindId = ""

    companion object {
        @JvmStatic
        fun startByBindId(context: Context, bindId: String) {
            val intent = Intent()
            intent.setClass(context, CommonUserDetailActivity::class.java)
            intent.putExtra("bindId", bindId)
            intent.putExtra("byBind", true)
            context.startActivity(intent)
        }

        /**
         * byBind false makes initEventAndData read "userId", and the bind id stays empty until a
         * reply arrives.
         */
        @JvmStatic
        fun startById(context: Context, userId: String) {
            val intent = Intent()
            intent.setClass(context, CommonUserDetailActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("byBind", false)
            context.startActivity(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_user_detail
    }

    override fun initEventAndData() {
        StatusBarUtil.setTranslucent(this)
        initToolBar()
        // Only one id comes from the intent; the other stays empty until showContent fills both
        // from the reply.
        if (!intent.getBooleanExtra("byBind", false)) {
            friendId = intent.getStringExtra("userId")
        } else {
            friendBindId = intent.getStringExtra("bindId")
        }
        updateData()
        // Each click builds a fresh request stamped at click time. isFollowed picks unfollow when
        // the user is already followed and follow otherwise.
        findViewById<TextView>(R.id.follow).clicks().subscribe {
            val request = RelationRequest(friendId)
            val header = BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.timestamp)
            if (isFollowed) mPresenter.doUnFollow(header.subscriber, request.body) else mPresenter.doFollow(header.subscriber, request.body)
        }
    }

    private fun updateData() {
        val request = UserDetailRequest(friendId, friendBindId)
        // The header is built from the same request so its timestamp matches the body's.
        val header = BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.timestamp)
        mPresenter.getUserDetail(header.subscriber, request.body)
    }

    private fun initToolBar() {
        // Making the toolbar the action bar lets it show the options menu that holds the more
        // button.
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The back arrow closes the screen; the subscription is kept for as long as the toolbar
        // lives.
        toolbar.navigationClicks().subscribe { finish() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the more item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.menu_user_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_user_detail_more -> {
                // A new popup is built on every tap of more, and its click subscriptions last as
                // long as its views.
                val popupWindow = PopupWindow(mContext)
                val popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_userdetail, null)
                val tvReport = popupView.findViewById<TextView>(R.id.tv_user_detail_report)
                val tvShield = popupView.findViewById<TextView>(R.id.tv_user_detail_shield)
                tvReport.clicks().subscribe {
                    popupWindow.dismiss()
                    // An empty stored user id means nobody is logged in, so reporting sends the
                    // user to login first.
                    if (Preferences.getUserId().isEmpty()) {
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    } else {
                        ReportActivity.start(mContext, friendId)
                    }
                }
                tvShield.clicks().subscribe {
                    // Uses friendId, which stays empty when the screen was opened by bind id and
                    // no detail has arrived yet.
                    mPresenter.shield(friendId)
                    popupWindow.dismiss()
                }
                popupWindow.contentView = popupView
                // One fifth of the screen width, so a 1080 px wide screen gives a 216 px wide
                // popup.
                popupWindow.width = App.SCREEN_WIDTH / 5
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Focusable lets the open popup receive key and back events.
                popupWindow.isFocusable = true
                popupWindow.isTouchable = true
                popupWindow.isOutsideTouchable = true
                // A background drawable is set so outside touches and back can dismiss the popup
                // on older platform versions; colour 0 is fully transparent.
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                // Anchored under the toolbar and aligned to its end edge.
                PopupWindowCompat.showAsDropDown(popupWindow, findViewById(R.id.toolbar), 0, 0, Gravity.END)
                return true
            }
        }
        // Unhandled items return false, which also covers the home button because navigationClicks
        // handles it.
        return false
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun followSuccess(bean: BaseBean?) {
        // A null bean counts as failure: bean?.code is then null, not 200, so the error path runs
        // with a null message. The label is rewritten either way, so after a failure it shows the
        // unchanged state.
        if (bean?.code == 200) isFollowed = true else showError(bean?.msg)
        findViewById<TextView>(R.id.follow).text = if (isFollowed) "已关注" else "+ 关注"
    }

    override fun cancelSuccess(bean: BaseBean?) {
        // The mirror of followSuccess: only a 200 reply clears isFollowed.
        if (bean?.code == 200) isFollowed = false else showError(bean?.msg)
        findViewById<TextView>(R.id.follow).text = if (isFollowed) "已关注" else "+ 关注"
    }

    override fun shieldSuccess(bean: BaseBean?) {
        // Both outcomes go through showError, so a success is reported the same way as a failure
        // message.
        showError(if (bean?.code == 200) "拉黑成功" else bean?.msg)
    }

    override fun showContent(bean: UserDetailBean) {
        // A relation of 2 blocks messaging; a relation of 1 shows the user as followed.
        canSendMsg = bean.relation != 2
        // Both ids are replaced from the reply, so later report and shield actions use the
        // server's values.
        friendId = bean.user_id
        friendBindId = bean.bind_id

        findViewById<TextView>(R.id.nickname).text = bean.nickname
        isFollowed = bean.relation == 1
        findViewById<TextView>(R.id.follow).text = if (isFollowed) "已关注" else "+ 关注"
        findViewById<TextView>(R.id.uid).text = "青涩号：" + bean.user_id
        findViewById<TextView>(R.id.attentions).text = bean.follow
        // attentions shows bean.follow and fans shows bean.concern.
        findViewById<TextView>(R.id.fans).text = bean.concern
        // The sex icon is disabled when sex is "1", so one image is chosen through its enabled
        // state.
        findViewById<ImageView>(R.id.sex).isEnabled = bean.sex != "1"
        findViewById<TextView>(R.id.introduction).text = bean.getIntroduction()
        findViewById<UserDetailTrendView>(R.id.trend).setTrend(bean.trend)

        // Images can be any path Glide loads; autoplay starts again on every call.
        findViewById<Banner>(R.id.photos)
                .setImageLoader(object : ImageLoader() {
                    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                        GlideApp.with(imageView).load(path).into(imageView)
                    }

                })
                .setImages(bean.getImages())
                .start()
                .startAutoPlay()

        // Names are copied into a list first; a capacity of 10 only sizes the list and does not
        // cap it at ten.
        for (name in ArrayList<String>(10).apply { bean.label.forEach { label -> add(label.label_name) } }) {
            val textView = TextView(mContext)
            textView.text = name
            textView.gravity = Gravity.CENTER
            // Each label chip is 26 dp high, with a 10 dp top margin and 16 dp side padding. dp2px
            // turns these into pixels for the screen density, so 26 dp is 78 px at density 3.
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SystemUtil.dp2px(26f))
            params.setMargins(0, SystemUtil.dp2px(10f), 0, 0)
            textView.layoutParams = params
            textView.setPadding(SystemUtil.dp2px(16f), 0, SystemUtil.dp2px(16f), 0)
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.mainColor))
            textView.setBackgroundResource(R.drawable.bg_user_detail_label)
            // Views are appended without clearing, so a second showContent call repeats every
            // label and info tag.
            findViewById<FlowTagLayout>(R.id.labels).addView(textView)
        }

        for (infoTag in bean.infoList) {
            val textView = TextView(mContext)
            textView.text = infoTag
            textView.textSize = 12f
            // A minimum width of 64 dp keeps short tags the same width.
            textView.minWidth = SystemUtil.dp2px(64f)
            // Info tags are 28 dp high with 12 dp side padding, which is 84 px high at density 3.
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SystemUtil.dp2px(28f))
            params.setMargins(0, SystemUtil.dp2px(10f), 0, 0)
            textView.layoutParams = params
            textView.setPadding(SystemUtil.dp2px(12f), 0, SystemUtil.dp2px(12f), 0)
            textView.setBackgroundResource(R.drawable.bg_user_detail_info)
            textView.gravity = Gravity.CENTER
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorText666666))
            findViewById<FlowTagLayout>(R.id.info).addView(textView)
        }
    }

    override fun isAVChatVisible(bean: CheckImBean?) {

    }

}
