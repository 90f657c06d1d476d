/*
 * Builds a signed identity string from user id, token and timestamp. The signature is computed
 * once in the constructor, and getSubscriber reads it back with the user id appended.
 */
package net.lornefen.qingse.model.http.request.base;

import java.util.HashMap;
import java.util.Map;

import net.lornefen.qingse.utils.RequestUtil;

public class BaseHeader {
    public final String USER_ID = "userId";
    public final String USER_TOKEN = "userToken";
    public final String TIMESTAMP = "timestamp";
    private String userId;
    private String userToken;
    private String timestamp;
    private String subscriber;//签名后的header唯一识别字符串

    public BaseHeader(String userId, String userToken, String timestamp) {
        this.userId = userId;
        this.userToken = userToken;
        this.timestamp = timestamp;
        Map<String, String> map = new HashMap<>();
        map.put(USER_ID, userId);
        map.put(USER_TOKEN, userToken);
        map.put(TIMESTAMP, timestamp);
        // Signs the three values, each stored under its key name, with the same signer the request
        // bodies use.
        subscriber = RequestUtil.getSignString(map);
    }

    public String getSubscriber() {
        // Appends the plain user id; for example, signature abc with userId 42 gives abc-42.
        return subscriber+"-"+userId;
    }
}
