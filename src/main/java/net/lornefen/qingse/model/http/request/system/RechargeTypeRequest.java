/*
 * Requests the payment types for the given systemId. The value is added under "systemId" after the
 * base parameters, with no change.
 */
package net.lornefen.qingse.model.http.request.system;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

public class RechargeTypeRequest extends BaseRequest {

    /**
     * 用户系统
     */
    private String systemId;

    public RechargeTypeRequest(String systemId) {
        this.systemId = systemId;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("systemId", systemId);
    }
}
