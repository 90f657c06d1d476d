/*
 * Declares the recharge View and a Presenter bound to it through BasePresenter<View>. The
 * Presenter fetches amounts, types and the balance or submits a recharge, and the View takes
 * RechargeMoneyBean lists, a RechargeTypeBean, a RechargeBean or an AccountBean.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.funds.AccountBean;
import net.lornefen.qingse.model.bean.funds.RechargeBean;
import net.lornefen.qingse.model.bean.funds.RechargeMoneyBean;
import net.lornefen.qingse.model.bean.main.RechargeTypeBean;

public interface RechargeContract {
	interface View extends BaseView {
		void saveRechargeMoney(List<RechargeMoneyBean> dataBean);

		void saveRechargeType(RechargeTypeBean rechargeTypeBeans);

		void doRecharge(RechargeBean data);

		void updateOverage(AccountBean data);
	}

	interface Presenter extends BasePresenter<View> {
		void fetchRechargeMoney();

		void fetchRechargeType(String s);

		void getUserMoney();

		/**
		 * All four values, money included, are passed as strings, so parsing and range checks are
		 * not part of this interface.
		 */
		void submitRechargeInfo(String type, String money, String channel, String name);
	}
}
