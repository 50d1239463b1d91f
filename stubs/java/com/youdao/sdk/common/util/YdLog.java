// Stand-in for the Youdao Zhiyun SDK (can't be had here): its log.
package com.youdao.sdk.common.util;

import android.util.Log;

public final class YdLog {
    private YdLog() {
    }

    public static void d(String msg) { Log.d("YouDao", msg); }

    public static void e(String msg) { Log.e("YouDao", msg); }
}
