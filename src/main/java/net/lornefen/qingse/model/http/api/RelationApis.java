/*
 * Declares the relation endpoints as a Retrofit service: fetching the follow list and the
 * blacklist, following one user or a batch, unfollowing, blocking and unblocking, and reporting a
 * user. Every method posts form-encoded fields with the Subscriber header. The two list calls
 * decode into an HttpResponse holding RelationListBean entries, and each action call decodes into
 * a bare BaseBean.
 */
package net.lornefen.qingse.model.http.api;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.app.HttpCode;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.http.response.HttpResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The report call posts to member/addUserReport rather than to a relation/ path, so a change to
 * the relation prefix does not reach it.
 */
public interface RelationApis {

    /**
     * Static and final as an interface field, so it holds the URL seen when the interface was
     * first initialised.
     */
    String HOST = HttpCode.getServerUrl();

    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST("relation/concernList")
    Flowable<HttpResponse<List<RelationListBean>>> fetchFollowList(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取黑名单列表
     */
    @FormUrlEncoded
    @POST("relation/blacklist")
    Flowable<HttpResponse<List<RelationListBean>>> fetchBlacklist(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /*--------------------------------------------------------------------------------------------*/

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("relation/addConcern")
    Flowable<BaseBean> doFollow(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 批量关注用户
     */
    @FormUrlEncoded
    @POST("relation/addConcerns")
    Flowable<BaseBean> doBatchFollow(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("relation/cancelConcern")
    Flowable<BaseBean> cancelFollow(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 屏蔽
     */
    @FormUrlEncoded
    @POST("relation/addBlacklist")
    Flowable<BaseBean> doShield(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 取消屏蔽
     */
    @FormUrlEncoded
    @POST("relation/cancelBlacklist")
    Flowable<BaseBean> cancelShield(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("member/addUserReport")
    Flowable<BaseBean> doReport(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

}
