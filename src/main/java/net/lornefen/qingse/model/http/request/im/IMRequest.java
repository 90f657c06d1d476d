/*
 * IM request that carries a friend bind id and, when built with the two-argument constructor, a
 * channel id.
 */
package net.lornefen.qingse.model.http.request.im;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * IM请求
 */

public class IMRequest extends BaseRequest {
    private String friendBindId;
    private String channelId;

    public IMRequest(String friendBindId, String channelId) {
        this.friendBindId = friendBindId;
        this.channelId = channelId;
    }

    public IMRequest(String friendBindId) {
        this.friendBindId = friendBindId;
    }

    @Override
    public void addParams() {
        requestParams.put("friendBindId", friendBindId);
        // The one-argument constructor leaves channelId null, so the key is omitted; an empty
        // string would still be sent.
        if (channelId != null)
            requestParams.put("channelId", channelId);
    }
}
