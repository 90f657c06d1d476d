/*
 * Read-only answer; data is null if the answer has no data object, and followed reads false when
 * its key is absent.
 */
package net.lornefen.qingse.model.bean.user;

/**
 * Answer of canAVChat: 200 may call, 330 not (msg says why).
 */
public class CheckImBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Whether the caller follows the other user.
     */
    public static class DataBean {

        private boolean followed;

        public boolean isFollowed() {
            return followed;
        }
    }
}
