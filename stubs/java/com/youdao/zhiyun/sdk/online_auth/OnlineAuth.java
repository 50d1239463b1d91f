// Stand-in for the Youdao Zhiyun SDK's request signing (the SDK can't be had here). Signature "v3"/"v6" as Youdao's
// open API documents it: sha256(appKey + input + salt + curtime + appSecret), where input is q when it has at most
// 20 characters, else its first 10 characters + its length + its last 10 characters.
package com.youdao.zhiyun.sdk.online_auth;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class OnlineAuth {
    private OnlineAuth() {
    }

    public static String sign(Context context, String appKey, String q, String salt, String curtime, String signType,
                              String appSecret, String extra, int flag, boolean debug) throws Exception {
        if (appKey == null || appSecret == null) throw new IllegalStateException("YouDaoApplication is not initialised");
        int len = q.length();
        String input = len <= 20 ? q : q.substring(0, 10) + len + q.substring(len - 10, len);
        byte[] d = MessageDigest.getInstance("SHA-256").digest((appKey + input + salt + curtime + appSecret).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : d) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
