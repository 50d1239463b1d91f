// Stand-in for Aliyun's tbrest utilities (part of a vendor SDK that can't be had here).
package com.alibaba.sdk.android.tbrest.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
