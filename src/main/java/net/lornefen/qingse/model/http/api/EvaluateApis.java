/*
 * Declares the evaluation endpoints as a Retrofit service. Each method posts its field map
 * form-encoded to a path under "evaluate/", sends the caller's Subscriber value as a header, and
 * returns an RxJava Flowable that emits the decoded reply. The user list, list and edit-info calls
 * decode into HttpResponse wrappers, while the add call decodes straight into BaseBean.
 */
package net.lornefen.qingse.model.http.api;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.app.HttpCode;
import net.lornefen.qingse.model.bean.evaluate.EvaluateBean;
import net.lornefen.qingse.model.bean.evaluate.EvaluateEditInfo;
import net.lornefen.qingse.model.bean.evaluate.UserEvaluateBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.http.response.HttpResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EvaluateApis {

    /**
     * Interface fields are implicitly static and final, so the server URL is read once, when the
     * interface is first initialised, and later changes to it are not seen here.
     */
    String HOST = HttpCode.getServerUrl();

    /**
     * 我的评价列表
     */
    @FormUrlEncoded
    @POST("evaluate/pageUserEvaluate")
    Flowable<HttpResponse<List<UserEvaluateBean>>> pageUserEvaluate(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 评价列表
     */
    @FormUrlEncoded
    @POST("evaluate/listEvaluate")
    Flowable<HttpResponse<EvaluateBean>> getListEvaluate(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取对用户评价的信息
     */
    @FormUrlEncoded
    @POST("evaluate/getEvaluateEditInfo")
    Flowable<HttpResponse<EvaluateEditInfo>> getEvaluateEditInfo(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 评价用户
     */
    @FormUrlEncoded
    @POST("evaluate/addEvaluate")
    Flowable<BaseBean> addEvaluate(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);
}
