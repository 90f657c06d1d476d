/*
 * Read-only key-value pair; either is null when absent from the answer.
 */
package net.lornefen.qingse.model.bean.user;

/**
 * Cookie handed out at login and set on the web pages.
 */
public class WebCookieBean {

    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
