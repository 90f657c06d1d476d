// Stand-in for Umeng Share (com.umeng.socialize): only what the app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** Keeps the app id and secret given for each platform; nothing is sent anywhere. */
public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        String[] key = {appId, appSecret};
        KEYS.put(SHARE_MEDIA.WEIXIN, key);
        KEYS.put(SHARE_MEDIA.WEIXIN_CIRCLE, key);
        KEYS.put(SHARE_MEDIA.WEIXIN_FAVORITE, key);
    }

    public static void setQQZone(String appId, String appKey) {
        String[] key = {appId, appKey};
        KEYS.put(SHARE_MEDIA.QQ, key);
        KEYS.put(SHARE_MEDIA.QZONE, key);
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        return KEYS.containsKey(platform);
    }
}
