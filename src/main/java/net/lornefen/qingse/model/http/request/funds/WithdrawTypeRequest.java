/*
 * Requests the withdrawal types for a balance by sending TYPE_OVERAGE or TYPE_REWARD as the type
 * parameter.
 */
package net.lornefen.qingse.model.http.request.funds;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 *  提现类型
 */

public class WithdrawTypeRequest extends BaseRequest {
    private String type;
    /**
     * Type values for the constructor.
     */
    public static final String TYPE_OVERAGE = "1";
    public static final String TYPE_REWARD = "2";

    public WithdrawTypeRequest(String type) {
        this.type = type;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("type", type);
    }
}
