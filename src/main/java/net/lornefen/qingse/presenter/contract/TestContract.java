/*
 * Pairs a View taking a VoucherBean with a Presenter asked for it by a duration string, the same
 * shape as the voucher part of PublishTrendContract.
 */
package net.lornefen.qingse.presenter.contract;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.member.VoucherBean;

public interface TestContract {
    interface View extends BaseView {
        void uploadVideo(VoucherBean data);

    }

    interface Presenter extends BasePresenter<View> {
        void getUpdateVoucher(String duration);
    }
}
