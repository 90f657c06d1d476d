/*
 * Read-only answer in four parts: ident holds what was sent for verification, userInfo the profile
 * now in effect, agent the guild and label the chosen labels. Ident and UserInfo share eight
 * profile fields with the same names and types, and Ident adds photo, realImg and identVideo. Any
 * part may be null when the answer omits it.
 */
package net.lornefen.qingse.model.bean.member;

import java.util.ArrayList;
import net.lornefen.qingse.model.bean.index.LabelBean;

/**
 * The current user's verification data: what was submitted (ident), the profile (userInfo), the guild and the labels.
 */
public class AuthenticationInfoBean {

    private Ident ident;
    private UserInfo userInfo;
    private Agent agent;
    /**
     * The items are Parcelable LabelBean objects, so the list can go into an Intent as it is; each
     * item's checked flag comes from the answer and is false when absent.
     */
    private ArrayList<LabelBean> label;

    public Ident getIdent() {
        return ident;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Agent getAgent() {
        return agent;
    }

    public ArrayList<LabelBean> getLabel() {
        return label;
    }

    /**
     * Guild the user belongs to.
     */
    public static class Agent {

        private String guildCode;
        private String guildName;

        public String getGuildCode() {
            return guildCode;
        }

        public String getGuildName() {
            return guildName;
        }
    }

    /**
     * Data submitted for verification.
     */
    public static class Ident {

        private String userId;
        private String nickname;
        /**
         * Sex, height, weight and birthday are strings here, while IdentReqBean sends height and
         * weight as ints, so moving values between the two needs parsing.
         */
        private String sex;
        private String height;
        private String weight;
        private String birthday;
        private String locality;
        private String introduce;
        /**
         * photo, realImg and identVideo hold the submitted media references; UserInfo has no
         * counterpart for them.
         */
        private String photo;
        private String realImg;
        private String identVideo;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getLocality() {
            return locality;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRealImg() {
            return realImg;
        }

        public String getIdentVideo() {
            return identVideo;
        }
    }

    /**
     * Current profile.
     */
    public static class UserInfo {

        /**
         * Has the same names and types as the first eight fields of Ident, so the two can be
         * compared one to one.
         */
        private String userId;
        private String nickname;
        private String sex;
        private String height;
        private String weight;
        private String birthday;
        private String locality;
        private String introduce;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getLocality() {
            return locality;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
