/*
 * Declares two guild checks as Retrofit calls. Each posts form-encoded fields with the Subscriber
 * header to a path under "guild/" and decodes the reply into a bare BaseBean.
 */
package net.lornefen.qingse.model.http.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.lornefen.qingse.app.HttpCode;
import net.lornefen.qingse.model.bean.main.BaseBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Description : 公会Api
 */
public interface GuildApis {

    /**
     * Read once, when the interface initialises, as in the other api interfaces.
     */
    String HOST = HttpCode.getServerUrl();

    /**
     * 检测公会号是否存在和正常
     */
    @FormUrlEncoded
    @POST("guild/isGuildCodeExist")
    Flowable<BaseBean> getIsGuild(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

    /**
     * 检测是否是自己的公会
     */
    @FormUrlEncoded
    @POST("guild/isUserSelfGuild")
    Flowable<BaseBean> isUserSelfGuild(@Header("Subscriber") String subscriber, @FieldMap Map<String, String> fields);

}
