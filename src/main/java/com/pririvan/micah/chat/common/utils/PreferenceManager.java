/*
 * Keeps the auto-login flag in the app's private "saveInfo" preferences; the one shared instance
 * is built on the first getInstance call, so App.instance must already be set by then.
 */
package com.pririvan.micah.chat.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririvan.micah.App;

/**
 * IM settings kept on the device.
 */
public class PreferenceManager {
    private static final String KEY_AUTO_LOGIN = "key_auto_login";
    private static PreferenceManager instance;
    private final SharedPreferences prefs;

    private PreferenceManager() {
        prefs = App.instance.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) instance = new PreferenceManager();
        return instance;
    }

    public void setAutoLogin(boolean autoLogin) {
        // apply saves in the background, but isAutoLogin sees the new value at once.
        prefs.edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    public boolean isAutoLogin() {
        // Reads false until setAutoLogin has stored a value.
        return prefs.getBoolean(KEY_AUTO_LOGIN, false);
    }
}
