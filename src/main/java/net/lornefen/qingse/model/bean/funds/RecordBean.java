/*
 * Data holder for a wallet record row with id, description, amount and creation time, all as
 * strings.
 */
package net.lornefen.qingse.model.bean.funds;

/**
 * One wallet record row; createtime is in milliseconds.
 */
public class RecordBean {

    private String id;
    private String content;
    private String money;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Returned as a string; parse it to a long before formatting it as a date.
     */
    public String getCreatetime() {
        return createtime;
    }
}
