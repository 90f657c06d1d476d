/*
 * Read-only "Mine" data; money, follow and concern are strings as sent, while compere and disturb
 * are booleans that read false when the answer leaves them out.
 */
package net.lornefen.qingse.model.bean.member;

/**
 * "Mine" tab data; ident is "1" when verified, "0" while under review.
 */
public class PersonalBean {

    private String userId;
    private String nickname;
    private String avatar;
    private String photo;
    private String introduce;
    private String money;
    private String follow;
    private String concern;
    /**
     * Because this is a string, compare it with "1".equals(ident) rather than as a number; it is
     * null when absent.
     */
    private String ident;
    private boolean compere;
    /**
     * False unless the answer sets it.
     */
    private boolean disturb;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getMoney() {
        return money;
    }

    public String getFollow() {
        return follow;
    }

    public String getConcern() {
        return concern;
    }

    public String getIdent() {
        return ident;
    }

    public boolean isCompere() {
        return compere;
    }

    public boolean isDisturb() {
        return disturb;
    }
}
