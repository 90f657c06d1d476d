/*
 * Declares account endpoints as a Retrofit service: registration, login by password or by SMS
 * code, password recovery, user detail and bound accounts, video chat billing, gifts, message
 * permission and the withdraw SMS code. Login, register and password-change calls decode straight
 * into LoginBean. Code requests decode into CodeBean, except the forgot-password request, which
 * yields only a BaseBean. Data calls use HttpResponse wrappers. avchatRecord and avchatEnd bracket
 * one video chat, and sendGift returns the same AVChatRecordBean type as avchatRecord.
 */
package net.lornefen.qingse.model.http.api;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.app.HttpCode;
import net.lornefen.qingse.model.bean.im.AVChatRecordBean;
import net.lornefen.qingse.model.bean.im.ReceivedGiftRespBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.BindUserBean;
import net.lornefen.qingse.model.bean.user.CheckImBean;
import net.lornefen.qingse.model.bean.user.CodeBean;
import net.lornefen.qingse.model.bean.user.LoginBean;
import net.lornefen.qingse.model.bean.user.UserDetailBean;
import net.lornefen.qingse.model.http.response.HttpResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The calls up to doCodeLogin take no subscriber argument at all. Everything from getUserDetail on
 * takes one, and Retrofit omits the header when the value passed is null.
 */
public interface UserApis {

    /**
     * Fixed once at interface initialisation, like the other api HOST constants.
     * getWithdrawSMSCode posts to a money/ path even though it sits in this interface.
     */
    String HOST = HttpCode.getServerUrl();

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/updateRegUserMobile")
    Flowable<LoginBean> doRegister(@FieldMap Map<String, String> fields);

    /**
     * 发送注册验证码
     */
    @FormUrlEncoded
    @POST("user/getRegUserMobileCode")
    Flowable<CodeBean> getRegisterSMSCode(@FieldMap Map<String, String> fields);


    /**
     * 获取找回密码验证码
     */
    @FormUrlEncoded
    @POST("user/getFindPasswordCode")
    Flowable<BaseBean> getForgotPasswordSMSCode(@FieldMap Map<String, String> fields);

    /**
     * 忘记密码 使用验证码修改密码
     */
    @FormUrlEncoded
    @POST("user/updateFindPasswordVerify")
    Flowable<LoginBean> modifyPassword(@FieldMap Map<String, String> fields);

    /**
     * 使用用户名和密码登录
     */
    @FormUrlEncoded
    @POST("user/loginUser")
    Flowable<LoginBean> doLogin(@FieldMap Map<String, String> fields);

    /**
     * 发送验证码登录短信验证码
     */
    @FormUrlEncoded
    @POST("user/getUserMobileCode")
    Flowable<CodeBean> getLoginCode(@FieldMap Map<String, String> fields);

    /**
     * 使用验证码登陆
     */
    @FormUrlEncoded
    @POST("user/loginUserByCode")
    Flowable<LoginBean> doCodeLogin(@FieldMap Map<String, String> fields);

    /**
     * 获取用户详细信息
     */
    @FormUrlEncoded
    @POST("user/getUserDetail")
    Flowable<HttpResponse<UserDetailBean>> getUserDetail(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取绑定的用户信息
     */
    @FormUrlEncoded
    @POST("user/getUserInfoByBind")
    Flowable<HttpResponse<List<BindUserBean>>> getUserInfoByBind(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 视频聊天
     */
    @FormUrlEncoded
    @POST("billing/faceTimeIs")
    Flowable<CheckImBean> canAVChat(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 视频计费 开始 开始会保存视频记录
     */
    @FormUrlEncoded
    @POST("billing/faceTimeRecord")
    Flowable<HttpResponse<AVChatRecordBean>> avchatRecord(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 视频计费 结束 结束会修改视频记录
     */
    @FormUrlEncoded
    @POST("billing/faceTimeEnd")
    Flowable<BaseBean> avchatEnd(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 赠送礼物
     */
    @FormUrlEncoded
    @POST("billing/givingGift")
    Flowable<HttpResponse<AVChatRecordBean>> sendGift(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 是否可以发消息
     */
    @FormUrlEncoded
    @POST("billing/sendMsg")
    Flowable<BaseBean> canSendMsg(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 获取收到的礼物
     */
    @FormUrlEncoded
    @POST("user/getUserGiftCount")
    Flowable<HttpResponse<List<ReceivedGiftRespBean>>> getUserGiftCount(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 提现时获取验证码
     */
    @FormUrlEncoded
    @POST("money/getUserFetchSmsCode")
    Flowable<BaseBean> getWithdrawSMSCode(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

}
