/*
 * Read-only holder for the rating screen's fields. Every value, including the minutes and money,
 * is kept as a string, so callers parse them before doing arithmetic.
 */
package net.lornefen.qingse.model.bean.evaluate;

/**
 * Rating screen data after a call: the peer, call minutes, cost and the tags to pick from.
 */
public class EvaluateEditInfo {

    private String user_id;
    private String nickname;
    private String head_img;
    private String log_num;
    private String money;
    /**
     * The tag options arrive as one nested EvaluateBean object, not as a list, despite the field's
     * name.
     */
    private EvaluateBean evaluateCodeList;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getLog_num() {
        return log_num;
    }

    public String getMoney() {
        return money;
    }

    public EvaluateBean getEvaluateCodeList() {
        return evaluateCodeList;
    }
}
