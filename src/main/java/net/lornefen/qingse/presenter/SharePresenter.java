/*
 * Feeds the share screen from three separate calls: the user's share data, the rule page URL, and
 * a reward report after sharing to moments. All three go through the injected RetrofitHelper and
 * the shared scheduler transformer. The first two also use handleHttpResult and pass a typed
 * payload to the view. The reward call shows the server's message as a toast instead of calling
 * the view.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.member.ShareBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.system.GetUrlRequest;
import net.lornefen.qingse.model.http.request.system.ShareRewardRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.ShareContract;
import net.lornefen.qingse.utils.ToastUtil;

public class SharePresenter extends RxPresenter<ShareContract.View> implements ShareContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public SharePresenter(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getShareData() {
        // Created before the header because the header takes this request's timestamp, which keeps
        // header and body on one timestamp.
        BaseRequest baseRequest = new BaseRequest();
        // User id and token are read from Preferences when the method runs.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), baseRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.getShareData(header.getSubscriber(), baseRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<ShareBean>() {
                    @Override
                    public void onNext(ShareBean shareBean) {
                        mView.showContent(shareBean);
                    }
                }));
    }

    @Override
    public void getRuleUrl() {
        // Uses the same URL lookup as the settings screen but with GetUrlRequest.TYPE_RULE, and
        // sends no user header.
        addSubscribe(mRetrofitHelper.getWebUrl(new GetUrlRequest(GetUrlRequest.TYPE_RULE).getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<ProtocolBean>() {
                    @Override
                    public void onNext(ProtocolBean protocolBean) {
                        mView.showRule(protocolBean);
                    }
                }));
    }

    @Override
    public void shareMoments() {
        // The reward request is built from a fixed argument, and its own timestamp goes into the
        // header, so no separate BaseRequest is needed.
        ShareRewardRequest request = new ShareRewardRequest("1");
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        addSubscribe(mRetrofitHelper.shareMoments(header.getSubscriber(), request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only the message text of the reply is toasted, and the view is not
                        // called, so the screen gets no result of its own to act on.
                        ToastUtil.shortShow(baseBean.getMsg());
                    }
                }));
    }
}
