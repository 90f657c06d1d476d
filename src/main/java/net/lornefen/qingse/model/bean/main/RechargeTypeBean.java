/*
 * Read-only answer holding the balance and the list of payment methods; list is null when the
 * answer omits it, so callers check it before looping.
 */
package net.lornefen.qingse.model.bean.main;

import java.util.List;

/**
 * Balance and the payment methods of the recharge screen.
 */
public class RechargeTypeBean {

    /**
     * Balance as sent, a string; parse it before comparing amounts.
     */
    private String money;
    private List<ListBean> list;

    public String getMoney() {
        return money;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One payment method; pay_class tells WeChat from Alipay.
     */
    public static class ListBean {

        private String id;
        private String pay_name;
        private String pay_class;

        public String getId() {
            return id;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPay_class() {
            return pay_class;
        }
    }
}
