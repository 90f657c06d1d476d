/*
 * Declares the post-publishing View and a Presenter bound to it through BasePresenter<View>.
 * Presenter calls take text, file paths, a duration or a File, and View callbacks take beans or a
 * string.
 */
package net.lornefen.qingse.presenter.contract;

import java.io.File;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.VoucherBean;

public interface PublishTrendContract {

	interface View extends BaseView {

		void uploadVideo(VoucherBean data);

		void showResult(BaseBean data);

		void saveString(String s);
	}

	interface Presenter extends BasePresenter<View> {

		void submit(String type, String content, String imgFile);
		/**
		 * Overload that adds a video file path to the three string arguments of the other submit.
		 */
		void submit(String type, String content, String imgFile, String videoFile);
		void getUpdateVoucher(String duration);
		void uploadPhoto(File file);
	}
}
