/*
 * Builds a bind request that identifies its target by either bindId or bindIdS.
 */
package net.lornefen.qingse.model.http.request.user;

import android.text.TextUtils;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class IMBindRequest extends BaseRequest {

    /**
     * 绑定id
     */
    private String bindId;
    /**
     * 绑定混淆id
     */
    private String bindIdS;

    public IMBindRequest(String bindId, String bindIdS) {
        this.bindIdS = bindIdS;
        this.bindId = bindId;
    }

    @Override
    public void addParams() {
        super.addParams();
        // Exactly one id is sent. bindId is used when it is non-empty. Otherwise bindIdS is used,
        // even if bindIdS is null or empty too.
        if (TextUtils.isEmpty(bindId)) {
            requestParams.put("bindIdS", bindIdS);
        } else {
            requestParams.put("bindId", bindId);
        }
    }
}
