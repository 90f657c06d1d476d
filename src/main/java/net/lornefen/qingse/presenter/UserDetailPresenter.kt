/*
 * Loads another user's profile and sends the actions on that user: shield, report, follow,
 * unfollow, plus an audio/video chat check. Each runs as an RxJava request through the injected
 * RetrofitHelper. Each subscription is registered with addSubscribe from RxPresenter, so it joins
 * the presenter's shared collection. Results reach the attached view through mView in onNext.
 * mView is dereferenced with !!, so a view must be attached when a result arrives.
 */
package net.lornefen.qingse.presenter

import javax.inject.Inject

import net.lornefen.qingse.base.RxPresenter
import net.lornefen.qingse.common.rx.CommonSubscriber
import net.lornefen.qingse.common.rx.RxUtil
import net.lornefen.qingse.model.bean.main.BaseBean
import net.lornefen.qingse.model.bean.user.CheckImBean
import net.lornefen.qingse.model.bean.user.UserDetailBean
import net.lornefen.qingse.model.http.RetrofitHelper
import net.lornefen.qingse.model.http.request.base.BaseHeader
import net.lornefen.qingse.model.http.request.relation.RelationRequest
import net.lornefen.qingse.model.preferences.Preferences
import net.lornefen.qingse.presenter.contract.UserDetailContract

class UserDetailPresenter @Inject constructor(private val mRetrofitHelper: RetrofitHelper) : RxPresenter<UserDetailContract.View>(), UserDetailContract.Presenter {

    /**
     * This is the only method here that also composes RxUtil.handleHttpResult after the scheduler
     * transformer. Its subscriber then works on a UserDetailBean rather than a BaseBean or
     * CheckImBean.
     */
    override fun getUserDetail(header: String, map: Map<String, String>) {
        addSubscribe(mRetrofitHelper.getUserDetail(header, map)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(object : CommonSubscriber<UserDetailBean>() {
                    override fun onNext(userDetailBean: UserDetailBean) {
                        // Any exception while rendering is caught and printed, so it does not
                        // reach the subscriber's error path. This includes a NullPointerException
                        // from mView!! when no view is attached.
                        try {
                            mView!!.showContent(userDetailBean)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        )
    }

    /**
     * Unlike the follow methods, shield and report build their own header. RelationRequest wraps
     * the target id, and BaseHeader combines the stored user id and token with that same request's
     * timestamp, so header and body carry one timestamp.
     */
    override fun shield(id: String) {
        var mBodyRequest = RelationRequest(id)
        var mHeader = BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), mBodyRequest.getTimestamp())
        addSubscribe(mRetrofitHelper.doShield(mHeader.getSubscriber(), mBodyRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BaseBean>() {
                    override fun onNext(bean: BaseBean) {
                        mView!!.shieldSuccess(bean)
                    }
                })
        )
    }

    override fun report(id: String) {
        var mBodyRequest = RelationRequest(id)
        var mHeader = BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), mBodyRequest.getTimestamp())
        addSubscribe(mRetrofitHelper.doReport(mHeader.getSubscriber(), mBodyRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BaseBean>() {
                    override fun onNext(bean: BaseBean) {
                        // A code of 200 shows a fixed success text, and any other code shows the
                        // server's message from getMsg. Both outcomes go through showError.
                        if (bean.getCode() == 200) {
                            mView!!.showError("举报成功")
                        } else {
                            mView!!.showError(bean.getMsg())
                        }
                    }
                })
        )
    }

    /**
     * The header and parameter map come from the caller unchanged. The BaseBean result is passed
     * to the view without the code check that report does.
     */
    override fun doFollow(header: String, map: Map<String, String>) {
        addSubscribe(mRetrofitHelper.doFollow(header, map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BaseBean>() {
                    override fun onNext(bean: BaseBean) {
                        mView!!.followSuccess(bean)
                    }
                })
        )
    }

    override fun doUnFollow(header: String, map: Map<String, String>) {
        addSubscribe(mRetrofitHelper.cancelFollow(header, map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BaseBean>() {
                    override fun onNext(bean: BaseBean) {
                        mView!!.cancelSuccess(bean)
                    }
                })
        )
    }

    override fun canSendMsg(header: String, body: Map<String, String>) {

    }

    /**
     * The CheckImBean result goes straight to isAVChatVisible with no code check.
     */
    override fun canAVChat(header: String, body: Map<String, String>) {
        addSubscribe(mRetrofitHelper.canAVChat(header, body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<CheckImBean>() {
                    override fun onNext(checkImBean: CheckImBean) {
                        mView!!.isAVChatVisible(checkImBean)
                    }
                })
        )
    }

}
