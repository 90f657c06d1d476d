/*
 * Wallet ledger request that sends the chosen record category as the type parameter.
 */
package net.lornefen.qingse.model.http.request.funds;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 钱包流水记录
 */

public class AccountRequest extends BaseRequest {

    private String type;
    /**
     * Accepted type values: TYPE_ALL is 100, while the specific categories use 1 to 4.
     */
    public static final String TYPE_ALL ="100";
    public static final String TYPE_OVERAGE  ="1";
    public static final String TYPE_REWARD  ="2";
    public static final String TYPE_INCOME  ="3";
    public static final String TYPE_EXPENSES  ="4";

    public AccountRequest(String type) {
        this.type = type;
    }

    @Override
    public void addParams() {
        super.addParams();
        requestParams.put("type", type);
    }
}
