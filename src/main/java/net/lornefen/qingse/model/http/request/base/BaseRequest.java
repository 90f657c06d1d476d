/*
 * Base for signed API requests. The constructor seeds a parameter map with a timestamp and a
 * nonce, and subclasses add their own fields in addParams. getBody or getPartBody then signs the
 * map and returns it. Both of those methods call addParams before signing, so subclass parameters
 * are covered by the signature.
 */
package net.lornefen.qingse.model.http.request.base;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import net.lornefen.qingse.utils.RequestUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseRequest {
    public static final String SIGN = "sign";
    public static final String TIMESTAMP = "timestamp";
    public static final String NONCE = "nonce";
    private String timestamp;
    private String nonce;
    public String sign;
    public Map<String, String> requestParams;

    public BaseRequest() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Whole seconds since the epoch; for example, 1234567 ms becomes "1234". The nonce below
        // keeps millisecond precision.
        timestamp = String.valueOf(calendar.getTimeInMillis()/1000);
        nonce = String.valueOf(System.currentTimeMillis());
        requestParams = new HashMap<>();
        requestParams.put(TIMESTAMP, timestamp);
        requestParams.put(NONCE, nonce);
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Hook for subclasses, run by getBody and getPartBody just before signing.
     */
    public void addParams() {

    }

    public Map<String, String> getBody() {
        /**
         * 生成参数
         */
        addParams();

        /**
         * 签名
         */
        sign = RequestUtil.getSignString(requestParams);
        // The signature is computed before the sign key is added, so it covers the other
        // parameters only.
        requestParams.put(SIGN, sign);
        return requestParams;
    }

    public Map<String, RequestBody> getPartBody() {
        /**
         * 生成参数
         */
        addParams();

        /**
         * 签名
         */
        sign = RequestUtil.getSignString(requestParams);
        requestParams.put(SIGN, sign);

        Map<String, RequestBody> requestPartBody = new HashMap<>();
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            // Each value becomes a multipart/form-data text part under the same key.
            requestPartBody.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        return requestPartBody;
    }

    public void addParam(String key, String value) {
        // Null or empty values are skipped, so the key is left out rather than sent blank.
        if (!TextUtils.isEmpty(value))
            requestParams.put(key, value);
    }

}
