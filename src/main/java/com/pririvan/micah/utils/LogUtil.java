package com.pririvan.micah.utils;

import android.util.Log;

import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log lines, all under one tag. Each line is also added to log/log.txt in the app's files
 * (FileUtils.getLogPath), the file that the debug screen uploads.
 */
public class LogUtil {
    private static final String TAG = "micah";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
        write("D", msg, null);
    }

    public static void d(String msg, Throwable tr) {
        Log.d(TAG, String.valueOf(msg), tr);
        write("D", msg, tr);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
        write("I", msg, null);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
        write("W", msg, null);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
        write("E", msg, null);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
        write("E", msg, tr);
    }

    private static synchronized void write(String level, String msg, Throwable tr) {
        try (FileWriter w = new FileWriter(FileUtils.Companion.getLogPath() + "/log.txt", true)) {
            w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level + " " + msg + "\n");
            if (tr != null) w.write(Log.getStackTraceString(tr));
        } catch (Exception e) {
            // Before the app has started there is no files folder: the line goes to logcat only.
        }
    }
}
