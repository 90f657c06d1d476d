/*
 * Builds a share-reward request that passes the given type string, unchecked, under "type" after
 * the base parameters.
 */
package net.lornefen.qingse.model.http.request.system;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class ShareRewardRequest extends BaseRequest {

    private String type;

    public ShareRewardRequest(String type) {
        this.type = type;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("type", type);
    }
}
