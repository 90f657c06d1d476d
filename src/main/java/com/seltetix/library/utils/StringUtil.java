/*
 * String helpers for regex checks, request signing and MD5 hex digests. getSignString sorts the
 * parameter keys with sortParams, joins each key with its value, wraps the result in the secret,
 * and hashes it with toMD5.
 */
package com.seltetix.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 参数校验
     *
     * @param str   校验的数值
     * @param regex 校验的规则
     * @return true or false
     */
    public static boolean strIsValidated(String str, String regex) {
        Pattern compile = Pattern.compile(regex);
        Matcher matcher = compile.matcher(str);
        // matches() requires the whole string to fit the pattern. For example, "123a" against
        // "\\d+" is false.
        return matcher.matches();
    }

    /**
     * 根据参数生成签名
     *
     * @param params 参数集合
     */
    public static String getSignString(Map<String, String> params) {
        //签名密钥
        String secret = "YOUR_SIGN_SECRET";
        //对参数进行排序处理
        List sortParamsList = sortParams(params);
        //将排序好的请求参数与密钥拼接
        StringBuilder param_content = new StringBuilder();
        // Keys are visited in sorted order, and each key is appended directly before its value
        // with no separator. For example, {b=2, a=1} yields "a1b2".
        for (int i = 0; i < params.size(); i++) {
            param_content.append(sortParamsList.get(i)).append(params.get(sortParamsList.get(i)));
        }
        String minSig = secret + param_content.toString() + secret;
        //生成MD5签名
        return toMD5(minSig).toUpperCase();
    }


    /**
     * 入参排序
     * key排序
     */
    private static List<String> sortParams(Map<String, String> params) {
        List<String> sortParamsList = new ArrayList<>();
        for (Map.Entry entry : params.entrySet()) {
            sortParamsList.add((String) entry.getKey());
        }
        // Natural String ordering is case-sensitive, so uppercase keys sort before lowercase ones.
        Collections.sort(sortParamsList);
        return sortParamsList;
    }


    /**
     * MD5 32位(小写)
     */
    public static String toMD5(String origin) {
        //创建具有指定算法名称的信息摘要
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(origin.getBytes(StandardCharsets.UTF_8));
            //计算摘要
            byte[] bytes = messageDigest.digest();
            //拼接十六进制字符串
            StringBuilder stringBuffer = new StringBuilder();
            for (byte aByte : bytes) {
                // The mask turns the signed byte into 0 to 255, so that -1 becomes ff instead of a
                // negative value.
                int number = aByte & 0xff;
                // Values below 16 get a leading zero. For example, 0x0a becomes "0a", which keeps
                // the output at 32 characters.
                if (number < 0x10) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(number));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm is rethrown unchecked, so callers never see the checked
            // exception.
            throw new RuntimeException("MD5转换失败", e);
        }
    }

}
