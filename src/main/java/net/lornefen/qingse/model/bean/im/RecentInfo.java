/*
 * Mutable holder in which every setter simply overwrites one field, so whoever fills a row keeps
 * its fields consistent with one another.
 */
package net.lornefen.qingse.model.bean.im;

/**
 * Row of the recent-contacts list: NIM account, profile, last message, its time and the unread count.
 */
public class RecentInfo {

    private String account;
    private String nick;
    private String avatar;
    private String lastMsg;
    /**
     * Time of the last message as a long; rows are not sorted or compared here.
     */
    private long time;
    /**
     * Unread count, which stays 0 until set.
     */
    private int count;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
