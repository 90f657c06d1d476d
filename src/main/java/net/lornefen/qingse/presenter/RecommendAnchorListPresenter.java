/*
 * Fetches a banner list and a paged anchor list from RetrofitHelper and passes each result to the
 * view. getAnchorToOnce and filterAnchor both set current back to 1 and request the first page,
 * which goes to showContent. getAnchorMoreIndexData requests current + 1, moves current forward
 * only when that page arrives, and hands it to showMoreContent. The list requests are signed with
 * a header built from the stored user id and token and the request's own timestamp; the banner
 * request is not. Every response goes through RxUtil's scheduler and HTTP-result transformers
 * before onNext runs, and each subscription is handed to the base presenter's addSubscribe.
 */
package net.lornefen.qingse.presenter;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.base.RxPresenter;
import net.lornefen.qingse.common.rx.CommonSubscriber;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.index.HomeRecommendAnchorList;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.contract.RecommendAnchorListContract;

public class RecommendAnchorListPresenter extends RxPresenter<RecommendAnchorListContract.View> implements RecommendAnchorListContract.Presenter {

    /**
     * Performs every request in this presenter; it is set once by the injected constructor.
     */
    private RetrofitHelper mRetrofitHelper;
    /**
     * Page number of the last page loaded; first-page calls reset it to 1 and each load-more
     * call raises it by one when its page arrives.
     */
    private int current = 1;

    @Inject
    public RecommendAnchorListPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getBanner() {
        BaseRequest request = new BaseRequest();
        // The banner call sends only type "1" and no signed header, unlike the list calls below.
        request.addParam("type", "1");
        addSubscribe(mRetrofitHelper.fetchIndexBanner(request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<List<IndexBannerBean>>(mView) {
                    @Override
                    public void onNext(List<IndexBannerBean> IndexBannerBeans) {
                         mView.initBanner(IndexBannerBeans);
                    }
                })
        );
    }

    @Override
    public void getAnchorToOnce() {
        // current is reset before the request is sent, so even if this page fails the next
        // load-more asks for page 2.
        current = 1;
        BaseRequest request = new BaseRequest();
        request.addParam("page", String.valueOf(current));
        request.addParam("num", Constants.NUMBER_PER_PAGE);
        // The header needs the request's timestamp, so it is built after the request;
        // getSubscriber gives the sign string passed as the first argument of getAnchorHostList.
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        String sign = baseHeader.getSubscriber();
        addSubscribe(mRetrofitHelper.getAnchorHostList(sign, request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<HomeRecommendAnchorList>(mView) {
                    @Override
                    public void onNext(HomeRecommendAnchorList repository) {
                        mView.showContent(repository);
                    }
                })
        );
    }

    @Override
    public void filterAnchor(String label, String locality) {
        // Same first-page reset as getAnchorToOnce; only the optional filters differ.
        current = 1;
        BaseRequest request = new BaseRequest();
        request.addParam("page", String.valueOf(current));
        request.addParam("num", Constants.NUMBER_PER_PAGE);
        // TextUtils.isEmpty is true for both null and "", so either case leaves the parameter out
        // of the request.
        if (!TextUtils.isEmpty(locality)) {
            request.addParam("locality", locality);
        }
        if (!TextUtils.isEmpty(label)) {
            request.addParam("label", label);
        }
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        String sign = baseHeader.getSubscriber();
        addSubscribe(mRetrofitHelper.getAnchorHostList(sign, request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<HomeRecommendAnchorList>(mView) {
                    @Override
                    public void onNext(HomeRecommendAnchorList repository) {
                        mView.showContent(repository);
                    }
                })
        );
    }

    /**
     * Parameters that are empty or null are omitted; filterIds is sent only when present.
     */
    @Override
    public void getAnchorMoreIndexData(String filterIds, String label, String locality) {
        BaseRequest request = new BaseRequest();
        // The page is raised only when the request succeeds, so a failed load-more asks for that
        // page again next time.
        final int page = current + 1;
        // Example: after a first page current is 1, so this asks for page 2; once onNext sets
        // current to 2, the next call asks for page 3.
        request.addParam("page", String.valueOf(page));
        request.addParam("num", Constants.NUMBER_PER_PAGE);
        // filterIds is the only parameter that the first-page methods never send.
        if (!TextUtils.isEmpty(filterIds))
            request.addParam("filterIds", filterIds);
        if (!TextUtils.isEmpty(locality))
            request.addParam("locality", locality);
        if (!TextUtils.isEmpty(label))
            request.addParam("label", label);
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
        String sign = baseHeader.getSubscriber();
        addSubscribe(mRetrofitHelper.getAnchorHostList(sign, request.getBody())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleHttpResult())
                .subscribeWith(new CommonSubscriber<HomeRecommendAnchorList>(mView) {
                    @Override
                    public void onNext(HomeRecommendAnchorList repository) {
                        // page was fixed when this call was made, so current takes that value
                        // rather than being incremented again here.
                        current = page;
                        // Later pages go to showMoreContent, while both first-page paths use
                        // showContent.
                        mView.showMoreContent(repository);
                    }
                })
        );
    }
}
