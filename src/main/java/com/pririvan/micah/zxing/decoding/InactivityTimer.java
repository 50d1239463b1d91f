/*
 * Finishes the given activity after five minutes unless onActivity restarts the countdown first.
 * Each call cancels the pending task and schedules a new one on a one-thread scheduler, and the
 * constructor schedules the first. After shutdown, onActivity schedules nothing.
 */
package com.pririvan.micah.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scan screen after five minutes without a scan, so an idle camera is not left running.
 */
public final class InactivityTimer {
    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    /**
     * A daemon thread, so a timer that is still pending does not keep the JVM alive on its own.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "inactivity-timer");
        thread.setDaemon(true);
        return thread;
    });
    private final Activity activity;
    private ScheduledFuture<?> future;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /**
     * Starts the five minutes again.
     */
    public void onActivity() {
        // Cancelling first means at most one finish task is pending, however often onActivity is
        // called.
        cancel();
        // The executor rejects tasks after shutdown, so once shutdown has run a late onActivity
        // call does nothing instead of throwing.
        if (!executor.isShutdown()) {
            // The scheduler thread only posts finish; the finish itself runs on the activity's UI
            // thread.
            future = executor.schedule(() -> activity.runOnUiThread(activity::finish), INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    private void cancel() {
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }

    public void shutdown() {
        cancel();
        executor.shutdown();
    }
}
