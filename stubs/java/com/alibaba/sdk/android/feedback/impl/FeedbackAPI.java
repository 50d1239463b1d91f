// Stand-in for Aliyun's user-feedback SDK, which can't be had here (its page is served by Aliyun): it keeps the
// app's key given at start, the user's nick and the permission interrupts; opening the feedback page is printed on
// standard output, where the user of this machine sees it, as there is no page to show here, and, as the SDK, does
// nothing before init.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackAPI {
    public interface IPermissionCallback {
        void goOnRequest();
    }

    public interface IActivityCallback {
        void onPermissionInterrupt(Context context, String action, String[] permissions, IPermissionCallback callback);
    }

    private static Application application;
    private static String appKey;
    private static String userNick;
    private static final Map<String, IActivityCallback> INTERRUPTS = new HashMap<>();

    private FeedbackAPI() {
    }

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void openFeedbackActivity() {
        if (application == null) {
            Log.w("FeedbackAPI", "openFeedbackActivity before init");
            return;
        }
        String page = "the feedback page of " + appKey + " opens for user " + userNick;
        Log.i("FeedbackAPI", page);
        System.out.println("[Feedback] " + page);
    }

    public static void setPermissionInterrupt(String type, IActivityCallback callback) {
        INTERRUPTS.put(type, callback);
    }
}
