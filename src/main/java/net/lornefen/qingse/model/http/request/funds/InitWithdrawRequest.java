/*
 * Initializes a withdrawal by sending, as the type parameter, which balance it draws from.
 */
package net.lornefen.qingse.model.http.request.funds;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 初始化提现
 */

public class InitWithdrawRequest extends BaseRequest {

    private String type;
    /**
     * Type values for the constructor.
     */
    public static final String TYPE_OVERAGE = "1";
    public static final String TYPE_REWARD = "2";

    public InitWithdrawRequest(String type) {
        this.type = type;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("type", type);
    }
}
