/*
 * Supports the gift-sending screen. It loads the user's account, loads the gift list and posts a
 * gift id with a count, each through RetrofitHelper and RxUtil's scheduler transformer, with
 * results handed to the attached view. The account and gift-list calls add handleHttpResult and
 * pass typed beans on. awardTrend delivers the raw BaseBean so the view reads its code.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.funds.AccountBean;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.presenter.contract.AwardTrendContract;

public class AwardTrendPresenter extends RxPresenter<AwardTrendContract.View> implements AwardTrendContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AwardTrendPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getAccount() {
        // getUserAccount takes no arguments here, unlike the other presenters' requests that pass
        // a subscriber and body.
        addSubscribe(mRetrofitHelper
                .getUserAccount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<AccountBean>handleHttpResult())
                .subscribeWith(new CommonSubscriber<AccountBean>() {
                    @Override
                    public void onNext(AccountBean bean) {
                        mView.showAccount(bean);
                    }
                }));
    }

    @Override
    public void awardTrend(String giftId, String count) {
        addSubscribe(mRetrofitHelper
                .giftTrend(giftId, count)
                .compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        mView.awardResult(bean);
                    }
                }));
    }

    @Override
    public void getGiftList() {
        addSubscribe(mRetrofitHelper
                .getGiftList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<GiftRespBean>>handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<GiftRespBean>>() {
                    @Override
                    public void onNext(List<GiftRespBean> list) {
                        mView.showGiftList(list);
                    }
                }));
    }
}
