/*
 * Read-only answer whose data may be null when the answer has none, so callers check code and data
 * before reading the session.
 */
package net.lornefen.qingse.model.bean.user;

import java.util.List;

/**
 * Login and register answer.
 */
public class LoginBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Session: API user and token, NIM account and token; isPerfect "0" means the profile is incomplete.
     */
    public static class DataBean {

        private String user_id;
        private String user_token;
        private String bind_id;
        private String bind_token;
        /**
         * A string: compare it with "0".equals(...); a missing value is null and equals neither
         * "0" nor "1".
         */
        private String isPerfect;
        /**
         * False when the key is absent.
         */
        private boolean compere;
        /**
         * Key-value pairs as WebCookieBean items; null when the answer has none, so check before
         * looping.
         */
        private List<WebCookieBean> webCookie;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_token() {
            return user_token;
        }

        public String getBind_id() {
            return bind_id;
        }

        public String getBind_token() {
            return bind_token;
        }

        public String getIsPerfect() {
            return isPerfect;
        }

        public boolean isCompere() {
            return compere;
        }

        public List<WebCookieBean> getWebCookie() {
            return webCookie;
        }
    }
}
