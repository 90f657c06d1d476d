package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.index.HomeRecommendAnchorList;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;

/**
 * Contract for the recommended anchor list and its banner.
 */
public interface RecommendAnchorListContract {
	interface View extends BaseView {
		// 主播推荐列表
		void showContent(HomeRecommendAnchorList homeRecommendAnchorList);
		/**
		 * Appends a page, while showContent replaces the list.
		 */
		void showMoreContent(HomeRecommendAnchorList homeRecommendAnchorList);
		void initBanner(List<IndexBannerBean> indexBannerBeans);
	}

	interface Presenter extends BasePresenter<View> {
		// 主播推荐列表
		void getBanner();

		void getAnchorToOnce();

		/**
		 * The next page for the filter shown, with the filterIds its first page returned; empty
		 * values are left out.
		 */
		void getAnchorMoreIndexData(String filterIds, String label, String locality);

		/**
		 * Filtering by sex and style presumably refreshes the list through showContent.
		 */
		void filterAnchor(String sex, String style);
	}
}
