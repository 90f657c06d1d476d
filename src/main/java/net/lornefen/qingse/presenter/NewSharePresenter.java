/*
 * Backs the invite and share screen: it loads the invite task list, claims a task's reward by its
 * code, and loads share content. All three calls sign with a BaseHeader made from the stored user
 * id, the token and the request's timestamp, run through the scheduler transformer and are kept
 * through addSubscribe. The two loads apply handleHttpResult and hand the view unwrapped beans.
 * The reward claim passes the raw BaseBean, so the view sees the server's status and message.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.ShareBean;
import net.lornefen.qingse.model.bean.task.NewShareBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.NewShareContract;

/**
 * 描述:分享的Presenter
 */

public class NewSharePresenter extends RxPresenter<NewShareContract.View> implements NewShareContract.Presenter {
    /**
     * Set once in the constructor; every request here uses it.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public NewSharePresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getInviteTaskInfo() {
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        // The task list comes from getTaskList and is read as a NewShareBean after
        // handleHttpResult unwraps it.
        addSubscribe(mRetrofitHelper.getTaskList(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<NewShareBean>() {
                    @Override
                    public void onNext(NewShareBean bean) {
                        mView.InviteTaskInfoSusses(bean);
                    }
                }));
    }

    @Override
    public void receiveTaskReward(String taskCode) {
        BaseRequest request = new BaseRequest();
        // taskCode selects which task's reward is claimed; it is sent as given.
        request.addParam("taskCode", taskCode);
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        // There is no handleHttpResult here, so the view gets the full BaseBean, including its
        // status code.
        addSubscribe(mRetrofitHelper.receiveTaskReward(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.receiveTaskReward(baseBean);
                    }
                }));
    }

    @Override
    public void getShareData() {
        BaseRequest request = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(),
                Preferences.getUserToken(), request.getTimestamp());
        // handleHttpResult unwraps the response, so the view gets a ShareBean directly.
        addSubscribe(mRetrofitHelper.getShareData(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<ShareBean>() {
                    @Override
                    public void onNext(ShareBean shareBean) {
                        mView.showContent(shareBean);
                    }
                }));
    }
}
