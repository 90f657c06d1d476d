/*
 * Declares a gift dialog for a trend. The presenter loads the gift list and the account balance
 * bean, and awardTrend sends a quantity for a trend id. awardResult is the View callback taking
 * the BaseBean reply, and qty travels as a String.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.funds.AccountBean;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.model.bean.main.BaseBean;

/**
 * description: 打赏动态契约类
 */
public interface AwardTrendContract {

    interface View extends BaseView {

        void showGiftList(List<GiftRespBean> baseBeans);

        void showAccount(AccountBean accountBean);

        void awardResult(BaseBean baseBeans);

    }

    interface Presenter extends BasePresenter<View> {
        void getGiftList();

        void getAccount();

        void awardTrend(String trendId, String qty);
    }
}
