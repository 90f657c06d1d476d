/*
 * Reports an audio or video call record with the friend id, call duration and start value. A
 * channel id is added only when one is known.
 */
package net.lornefen.qingse.model.http.request.im;

import android.text.TextUtils;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 音视频通话记录
 */

public class AVChatRecordRequest extends BaseRequest {
    private String friendBindId;//好友编号
    private String callingTime;//通话时长
    private String start;//开始
    private String channelId;//频道Id，非空时才提交，"0"转为"-1"
    public static final String TYPE_NOANSWER = "1";
    public static final String TYPE_REFUSED = "2";
    public static final String TYPE_START = "3";

    public AVChatRecordRequest(String channelId, String friendBindId, String callingTime, String start) {
        this.friendBindId = friendBindId;
        this.callingTime = callingTime;
        this.start = start;
        this.channelId = channelId;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("friendBindId", friendBindId);
        requestParams.put("callingTime", callingTime);
        requestParams.put("start", start);
        // channelId is sent only when non-empty, and "0" is rewritten to "-1". For example, "0"
        // sends -1, "12" sends 12, and null or empty sends no key.
        if (!TextUtils.isEmpty(channelId))
            requestParams.put("channelId", "0".equals(channelId) ? "-1" : channelId);
    }
}
