package com.pririvan.micah.utils;

import java.util.Map;
import java.util.TreeMap;

public class SignUtil {

    private static String charset = "utf8";

    /**
     * 获取签名
     */
    public static String getSign(TreeMap<String, String> params, String secret) {
        if (params == null) {
            return null;
        }
        Map<String, String> map = new java.util.TreeMap<String, String>(params);
        StringBuilder builder = new StringBuilder();
        map.forEach((key, vlaue) -> {
            if (!"sign".equals(key) && !BaseUtils.isEmpty(vlaue)) {
                builder.append(String.format("%s=%s&", key, vlaue));
            }
        });
        // Drops the trailing '&'. If no entry was appended, the builder is empty and an empty
        // string is used.
        String signString = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
        signString += secret;
        return Md5Util.MD5Encode(signString, charset);
    }
}
