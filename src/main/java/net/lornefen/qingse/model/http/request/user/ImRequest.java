/*
 * Builds the IM address request for one friend. The given id is added under "friendId" after the
 * base parameters.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * IM地址请求Request
 *
 */

public class ImRequest extends BaseRequest {

    private static final String FRIEND_ID = "friendId";
    private String fId;

    public ImRequest(String friendId) {
        this.fId = friendId;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put(FRIEND_ID, fId);
    }

}
