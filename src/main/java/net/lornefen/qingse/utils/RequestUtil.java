/*
 * Gives app code an entry point in the utils package to the library signer, passing params through
 * unchanged.
 */
package net.lornefen.qingse.utils;

import java.util.Map;

import com.seltetix.library.utils.StringUtil;

/**
 * 请求签名: the library StringUtil already signs over the sorted params.
 */
public class RequestUtil {

    public static String getSignString(Map<String, String> params) {
        return StringUtil.getSignString(params);
    }
}
