// Stand-in for the Youdao Zhiyun SDK's application holder (the SDK can't be had here): the app's key and secret.
// The app's start-up sets them with init; the backend stand-in answers openapi.youdao.com.
package com.youdao.sdk.app;

import android.content.Context;

public final class YouDaoApplication {
    private static Context context;
    private static String appKey;
    private static String appSecret;

    private YouDaoApplication() {
    }

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
    }

    public static Context getApplicationContext() { return context; }

    public static String getAppKey() { return appKey; }

    public static String getAppSecret() { return appSecret; }
}
