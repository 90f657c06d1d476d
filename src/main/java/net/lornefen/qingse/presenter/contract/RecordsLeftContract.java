/*
 * Pairs a Presenter that fetches RecordBean data by a type string, first and then further, with a
 * View that receives each list. Presenter is declared before View, which Java allows for nested
 * members.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.funds.RecordBean;

/**
 * 收支记录左滑页面
 */
public interface RecordsLeftContract {
    interface Presenter extends BasePresenter<View> {
        void getRecordData(String type);
        void getMoreRecordData(String type);
    }
    interface View extends BaseView{
        void showRecordData(List<RecordBean> data);
        void showMoreRecordData(List<RecordBean> data);
    }
}
