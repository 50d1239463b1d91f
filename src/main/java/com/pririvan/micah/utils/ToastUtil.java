/*
 * Shows toasts from any thread by posting to a main-looper handler. A static field keeps the last
 * toast, which is cancelled before each new one, so only the newest message stays visible.
 * showShortToast skips empty text and picks the duration by length.
 */
package com.pririvan.micah.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.pririvan.micah.App;

public class ToastUtil {
    private static Toast toast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShortToast(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Text of 14 or more characters is shown long; for example, 13 characters gives
        // LENGTH_SHORT and 14 gives LENGTH_LONG.
        if (msg.length() >= 14) {
            show(msg, Toast.LENGTH_LONG);
        } else  {
            show(msg, Toast.LENGTH_SHORT);
        } 

    }

    public static void showShortToast(@StringRes int resId) {
        CharSequence s = App.instance.getResources().getText(resId);
        showShortToast(s);
    }

    private static void show(final CharSequence text, final int lengthLong) {
        // The toast field is only read and written inside this runnable on the main thread, so
        // calls from other threads need no lock.
        HANDLER.post(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(App.instance, "", lengthLong);
            toast.setText(text);
            if (toast != null)
                toast.show();
        });
    }

    /**
     * Unlike showShortToast, this skips the empty-text check and always uses LENGTH_LONG.
     */
    public static void showLongToast(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }
}
