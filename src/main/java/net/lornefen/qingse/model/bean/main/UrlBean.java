/*
 * Read-only holder with one field; url is null when the answer omits it.
 */
package net.lornefen.qingse.model.bean.main;

/**
 * Address of an uploaded photo.
 */
public class UrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
