/*
 * Declares app-wide endpoints as a Retrofit service: server data, banners, home user and host
 * lists, the weekly rank, the version check, recharge amounts, pay ways and pay info, task and
 * account checks, OSS credentials, web URLs, staff binding and feedback. All methods post
 * form-encoded field maps and deliver their replies through RxJava Flowables. The server data,
 * banner, version check and web URL calls carry no Subscriber header, so they need no subscriber
 * value from the caller.
 */
package net.lornefen.qingse.model.http.api;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.app.HttpCode;
import net.lornefen.qingse.model.bean.funds.RechargeBean;
import net.lornefen.qingse.model.bean.funds.RechargeMoneyBean;
import net.lornefen.qingse.model.bean.index.HomeRecommendAnchorList;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.index.IndexBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.main.RankBean;
import net.lornefen.qingse.model.bean.main.RechargeTypeBean;
import net.lornefen.qingse.model.bean.main.SystemData;
import net.lornefen.qingse.model.bean.main.VersionBean;
import net.lornefen.qingse.model.http.response.HttpResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Data replies come wrapped in HttpResponse. The recommended hosts arrive as one
 * HomeRecommendAnchorList rather than a list. shareMoments, isUserExist, getStaff and
 * submitFeedback return a bare BaseBean.
 */
public interface SystemApis {

    /**
     * Captured once when the interface initialises; interface fields cannot be reassigned.
     */
    String HOST = HttpCode.getServerUrl();

    @FormUrlEncoded
    @POST("util/getServerData")
    Flowable<HttpResponse<SystemData>> getServerData(@FieldMap Map<String, String> fields);

    /**
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("slide/listSlide")
    Flowable<HttpResponse<List<IndexBannerBean>>> getIndexBanner(@FieldMap Map<String, String> fields);

    /**
     * 获取首页用户列表
     */
    @FormUrlEncoded
    @POST("home/getUserList")
    Flowable<HttpResponse<List<IndexBean>>> getIndexList(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取推荐主播列表
     */
    @FormUrlEncoded
    @POST("home/getCompereHost")
    Flowable<HttpResponse<HomeRecommendAnchorList>> getAnchorHostList(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取新人主播列表
     */
    @FormUrlEncoded
    @POST("home/getNewHost")
    Flowable<HttpResponse<List<IndexBean>>> getNewlyCompere(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取周榜单排行榜列表
     */
    @FormUrlEncoded
    @POST("home/getWeekTopList")
    Flowable<HttpResponse<List<RankBean>>> getRankList(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 检查最新版本
     */
    @FormUrlEncoded
    @POST("util/getNewestVersion")
    Flowable<HttpResponse<VersionBean>> checkUpdate(@FieldMap Map<String, String> fields);

    /**
     * 获取充值金额列表
     */
    @FormUrlEncoded
    @POST("pay/getRechargeList")
    Flowable<HttpResponse<List<RechargeMoneyBean>>> fetchRechargeMoney(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取充值类型
     */
    @FormUrlEncoded
    @POST("pay/getPayWayList")
    Flowable<HttpResponse<RechargeTypeBean>> fetchRechargeType(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取充值信息
     */
    @FormUrlEncoded
    @POST("pay/getRechargePayInfo")
    Flowable<HttpResponse<RechargeBean>> submitRechargeInfo(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 分享任务完成检查
     */
    @FormUrlEncoded
    @POST("task/versionTaskOverCheck")
    Flowable<BaseBean> shareMoments(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 检测某个账号是否存在
     */
    @FormUrlEncoded
    @POST("user/isUserExist")
    Flowable<BaseBean> isUserExist(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取oss信息
     */
    @FormUrlEncoded
    @POST("secret/aliyunOSSSTS")
    Flowable<HttpResponse<OSSInfoBean>> getServeOSSInfoBean(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取协议url
     */
    @FormUrlEncoded
    @POST("util/getWebUrl")
    Flowable<HttpResponse<ProtocolBean>> getWebUrl(@FieldMap Map<String, String> fields);

    /**
     * 是否绑定员工
     */
    @FormUrlEncoded
    @POST("staff/getStaffBindId")
    Flowable<BaseBean> getStaff(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("member/addFeedback")
    Flowable<BaseBean> submitFeedback(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

}
