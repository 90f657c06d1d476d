/*
 * Holds a tag's code and display name, exposed only through getters.
 */
package net.lornefen.qingse.model.bean.evaluate;

/**
 * One evaluation tag; name is the text shown, code is sent back.
 */
public class CommentLable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
