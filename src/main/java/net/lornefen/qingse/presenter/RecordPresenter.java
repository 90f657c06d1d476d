/*
 * Loads money records of a given type page by page, and clears all records. getRecordData sets
 * page to 1 and requests that page for showContent. getMoreRecordData requests page + 1 for
 * showMoreContent and moves page forward only inside onNext. Both paged calls sign a header from
 * the stored user id and token and the request's timestamp, while deleteAllRecords sends no header
 * and passes its BaseBean response straight to showResult.
 */
package net.lornefen.qingse.presenter;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.funds.RecordBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.funds.MoneyRecordRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.RecordContract;

public class RecordPresenter extends RxPresenter<RecordContract.View> implements RecordContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    /**
     * Last page loaded; starts at 0 and is set to 1 by getRecordData.
     */
    private int page;

    @Inject
    public RecordPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getRecordData(String type) {
        // page is set before the request, so a failed first load still leaves page at 1 and the
        // next load-more asks for page 2.
        page = 1;
        MoneyRecordRequest recordRequest = new MoneyRecordRequest(type, String.valueOf(page), Constants.NUMBER_PER_PAGE);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), recordRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.getMoneyRecord(baseHeader.getSubscriber(), recordRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RecordBean>>() {
                    @Override
                    public void onNext(List<RecordBean> list) {
                        mView.showContent(list);
                    }
                })
        );
    }

    @Override
    public void getMoreRecordData(String type) {
        // The page is raised only when the request succeeds, so a failed page is asked for again.
        final int next = page + 1;
        // Example: right after getRecordData, page is 1 and this sends "2"; if getRecordData was
        // never called, page is still 0 and this sends "1".
        MoneyRecordRequest recordRequest = new MoneyRecordRequest(type, String.valueOf(next), Constants.NUMBER_PER_PAGE);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), recordRequest.getTimestamp());
        addSubscribe(mRetrofitHelper.getMoneyRecord(baseHeader.getSubscriber(), recordRequest.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<RecordBean>>() {
                    @Override
                    public void onNext(List<RecordBean> list) {
                        // next was captured when the call was made, so page moves to exactly the
                        // page that arrived.
                        page = next;
                        mView.showMoreContent(list);
                    }
                })
        );
    }

    @Override
    public void deleteAllRecords() {
        // clearRecords takes no header or body, and its result skips handleHttpResult.
        addSubscribe(mRetrofitHelper.clearRecords()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showResult(baseBean);
                    }
                })
        );
    }
}
