/*
 * Presenter that fetches and changes a per-user video price over HTTP, then reports results to the
 * attached view. Both calls build a request object and derive a header from the stored user id and
 * token plus that request's timestamp. They then start the matching RetrofitHelper call on the
 * schedulers supplied by RxUtil.rxSchedulerHelper. Each resulting subscription is handed to
 * addSubscribe from RxPresenter rather than kept locally.
 */
package net.lornefen.qingse.presenter;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.UpdateMoneyBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.request.user.UpdatePriceRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.UpdateMoneyContract;

public class UpdateMoneyPresenter extends RxPresenter<UpdateMoneyContract.View>
        implements UpdateMoneyContract.Presenter{

    private RetrofitHelper mRetrofitHelper;
    @Inject
    public UpdateMoneyPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper=mRetrofitHelper;
    }

    @Override
    public void getUpdateVideoPrice() {
        BaseRequest request=new BaseRequest();
        // The header takes its timestamp from the same request object, so header and body always
        // carry one shared timestamp.
        BaseHeader header=new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());
        // Only this fetch composes RxUtil.handleHttpResult, which is why its subscriber receives
        // an UpdateMoneyBean. The update call below skips that step and receives the raw BaseBean.
        addSubscribe(mRetrofitHelper.getUpdateVideoPrice(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<UpdateMoneyBean>(){

                    @Override
                    public void onNext(UpdateMoneyBean updateMoneyBean) {
                        mView.ShowUpdateVideoPrice(updateMoneyBean);
                    }
                })
        );
    }

    @Override
    public void updateVideoPrice(String money) {
        // The money string goes into the request exactly as given, with no parsing or range check
        // at this point.
        UpdatePriceRequest request=new UpdatePriceRequest(money);
        BaseHeader header=new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),request.getTimestamp());
        addSubscribe(mRetrofitHelper.updateVideoPrice(header.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>(){
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // This callback fires for any BaseBean the call emits, so the view must
                        // inspect the bean itself to tell acceptance from rejection.
                        mView.updateVideoPriceSusses(baseBean);
                    }
                })
        );
    }
}
