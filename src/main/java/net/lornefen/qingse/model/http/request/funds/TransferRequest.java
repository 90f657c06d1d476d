/*
 * Moves a commission amount into the account by sending it as a string under the brokerage key,
 * alongside the base timestamp and nonce.
 */
package net.lornefen.qingse.model.http.request.funds;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 转入账户
 */

public class TransferRequest extends BaseRequest {
    private String brokerage;//转账的佣金金额

    public TransferRequest(String brokerage) {
        this.brokerage = brokerage;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("brokerage", brokerage);
    }
}
