/*
 * Read-only price settings: price, callDuration and needDuration are strings, and the two lists
 * hold whole-number prices.
 */
package net.lornefen.qingse.model.bean.member;

import java.util.List;

/**
 * Video-price settings: current price, the prices offered and those not yet unlocked; durations in seconds.
 */
public class UpdateMoneyBean {

    private String price;
    /**
     * Durations are strings, so parse them before comparing, e.g. callDuration "600" against
     * needDuration "1200".
     */
    private String callDuration;
    private String needDuration;
    private List<Integer> priceLists;
    /**
     * Items are boxed Integers, so compare them with equals; == fails for values outside -128 to
     * 127, e.g. 200.
     */
    private List<Integer> priceDisables;

    public String getPrice() {
        return price;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public String getNeedDuration() {
        return needDuration;
    }

    public List<Integer> getPriceLists() {
        return priceLists;
    }

    public List<Integer> getPriceDisables() {
        return priceDisables;
    }
}
