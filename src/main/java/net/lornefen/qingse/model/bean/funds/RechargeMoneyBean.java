/*
 * Data holder for one top-up choice: the amount, label text, and the currency, giving and arrive
 * values, all as strings.
 */
package net.lornefen.qingse.model.bean.funds;

/**
 * One recharge amount option.
 */
public class RechargeMoneyBean {

    private String money;
    private String text;
    private String currency;
    private String giving;
    private String arrive;

    public String getMoney() {
        return money;
    }

    public String getText() {
        return text;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGiving() {
        return giving;
    }

    public String getArrive() {
        return arrive;
    }
}
