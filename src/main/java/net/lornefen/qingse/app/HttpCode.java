/*
 * Supplies the two base addresses for network and image paths: the API server comes from a system
 * property, and the image prefix comes from preferences.
 */
package net.lornefen.qingse.app;

import net.lornefen.qingse.model.preferences.Preferences;

/**
 * 服务器地址
 */
public class HttpCode {

    /**
     * Base URL of the six Retrofit hosts; set with -Dqingse.server=..., must end in "/".
     */
    public static String getServerUrl() {
        return System.getProperty("qingse.server", "http://127.0.0.1:8090/");
    }

    /**
     * Image prefix: the oss path that StartPresenter/MainPresenter saved from SystemData.
     */
    public static String getUploadUrl() {
        String path = Preferences.getString("ossPath");
        // A missing key gives an empty prefix instead of null, so a caller that prepends it never
        // gets the text "null".
        return path == null ? "" : path;
    }
}
