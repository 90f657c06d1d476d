/*
 * Loads the home list screens over HTTP and passes each result to the view: a banner, the
 * getNewlyCompere list, a label-and-area filtered list, and a list chosen by the sex argument.
 * Each fetch builds a BaseRequest and a BaseHeader made from the stored user id, the token and the
 * request's own timestamp; the banner call sends no header. The call then goes through the
 * scheduler and result-unwrapping transformers, and its subscription is handed to addSubscribe.
 * All three paged lists share one page counter, so a "more" call must follow a fresh load of the
 * same list. Otherwise it continues from whichever list last reset the counter.
 */
package net.lornefen.qingse.presenter;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.index.IndexBean;
import net.lornefen.qingse.model.event.UpdateDataEvent;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.IndexListContract;

public class IndexListPresenter extends RxPresenter<IndexListContract.View> implements IndexListContract.Presenter {

    /**
     * One-based page number of the last page loaded; reset to 1 by a fresh load and raised by each
     * "more" load that succeeds, so the first "more" call after a reset asks for page 2.
     */
    private int current = 1;
    /**
     * Network gateway set once by the constructor; every fetch in this class goes through it.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public IndexListPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
        // Runs during construction, so the bus subscription exists before any view is attached and
        // lasts as long as the presenter's subscriptions do.
        registerEvent();
    }

    @Override
    public void getBanner() {
        BaseRequest request = new BaseRequest();
        // Banner category "1" is the only parameter, and the body goes out without a user header.
        request.addParam("type","1");
        addSubscribe(mRetrofitHelper.fetchIndexBanner(request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<IndexBannerBean>>(mView) {
                    @Override
                    public void onNext(List<IndexBannerBean> indexBannerBeans) {
                        mView.initBanner(indexBannerBeans);
                    }
                }));
    }

    @Override
    public void getNewlyCompere() {
        // The reset happens before the request, so a following getMoreNewlyCompere asks for page 2
        // even if this load fails.
        current = 1;
        BaseRequest request = new BaseRequest();
        request.addParam("page", String.valueOf(current));
        // The same page size is used by every paged call here, so fresh and "more" pages of one
        // list line up.
        request.addParam("num", Constants.NUMBER_PER_PAGE);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),
                request.getTimestamp());

        addSubscribe(mRetrofitHelper.fetchNewlyCompere(baseHeader.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<IndexBean>>(mView) {
                    @Override
                    public void onNext(List<IndexBean> indexBeans) {
                        // Fresh loads go to showContent, while every "more" load goes to
                        // showMoreContent.
                        mView.showContent(indexBeans);
                    }
                }));
    }

    /**
     * Not declared in the contract; callers need the concrete presenter type. The counter is
     * advanced only when the page arrives, so a failed request asks for that page again.
     */
    public void getMoreNewlyCompere() {
        BaseRequest request = new BaseRequest();
        // For example, after a fresh load current is 1, so this asks for page 2. When page 2
        // arrives current becomes 2, and the next call asks for 3.
        final int page = current + 1;
        request.addParam("page", String.valueOf(page));
        request.addParam("num", Constants.NUMBER_PER_PAGE);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),
                request.getTimestamp());

        addSubscribe(mRetrofitHelper.fetchNewlyCompere(baseHeader.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<IndexBean>>(mView) {
                    @Override
                    public void onNext(List<IndexBean> indexBeans) {
                        // Assigns the requested page rather than adding one to whatever the
                        // counter holds now.
                        current = page;
                        mView.showMoreContent(indexBeans);
                    }
                }));
    }

    /**
     * List type "5": the hosts matching the chosen label and area; an empty value is left out.
     */
    @Override
    public void filterCompere(String label, String area) {
        // Reset first, because fetchFiltered takes the page straight from current when more is
        // false, so this asks for page 1.
        current = 1;
        fetchFiltered(label, area, false);
    }

    /**
     * Pages on from the shared counter. The same label and area as the preceding filterCompere
     * must be passed, since the filters are not stored here.
     */
    public void filterMoreCompere(String label, String area) {
        fetchFiltered(label, area, true);
    }

    /**
     * Shared body of both filter calls; more chooses the page and which view method receives the
     * list. For example, with current at 3, more=true asks for page 4 and ends in showMoreContent.
     * With more=false it asks for current, which filterCompere has just set to 1.
     */
    private void fetchFiltered(String label, String area, boolean more) {
        final int page = more ? current + 1 : current;
        BaseRequest request = new BaseRequest();
        request.addParam("page",String.valueOf(page));
        request.addParam("num", Constants.NUMBER_PER_PAGE);
        request.addParam("type","5");
        // TextUtils.isEmpty also treats null as empty, so a null label or area is left out. With
        // both left out, only page, num and type are sent.
        if (!TextUtils.isEmpty(label))
            request.addParam("label",label);
        if (!TextUtils.isEmpty(area))
            request.addParam("locality",area);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),
                request.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchIndexList(baseHeader.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<IndexBean>>(mView) {
                    @Override
                    public void onNext(List<IndexBean> indexBeans) {
                        // For a fresh filter this writes 1 over 1; for a "more" call it moves the
                        // counter to the page just delivered.
                        current = page;
                        if (more)
                            mView.showMoreContent(indexBeans);
                        else
                            mView.showContent(indexBeans);
                    }
                }));
    }

    @Override
    public void getIndexData(String sex) {
        current = 1;
        BaseRequest request = new BaseRequest();
        request.addParam("page",String.valueOf(current));
        request.addParam("num", Constants.NUMBER_PER_PAGE);
        // The sex argument fills the type parameter, the same slot the filter uses for "5" and the
        // banner uses for "1".
        request.addParam("type",sex);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),
                request.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchIndexList(baseHeader.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<IndexBean>>(mView) {
                    @Override
                    public void onNext(List<IndexBean> indexBeans) {
                        // No counter change on success, because the reset before the request
                        // already set it to 1.
                        mView.showContent(indexBeans);
                    }
                }));
    }

    /**
     * Advances the counter only when the page arrives; the sex value must match the one used
     * by the preceding fresh load for pages to line up.
     */
    @Override
    public void getMoreIndexData(String sex) {
        BaseRequest request = new BaseRequest();
        final int page = current + 1;
        request.addParam("page",String.valueOf(page));
        request.addParam("num", Constants.NUMBER_PER_PAGE);
        request.addParam("type",sex);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(),Preferences.getUserToken(),
                request.getTimestamp());
        addSubscribe(mRetrofitHelper.fetchIndexList(baseHeader.getSubscriber(),request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<IndexBean>>(mView) {
                    @Override
                    public void onNext(List<IndexBean> indexBeans) {
                        current = page;
                        mView.showMoreContent(indexBeans);
                    }
                }));
    }

    protected void registerEvent() {
        // Only events whose isUpdate is true reach the view's updateData; false ones are dropped.
        addSubscribe(RxBus.getDefault().toDefaultObservable(UpdateDataEvent.class,updateDataEvent -> {
            if (updateDataEvent.isUpdate()){
                mView.updateData();
            }
        }));

    }
}
