/*
 * Declares the withdrawal View and Presenter. The Presenter loads the page by url, requests an SMS
 * code by id and submits a url with a string map, and the View gets a WithdrawBean or BaseBean
 * results.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.funds.WithdrawBean;
import net.lornefen.qingse.model.bean.main.BaseBean;

public interface WithdrawContract {

	interface View extends BaseView {
		// 加载提现界面
		void initWithdraw(WithdrawBean withdrawBean);
		// 提现短信
		void smsSuccess(BaseBean baseBean);
		// 提交提现回调
		void submitWithdraw(BaseBean baseBean);
	}

	/**
	 * doWithdraw takes the url and parameters as separate arguments, like the url-plus-map calls
	 * in PersonalContract.
	 */
	interface Presenter extends BasePresenter<View> {

		// 初始化提现界面
		void initWithdraw(String url);

		// 获取短信验证码
		void getVerCode(String id);

		// 提交提现
		void doWithdraw(String url, Map<String,String> tojsonValue);
	}
}
