/*
 * Declares the album screen's View and Presenter, where savePhotos submits the photo list as one
 * string and uploadPhoto sends a multipart request.
 */
package net.lornefen.qingse.presenter.contract;

import java.io.File;
import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AlbumContract {

    interface View extends BaseView{
        void showContent();

        void uploadSuccess(String url);

        void updateSuccess(BaseBean baseBean);

        void updateOSSInfo(File file, OSSInfoBean dataBean);
    }

    interface Presenter extends BasePresenter<View>{
        void savePhotos(String photos);
        void uploadFile(File file, OSSInfoBean data);
        /**
         * Takes a File. The View's updateOSSInfo receives a File together with an OSSInfoBean,
         * which is the same pair uploadFile takes.
         */
        void getOSSInfoData(File file);
        void uploadPhoto(String url, Map<String, RequestBody> queryMap, MultipartBody.Part part);
    }
}
