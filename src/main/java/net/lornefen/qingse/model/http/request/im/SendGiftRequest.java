/*
 * Gift-sending request. The constructor takes friend id, channel id, gift id and count in that
 * order, which differs from the order the parameters are put.
 */
package net.lornefen.qingse.model.http.request.im;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 送礼物
 */

public class SendGiftRequest extends BaseRequest {
    private String friendBindId;
    private String giftId;
    private String giftNum;
    private String channelId;

    public SendGiftRequest(String friendBindId, String channelId, String giftId, String giftNum) {
        this.friendBindId = friendBindId;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.channelId = channelId;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("friendBindId", friendBindId);
        requestParams.put("giftId", giftId);
        requestParams.put("giftNum", giftNum);
        // channelId is put unconditionally, unlike in IMRequest, so a null value still creates the
        // key.
        requestParams.put("channelId", channelId);
    }
}
