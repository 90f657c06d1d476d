/*
 * Tags an upload with its kind. The kind is put under the key held in TYPE after the base
 * parameters, and its expected values are the TYPE_ constants.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 上传工具Request
 */

public class UploadRequest extends BaseRequest {

    /**
     * TYPE is the name of the parameter key, not a kind code. Passing it to the constructor would
     * send the literal "type" as the value.
     */
    public static final String TYPE = "type";
    /**
     * 用户头像
     */
    public static final String TYPE_USER_AVATAR = "0";
    /**
     * 主播头像
     */
    public static final String TYPE_COMPERE_AVATAR = "1";
    /**
     * 主播视频
     */
    public static final String TYPE_COMPERE_VIDEO = "2";
    /**
     * 相册
     */
    public static final String TYPE_ALBUM = "3";
    /**
     * 青色圈
     */
    public static final String TYPE_TREND = "4";
    /**
     * 背景图
     */
    public static final String TYPE_USER_BACKGROUND = "5";
    /**
     * 真实姓名
     */
    public static final String TYPE_REALNAME = "6";
    /**
     * 反馈
     */
    public static final String TYPE_REPORT = "8";

    /**
     * 上传文件类型
     */
    private String type;

    /**
     * type should be one of the TYPE_ constants above, but nothing checks this. The constants skip
     * "7", so no named kind uses that code.
     */
    public UploadRequest(String type) {
        this.type = type;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(TYPE, type);
    }


}
