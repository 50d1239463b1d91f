// Stand-in for Aliyun's user-feedback SDK, which can't be had here (its page is served by Aliyun): it keeps the
// user's nick and the permission interrupts; opening the feedback page is printed on standard output, where the user
// of this machine sees it, as there is no page to show here.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackAPI {
    public interface IPermissionCallback {
        void goOnRequest();
    }

    public interface IActivityCallback {
        void onPermissionInterrupt(Context context, String action, String[] permissions, IPermissionCallback callback);
    }

    private static String userNick;
    private static final Map<String, IActivityCallback> INTERRUPTS = new HashMap<>();

    private FeedbackAPI() {
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void openFeedbackActivity() {
        System.out.println("[Feedback] the feedback page opens for user " + userNick);
    }

    public static void setPermissionInterrupt(String type, IActivityCallback callback) {
        INTERRUPTS.put(type, callback);
    }
}
