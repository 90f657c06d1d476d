/*
 * Builds a user-detail request that identifies the user by either userId or bindId.
 */
package net.lornefen.qingse.model.http.request.user;

import android.text.TextUtils;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 获取用户详情Request
 */

public class UserDetailRequest extends BaseRequest {

    private String userId;
    private String bindId;

    public UserDetailRequest(String userId, String bindId) {
        this.userId = userId;
        this.bindId = bindId;
    }

    @Override
    public void addParams() {
        super.addParams();
        // userId is used when it is non-empty. Otherwise bindId is sent, even if it is null, so
        // only one id key is ever added.
        if (!TextUtils.isEmpty(this.userId))
            requestParams.put("userId", userId);
        else
            requestParams.put("bindId", bindId);
    }

}
