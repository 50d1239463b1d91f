// Stand-in for com.hyphenate.easeui.utils.LogUtil, which the served ease-im-kit 3.9.2 no longer has: the app's
// view/PhotoView logs through it.
package com.hyphenate.easeui.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("EaseIMKit", msg);
    }
}
