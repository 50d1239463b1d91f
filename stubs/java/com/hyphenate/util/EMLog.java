// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM; kept for the served
// ease-im-kit's EaseCommonUtils.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
