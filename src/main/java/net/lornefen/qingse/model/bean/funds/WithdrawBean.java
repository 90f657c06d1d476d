/*
 * Holds the withdraw screen's balance and saved payout account as strings, exposed only through
 * getters.
 */
package net.lornefen.qingse.model.bean.funds;

/**
 * Withdraw screen data: the balance and the saved payout account (accountId/accountName, as WithdrawRequest sends them).
 */
public class WithdrawBean {

    /**
     * The balance is a string; parse it before comparing it with a requested withdrawal amount.
     */
    private String money;
    private String accountId;
    private String accountName;

    public String getMoney() {
        return money;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }
}
