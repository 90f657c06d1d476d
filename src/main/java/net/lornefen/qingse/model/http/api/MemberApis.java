/*
 * Gathers the member-side server endpoints behind one Retrofit service: profile and identity
 * updates, uploads, pricing, wallet and withdrawal, trends, labels, gifts, tasks and money
 * records. The form-encoded calls send the caller's field map as the request body and the
 * Subscriber value as a header. The two upload calls instead send a multipart body, built from a
 * map of named parts plus one prebuilt part. Replies that carry data are decoded into HttpResponse
 * wrappers around a bean or list, and plain acknowledgements come back as BaseBean. Every result
 * is delivered through an RxJava Flowable, so the Retrofit instance needs an RxJava 2 call
 * adapter.
 */
package net.lornefen.qingse.model.http.api;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.app.HttpCode;
import net.lornefen.qingse.model.bean.funds.AccountBean;
import net.lornefen.qingse.model.bean.funds.RecordBean;
import net.lornefen.qingse.model.bean.funds.RecordInfoBean;
import net.lornefen.qingse.model.bean.funds.WithdrawBean;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.UrlBean;
import net.lornefen.qingse.model.bean.member.AuthenticationInfoBean;
import net.lornefen.qingse.model.bean.member.IntimateBean;
import net.lornefen.qingse.model.bean.member.ModifyInfoBean;
import net.lornefen.qingse.model.bean.member.PersonalBean;
import net.lornefen.qingse.model.bean.member.ShareBean;
import net.lornefen.qingse.model.bean.member.TrendBean;
import net.lornefen.qingse.model.bean.member.UpdateMoneyBean;
import net.lornefen.qingse.model.bean.member.VoucherBean;
import net.lornefen.qingse.model.bean.task.NewShareBean;
import net.lornefen.qingse.model.bean.user.FollowCompereBean;
import net.lornefen.qingse.model.http.response.HttpResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Paths here are relative and resolve against the base URL of the Retrofit instance. They span
 * several prefixes (member, upfile, money, liveWall, label, gift, task, vod), not only member.
 * getRechargeLog and getWithdrawLog both post to money/getFetchList, so only the fields they
 * submit tell the two requests apart.
 */
public interface MemberApis {

    /**
     * Fixed when the interface initialises, because interface fields are static and final.
     */
    String HOST = HttpCode.getServerUrl();

