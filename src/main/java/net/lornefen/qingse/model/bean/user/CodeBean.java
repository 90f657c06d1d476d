/*
 * Read-only answer; isReg is a string, so test it with "1".equals(...), which also treats a
 * missing value (null) as not registered.
 */
package net.lornefen.qingse.model.bean.user;

/**
 * Answer of the SMS code request.
 */
public class CodeBean {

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
     * isReg "1": the phone number is registered.
     */
    public static class DataBean {

        private String isReg;

        public String getIsReg() {
            return isReg;
        }
    }
}
