/*
 * Builds a recharge request that carries a fixed system id, the amount and the payment type id. It
 * can also carry a friend and channel pair, which is added only in the case checked below.
 */
package net.lornefen.qingse.model.http.request.system;

import android.text.TextUtils;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class RechargeRequest extends BaseRequest {

    /**
     * 用户系统
     */
    private String systemId = "2";
    /**
     * 金额
     */
    private String money;
    /**
     * 支付方式ID
     */
    private String payTypeId;
    /**
     * 好友bindId，如果有则为绑定某人充值
     */
    private String friendBindId;
    /**
     * 绑定的房间ID,公聊时传
     */
    private String channelId;

    public RechargeRequest(String money, String payTypeId, String friendBindId, String channelId) {
        this.money = money;
        this.payTypeId = payTypeId;
        this.friendBindId = friendBindId;
        this.channelId = channelId;
    }

    @Override
    public void addParams() {
        super.addParams();
        // systemId always holds its field default, because no constructor argument sets it.
        requestParams.put("systemId", systemId);
        requestParams.put("money", money);
        requestParams.put("payTypeId", payTypeId);
        // The friend and channel values are sent together or not at all. When friendBindId is null
        // or empty, both are dropped, even if channelId is set. channelId is never checked on its
        // own, so it can be sent as null.
        if (!TextUtils.isEmpty(friendBindId)) {
            requestParams.put("friendBindId", friendBindId);
            requestParams.put("channelId", channelId);
        }
    }
}
