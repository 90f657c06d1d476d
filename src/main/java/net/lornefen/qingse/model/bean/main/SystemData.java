/*
 * Read-only start-up settings parsed as one object; any nested group may be null if the answer
 * lacks it, so callers check each one before use.
 */
package net.lornefen.qingse.model.bean.main;

/**
 * Start-up configuration: image prefix, message price, chat keyword filter, backgrounds and the home floating ad.
 */
public class SystemData {

    private String ossPath;
    /**
     * Price of one message as a float, unlike the string amounts in the other answers.
     */
    private float priceMsg;
    private MsgKeyword msgKeyword;
    private BgPhoto bgPhoto;
    private HomeFloatAD homeFloatAD;

    public String getOssPath() {
        return ossPath;
    }

    public float getPriceMsg() {
        return priceMsg;
    }

    public MsgKeyword getMsgKeyword() {
        return msgKeyword;
    }

    public BgPhoto getBgPhoto() {
        return bgPhoto;
    }

    public HomeFloatAD getHomeFloatAD() {
        return homeFloatAD;
    }

    /**
     * Chat keyword filter; keyword holds the words separated by "|".
     */
    public static class MsgKeyword {

        /**
         * An int kept next to the data; nothing here compares it, so that is left to the caller.
         */
        private int version;
        /**
         * The words are joined by a bar; with String.split the bar must be escaped as "\\|",
         * because a bare "|" splits between every character.
         */
        private String keyword;

        public int getVersion() {
            return version;
        }

        public String getKeyword() {
            return keyword;
        }
    }

    /**
     * Background pictures, urls separated by "|".
     */
    public static class BgPhoto {

        private int version;
        /**
         * Uses the same bar-separated form as keyword, so the same escaping applies when
         * splitting.
         */
        private String urls;

        public int getVersion() {
            return version;
        }

        public String getUrls() {
            return urls;
        }
    }

    /**
     * Floating ad on the home page, kept by SPManager.
     */
    public static class HomeFloatAD {

        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }
}
