/*
 * Data holder for one wallet record's detail: its code and type values, text, amount, count, the
 * peer's id, nickname and head image, and the creation time, all as strings.
 */
package net.lornefen.qingse.model.bean.funds;

/**
 * Wallet record detail; query_type "1" is income, code_type "1"-"3" name a peer.
 */
public class RecordInfoBean {

    private String code;
    /**
     * A string flag, so test it with equals against "1", "2" or "3", not with == or as a number.
     */
    private String code_type;
    private String change_type;
    /**
     * Also a string flag; compare it with equals("1") to detect income.
     */
    private String query_type;
    private String content;
    private String money;
    private String num;
    /**
     * The peer fields here and below describe the other party and apply when code_type names a
     * peer.
     */
    private String peer_id;
    private String nickname;
    private String head_img;
    private String createtime;

    public String getCode() {
        return code;
    }

    public String getCode_type() {
        return code_type;
    }

    public String getChange_type() {
        return change_type;
    }

    public String getQuery_type() {
        return query_type;
    }

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }

    public String getPeer_id() {
        return peer_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCreatetime() {
        return createtime;
    }
}
