/*
 * Holds the balance as a string, which getMoney returns unchanged.
 */
package net.lornefen.qingse.model.bean.funds;

/**
 * User balance.
 */
public class AccountBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
