/*
 * Read-only holder of one notification's values; fields absent from the notification keep Java
 * defaults: 0 for type and second, 0f for money and null for giftId.
 */
package net.lornefen.qingse.model.bean.im;

/**
 * Content of a NIM custom notification during a call (gift or charge), parsed with Gson.
 */
public class CustomNotifyBean {

    private int type;
    private float money;
    private int second;
    private String giftId;

    public int getType() {
        return type;
    }

    public float getMoney() {
        return money;
    }

    public int getSecond() {
        return second;
    }

    public String getGiftId() {
        return giftId;
    }
}
