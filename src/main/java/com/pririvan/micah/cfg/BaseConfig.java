/*
 * Wraps one named SharedPreferences file for subclass configs: the file is opened on first use and
 * cached, each typed getter returns the stored value or the caller's default, and each setter
 * writes one key. Every typed get and set catches any exception and logs it. On failure, a get
 * returns the default and a set drops the write, so callers never see the failure.
 */
package com.pririvan.micah.cfg;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririvan.micah.App;
import com.pririvan.micah.utils.LogUtil;

abstract class BaseConfig {
    /**
     * Null until getPreference first runs, then reused for the life of this object.
     */
    private SharedPreferences sPref;
    private final String prefName;

    BaseConfig(String prefName) {
        this.prefName = prefName;
    }

    /**
     * This one-argument form always stores false under key, the same as setBoolean(key, false).
     */
    void setBoolean(String key) {
        try {
            // commit writes synchronously before returning; its boolean result is not checked here
            // or in the other setters.
            getEditor().putBoolean(key, false).commit();
        } catch (Exception e) {
            LogUtil.e("setLong error", e);
        }
    }

    /**
     * Returns defValue when the key is absent, or when reading throws, for example because the key
     * holds a value of another type.
     */
    boolean getBoolean(String key, boolean defValue) {
        try {
            return getPreference().getBoolean(key, defValue);
        } catch (Exception e) {
            LogUtil.e("getLong error", e);
            return defValue;
        }
    }

    void setBoolean(String key, boolean value) {
        try {
            getEditor().putBoolean(key, value).commit();
        } catch (Exception e) {
            LogUtil.e("setLong error", e);
        }
    }

    /**
     * Each call opens a new editor, and its changes stay pending until commit or apply is called
     * on it.
     */
    SharedPreferences.Editor getEditor() {
        return getPreference().edit();
    }

    int getInt(String key, int defValue) {
        try {
            return getPreference().getInt(key, defValue);
        } catch (Exception e) {
            LogUtil.e("getInt error", e);
            return defValue;
        }
    }

    long getLong(String key, long defValue) {
        try {
            return getPreference().getLong(key, defValue);
        } catch (Exception e) {
            LogUtil.e("getLong error", e);
            return defValue;
        }
    }

    SharedPreferences getPreference() {
        // Opened through App.instance, so that must be set before the first read or write. A
        // failure here inside the typed accessors is caught and handled like any other read or
        // write failure.
        if (sPref == null) {
            sPref = App.instance.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }

        return sPref;
    }

    String getString(String key, String defValue) {
        try {
            return getPreference().getString(key, defValue);
        } catch (Exception e) {
            LogUtil.e("getString error", e);
            return defValue;
        }
    }

    void setInt(String key, int value) {
        try {
            getEditor().putInt(key, value).commit();
        } catch (Exception e) {
            LogUtil.e("setInt error", e);
        }
    }

    void setLong(String key, long value) {
        try {
            getEditor().putLong(key, value).commit();
        } catch (Exception e) {
            LogUtil.e("setLong error", e);
        }
    }

    void setString(String key, String value) {
        try {
            getEditor().putString(key, value).commit();
        } catch (Exception e) {
            LogUtil.e("setString error", e);
        }
    }
}
