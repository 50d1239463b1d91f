/*
 * True when the string is null or has no characters.
 */
package com.pririvan.micah.utils;

public class BaseUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
