/*
 * Read-only profile of a NIM account; relation is an int that reads 0, meaning not followed, also
 * when the answer omits it.
 */
package net.lornefen.qingse.model.bean.user;

/**
 * User found by NIM account; relation 0 means not followed.
 */
public class BindUserBean {

    private String nickname;
    private String head_img;
    private String level;
    private int relation;

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getLevel() {
        return level;
    }

    public int getRelation() {
        return relation;
    }
}
