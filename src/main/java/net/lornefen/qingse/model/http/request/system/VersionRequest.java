/*
 * Asks for version information for the given systemId. The value is sent as given under
 * "systemId", after the base parameters.
 */
package net.lornefen.qingse.model.http.request.system;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class VersionRequest extends BaseRequest {

    private String systemId;

    public VersionRequest(String systemId) {
        this.systemId = systemId;
    }

    @Override
    public void addParams() {
        super.addParams();
        //类型 0：安卓用户端  1：安卓主播端   2：IOS用户端  3：IOS主播端
        requestParams.put("systemId", systemId);
    }
}
