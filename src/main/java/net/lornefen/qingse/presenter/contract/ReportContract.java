/*
 * Declares the report screen's View and Presenter. uploadFile needs an OSSInfoBean, which is the
 * type View.updateOSSInfo receives, so OSS info is fetched before uploads. Submitting then sends a
 * user id, the text and the photo paths.
 */
package net.lornefen.qingse.presenter.contract;

import java.util.List;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;

public interface ReportContract {
    interface View extends BaseView {
        // 获取OSS信息
        void updateOSSInfo(OSSInfoBean ossInfoBean);
        // OSS上传文件回调
        void updateUploadResult(int index, String filename);
        // 提交举报信息回调
        void showResult(BaseBean data);
    }

    /**
     * uploadFile and updateUploadResult both carry an int index next to the file data, so each
     * upload can be matched with its result by position.
     */
    interface Presenter extends BasePresenter<View> {
        // 获取OSS信息
        void getOSSInfoData();
        // 上传文件到OSS
        void uploadFile(String businessType, int index, OSSInfoBean ossInfoBean);
        // 提交举报信息
        void submit(String userId, String content, List<String> photoPaths);
    }
}
