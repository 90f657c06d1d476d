/*
 * Read-only answer with the list as data; the list is null if the answer omits it, and each
 * FollowBean takes the answer's snake_case keys as field names.
 */
package net.lornefen.qingse.model.bean.user;

import java.util.List;

/**
 * Comperes recommended to follow after registering.
 */
public class FollowCompereBean {

    private int code;
    private String msg;
    private List<FollowBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<FollowBean> getData() {
        return data;
    }

    /**
     * One recommended compere.
     */
    public static class FollowBean {

        /**
         * Identifies the compere to follow.
         */
        private String user_id;
        private String nickname;
        private String head_img;
        private String introduce;
        /**
         * A single label name as a string, not a LabelBean list as in the profile answers.
         */
        private String label_name;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLabel_name() {
            return label_name;
        }
    }
}
