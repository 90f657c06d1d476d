/*
 * Read-only banner row; link is handed on as received, and nothing here checks that it is a valid
 * address.
 */
package net.lornefen.qingse.model.bean.index;

/**
 * Home banner: picture and the page it opens.
 */
public class IndexBannerBean {

    private String title;
    private String img;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
