/*
 * Pairs a sharing View that receives ShareBean and ProtocolBean data with a Presenter whose three
 * calls take no arguments.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.member.ShareBean;

/**
 * 分享的契约类
 *
 */
public interface ShareContract {

    interface View extends BaseView {
        void showContent(ShareBean shareBean);
        void showRule(ProtocolBean protocolBean);
        /**
         * back, share and jumpToReward take no arguments, so they carry no data from the
         * Presenter.
         */
        void back();
        void share();
        void jumpToReward();
    }

    interface Presenter extends BasePresenter<View> {
        void getShareData();
        void getRuleUrl();
        void shareMoments();
    }
}
