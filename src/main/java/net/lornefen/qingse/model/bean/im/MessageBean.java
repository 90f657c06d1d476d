/*
 * Read-only envelope of code, msg and data; the caller decides from code whether data means
 * anything. Nothing here checks the code.
 */
package net.lornefen.qingse.model.bean.im;

/**
 * Answer of the message limit and billing calls that MessageFragment sends itself.
 */
public class MessageBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the answer carries no data object, so check it before reading alert or text.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * alert: tip saved into the chat; text: the content to send (empty: nothing is sent). Both default to "" when the key is missing.
     */
    public static class DataBean {

        private String alert = "";
        private String text = "";

        public String getAlert() {
            return alert;
        }

        public String getText() {
            return text;
        }
    }
}