    /**
     * 获取实名信息
     */
    @FormUrlEncoded
    @POST("member/getUserIdentInfo")
    Flowable<HttpResponse<AuthenticationInfoBean>> getUserIdentInfo(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("member/loginOut")
    Flowable<BaseBean> logout(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 提交用户的个人信息
     */
    @FormUrlEncoded
    @POST("member/updateUserInfo")
    Flowable<BaseBean> updateUserInfo(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 更新实名信息
     */
    @FormUrlEncoded
    @POST("member/updateIdentInfo")
    Flowable<BaseBean> updateIdentInfo(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 更新用户头像
     */
    @FormUrlEncoded
    @POST("member/updateUserHeadImage")
    Flowable<BaseBean> updateUserHeadImage(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    @Multipart
    @POST("upfile/upUserHeadImg")
    Flowable<UrlBean> uploadPhotos(@Header("Subscriber") String subscriber, @PartMap Map<String, RequestBody> photos, @Part MultipartBody.Part photo);

    /**
     * Same multipart shape as uploadPhotos, but posted to the general upfile/upFile path. Here the
     * reply is an HttpResponse wrapping a String rather than a UrlBean, so callers read the result
     * from inside the wrapper.
     */
    @Multipart
    @POST("upfile/upFile")
    Flowable<HttpResponse<String>> uploadFile(@Header("Subscriber") String subscriber, @PartMap Map<String, RequestBody> photos, @Part MultipartBody.Part photo);

    /**
     * 更新用户相册
     */
    @FormUrlEncoded
    @POST("member/updateUserPhoto")
    Flowable<BaseBean> updateAlbum(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取用户账户
     */
    @FormUrlEncoded
    @POST("member/getUserMoney")
    Flowable<HttpResponse<AccountBean>> getUserAccount(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 更新定价
     */
    @FormUrlEncoded
    @POST("member/getUpdateVideoPrice")
    Flowable<HttpResponse<UpdateMoneyBean>> getUpdateVideoPrice(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 修改定价
     */
    @FormUrlEncoded
    @POST("member/updateVideoPrice")
    Flowable<BaseBean> updateVideoPrice(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * Whatever the server needs for this update travels in the field map, since no other parameter
     * is declared. The reply is a bare BaseBean with no payload type.
     */
    @FormUrlEncoded
    @POST("member/updateUserOnlineStatus")
    Flowable<BaseBean> updateUserOnlineStatus(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * Same form-encoded shape, posted to member/updateDisturb. Only a BaseBean outcome comes back.
     */
    @FormUrlEncoded
    @POST("member/updateDisturb")
    Flowable<BaseBean> updateDisturb(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * Posts to label/updateUserLabel even though it sits among the member calls, and returns only
     * a BaseBean. getAllLabels and getHomeHotLabel read labels from the same label/ prefix and
     * decode them as LabelBean lists.
     */
    @FormUrlEncoded
    @POST("label/updateUserLabel")
    Flowable<BaseBean> submitLabel(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 佣金转余额
     */
    @FormUrlEncoded
    @POST("money/brokerageToMoney")
    Flowable<BaseBean> doTransfer(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取提现信息
     */
    @FormUrlEncoded
    @POST("money/getUserFetchAccount")
    Flowable<HttpResponse<WithdrawBean>> initWithdraw(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 充值记录
     */
    @FormUrlEncoded
    @POST("money/getFetchList")
    Flowable<BaseBean> getRechargeLog(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("money/getFetchList")
    Flowable<BaseBean> getWithdrawLog(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 清除记录
     */
    @FormUrlEncoded
    @POST("money/clearMoneyLog")
    Flowable<BaseBean> clearRecords(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 是否绑定提现后台账号
     */
    @FormUrlEncoded
    @POST("money/isUserFetchAccount")
    Flowable<BaseBean> isUserFetchAccount(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("money/addMoneyFetch")
    Flowable<BaseBean> submitWithdraw(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 检测用户对动态的可操作性
     */
    @FormUrlEncoded
    @POST("liveWall/isAddLiveWall")
    Flowable<BaseBean> canPublishTrend(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取动态列表
     */
    @FormUrlEncoded
    @POST("liveWall/getList")
    Flowable<HttpResponse<List<TrendBean>>> getTrendList(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("liveWall/delLiveWall")
    Flowable<BaseBean> deleteTrend(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 喜欢动态
     */
    @FormUrlEncoded
    @POST("liveWall/iLike")
    Flowable<BaseBean> likeTrend(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 打赏动态
     */
    @FormUrlEncoded
    @POST("liveWall/giveGift")
    Flowable<BaseBean> giftTrend(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("liveWall/addLiveWall")
    Flowable<BaseBean> publishTrend(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * Reads invite data from member/getUserInvite into a ShareBean inside an HttpResponse. This is
     * separate from getTaskList, which reads task/getInviteTaskInfo into a NewShareBean.
     */
    @FormUrlEncoded
    @POST("member/getUserInvite")
    Flowable<HttpResponse<ShareBean>> getShareData(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取礼物列表
     */
    @FormUrlEncoded
    @POST("gift/getGiftList")
    Flowable<HttpResponse<List<GiftRespBean>>> getGiftList(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 根据类型获取所有标签
     */
    @FormUrlEncoded
    @POST("label/getLabelList")
    Flowable<HttpResponse<List<LabelBean>>> getAllLabels(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取首页热门标签
     */
    @FormUrlEncoded
    @POST("label/getHomeHotLabel")
    Flowable<HttpResponse<List<LabelBean>>> getHomeHotLabel(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取上次提交修改的内容
     */
    @FormUrlEncoded
    @POST("member/getUserAlterInfo")
    Flowable<HttpResponse<ModifyInfoBean>> getLastUserInfo(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取用户关注的主播列表
     */
    @FormUrlEncoded
    @POST("member/getCompereUser")
    Flowable<FollowCompereBean> getAllCompere(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获得新手任务
     */
    @FormUrlEncoded
    @POST("task/getInviteTaskInfo")
    Flowable<HttpResponse<NewShareBean>> getTaskList(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 领取新手任务奖励
     */
    @FormUrlEncoded
    @POST("task/inviteTaskOverCheck")
    Flowable<BaseBean> receiveTaskReward(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * Posts to member/listUserFeelings and decodes an HttpResponse holding a list of IntimateBean,
     * in the same list-wrapper shape as getTrendList and getGiftList.
     */
    @FormUrlEncoded
    @POST("member/listUserFeelings")
    Flowable<HttpResponse<List<IntimateBean>>> getListUserFeelings(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取视频修改时需的价格数据
     */
    @FormUrlEncoded
    @POST("vod/getUpdateVoucher")
    Flowable<HttpResponse<VoucherBean>> getUpdateVoucher(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取用户详细信息（个人中心使用）
     */
    @FormUrlEncoded
    @POST("member/homePage")
    Flowable<HttpResponse<PersonalBean>> getPersonalInfo(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * Reads the money log from money/getMoneyLogList as RecordBean entries. The detail for a
     * single entry comes from getMoneyRecordInfo on money/getMoneyLogDetail, which decodes into a
     * RecordInfoBean.
     */
    @FormUrlEncoded
    @POST("money/getMoneyLogList")
    Flowable<HttpResponse<List<RecordBean>>> getMoneyRecord(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取详细记录
     */
    @FormUrlEncoded
    @POST("money/getMoneyLogDetail")
    Flowable<HttpResponse<RecordInfoBean>> getMoneyRecordInfo(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

}
