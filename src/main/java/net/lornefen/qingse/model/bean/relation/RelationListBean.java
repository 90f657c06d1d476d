/*
 * Read-only row shared by three lists; status is the only int, every other field is a string as
 * sent, and staff reads false when absent.
 */
package net.lornefen.qingse.model.bean.relation;

/**
 * Row of the follow, fans and blacklist lists; createtime is in seconds, status 1 busy, 2 online.
 */
public class RelationListBean {

    private String userId;
    private String bindId;
    private String nickname;
    private String avatar;
    private String sex;
    private String age;
    private String level;
    private String introduce;
    /**
     * Reads 0 when the answer leaves it out, which matches neither busy nor online.
     */
    private int status;
    /**
     * Holds seconds, not milliseconds, so multiply by 1000 before building a Date, e.g. "60"
     * becomes 60000L.
     */
    private String createtime;
    private boolean staff;

    public String getUserId() {
        return userId;
    }

    public String getBindId() {
        return bindId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getLevel() {
        return level;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public boolean isStaff() {
        return staff;
    }
}
