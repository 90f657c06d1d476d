/*
 * Read-only holder of one received-gift row; num stays a string as given, so callers parse it
 * before counting or summing.
 */
package net.lornefen.qingse.model.bean.im;

/**
 * How many of one gift a user received.
 */
public class ReceivedGiftRespBean {

    private String id;
    private String title;
    private String num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }
}
