/*
 * Declares the compere application screen's View and Presenter, covering protocol text, guild
 * details, file and video uploads, and the final submission of identity fields. Upload results
 * come back as a url through separate callbacks for an image, a real-name item and a video.
 * uploadVideo sends a multipart request. updateIdentInfo sends the gathered fields as a map under
 * an authType.
 */
package net.lornefen.qingse.presenter.contract;

import java.io.File;
import java.util.Map;

import net.lornefen.qingse.base.BasePresenter;
import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface CompereApplyContract {

    interface View extends BaseView{

        void showProtocol(ProtocolBean protocolBean);

        void updateOSSInfo(File file, OSSInfoBean dataBean);
        void imageSuccess(String url);
        void realnameSuccess(String url);
        void uploadVideoSuccess(String url);

        void showGuild(ProtocolBean protocolBean);

        void showIsGuild(BaseBean baseBean);

        void updateInfo(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter<View>{
        void getCompereProtocol();

        void uploadFile(String type, String path);
        void uploadVideo(String url, Map<String, RequestBody> queryMap, MultipartBody.Part file);

        /**
         * authType is an int here, while updateIdentInfo takes it as a String; the View's
         * updateOSSInfo receives a File with an OSSInfoBean.
         */
        void getOSSInfoData(File file, int authType);

        void getGuild();

        void isGuild();

        void updateIdentInfo(String authType,Map<String, String> map);
    }
}
