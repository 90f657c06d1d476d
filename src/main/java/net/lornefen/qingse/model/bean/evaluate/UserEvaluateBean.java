/*
 * Data holder for one review: the reviewer's nickname, head image and an array of tag texts.
 */
package net.lornefen.qingse.model.bean.evaluate;

/**
 * One evaluation of a compere; content holds the tag texts.
 */
public class UserEvaluateBean {

    private String nickname;
    private String head_img;
    private String[] content;

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it also changes this bean.
     */
    public String[] getContent() {
        return content;
    }
}
