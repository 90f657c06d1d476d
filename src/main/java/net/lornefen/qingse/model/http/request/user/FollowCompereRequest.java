/*
 * Sends only what BaseRequest adds, because it holds no fields and does not override addParams.
 */
package net.lornefen.qingse.model.http.request.user;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class FollowCompereRequest extends BaseRequest {

    public FollowCompereRequest() {

    }
}
