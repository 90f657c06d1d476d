/*
 * Withdrawal submission that sends account type, amount, account name, account number and SMS
 * verification code in one signed request.
 */
package net.lornefen.qingse.model.http.request.funds;

import net.lornefen.qingse.model.http.request.base.BaseRequest;

/**
 * 提现
 */

public class WithdrawRequest extends BaseRequest {
    private String type;//提现账户类型
    private String money;//提现金额
    private String accountName;//提现账户昵称
    private String accountId;//提现账户账号
    private String smsCode;//验证码

    public WithdrawRequest(String type, String money, String accountName, String accountId, String smsCode) {
        this.type = type;
        this.money = money;
        this.accountName = accountName;
        this.accountId = accountId;
        this.smsCode = smsCode;
    }

    @Override
    public void addParams() {
        // All five fields are put directly, so every key is present even when its value is null.
        super.addParams();
        requestParams.put("type", type);
        requestParams.put("money", money);
        requestParams.put("accountName", accountName);
        requestParams.put("accountId", accountId);
        requestParams.put("smsCode", smsCode);
    }
}
