/*
 * Runs a started or bound Android service whose job here is to show one status-bar notification
 * for the offline translation download and to update it in place. onCreate posts the start
 * notification and then registers this instance with AliOssUtils. From then on, progress, pause
 * and finish updates come through the public show methods. Every notification uses
 * NOTIFICATION_ID, so each new post replaces the one before it. onDestroy cancels whichever
 * notification is showing.
 */
package com.pririvan.micah.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.utils.AliOssUtils;
import com.pririvan.micah.utils.LogUtil;

public class DownloadService extends Service {
    // 通知渠道ID
    public static final String NOTIFICATION_CHANNEL_ID = "0x66";
    // 通知渠道名称
    public static final String NOTIFICATION_CHANNEL_NAME = "Aice";
    /**
     * Every notify and cancel call uses this one id, so start, progress, pause and finish
     * notifications overwrite each other instead of stacking.
     */
    public static final int NOTIFICATION_ID = 102;
    private final DownloadBinder mDownloadBinder = new DownloadBinder();

    private Context getContext() {
        return DownloadService.this;
    }

    private NotificationCompat.Builder buildNotification(String title, @DrawableRes int icon, CharSequence content) {
        // Passing -1 for progress and total makes the range check in the five-argument overload
        // fail, so no progress bar is added.
        return buildNotification(title, icon, content, -1, -1);
    }

    /**
     * 创建本地通知
     *
     * @param content 内容
     * @param icon    icon
     * @param title   标题
     */
    private NotificationCompat.Builder buildNotification(String title, @DrawableRes int icon, CharSequence content, int progress, int total) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getContext(), NOTIFICATION_CHANNEL_ID);

        notificationBuilder.setSmallIcon(icon);
        notificationBuilder.setContentTitle(title);

        notificationBuilder.setContentText(content);
        // 常驻
        notificationBuilder.setOngoing(true);

        // A bar is drawn only when both values are zero or more. For example, progress 40 with
        // total 100 gives a determinate bar at 40%, while the -1 defaults skip it.
        if (progress >= 0 && total >= 0) {
            boolean indeterminate = false;
            notificationBuilder.setProgress(total, progress, indeterminate);
        }
        return notificationBuilder;
    }

    private void cancelNotification() {
        getNotificationManager().cancel(NOTIFICATION_ID);
    }

    private void createNotificationChannel() {
        NotificationChannel mNotificationChannel;
        // NotificationChannel needs API 26 or later. Creating a channel whose id already exists
        // creates nothing new, so this can run on every start.
        mNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        mNotificationChannel.enableVibration(true);
        // A null sound leaves the channel silent while vibration stays enabled.
        mNotificationChannel.setSound(null, null);
        getNotificationManager().createNotificationChannel(mNotificationChannel);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 用于显示通知
     *
     * @param notification 通知
     */
    private void notifyNotification(Notification notification) {

        getNotificationManager().notify(NOTIFICATION_ID, notification);

    }

    /**
     * 显示消息
     *
     * @param title   title
     * @param content 内容
     */
    private void showStartNotification(String title, CharSequence content) {

        // 高版本需要创建通知渠道
        createNotificationChannel();

        NotificationCompat.Builder notificationBuilder = buildNotification(title, getAppVersionIcon(), content);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        Notification notification = notificationBuilder.build();
        // This assignment replaces all flags the builder set. Only two remain: alert on the first
        // post only, and survive clear-all.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;

        // 显示消息
        notifyNotification(notification);

    }

    private void stopService() {
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients that bind get the single DownloadBinder created with the service.
        return mDownloadBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("DownloadService, onCreate");

        // The start notification is posted before the service is handed to AliOssUtils.
        startDownload();


        AliOssUtils.INSTANCE.setDownloadService(this);
    }

    public void startDownload() {

        showStartNotification(App.Companion.getInstance().getString(R.string.offline_translation_component), "正在获取下载数据...");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass's default start mode is returned unchanged.
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        LogUtil.w("DownloadService,  onDestroy");
        // This removes whatever currently sits under NOTIFICATION_ID, including a finish or pause
        // notification that was not yet tapped.
        cancelNotification();
        super.onDestroy();

    }

    /**
     * Looks up the app's launcher icon resource from its own package info. If that throws, it logs
     * the message and returns 0.
     */
    public int getAppVersionIcon() {
        try {
            return this.getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.icon;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return 0;
    }

    /**
     * 显示完成通知
     */
    public void showFinishNotification(String title) {

        try {
            // The ongoing start or progress notification is cancelled before the finished one is
            // posted under the same id. Any exception on this path is logged, not thrown.
            cancelNotification();

            NotificationCompat.Builder notificationBuilder = buildNotification(title, getAppVersionIcon(), "已下载");
            notificationBuilder.setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            // The flags are replaced with auto-cancel alone, so the user can tap or swipe this
            // notification away, unlike the progress ones.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // 显示消息
            notifyNotification(notification);
        } catch (Exception e) {
            LogUtil.e("showFinishNotification, e: " + e);
        }

    }

    /**
     * 显示暂停通知
     */
    public void showPauseNotification(String title) {

        try {
            // This follows the same cancel-then-post order as the finish notification, with paused
            // text.
            cancelNotification();

            NotificationCompat.Builder notificationBuilder = buildNotification(title, getAppVersionIcon(), "已暂停");
            notificationBuilder.setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // 显示消息
            notifyNotification(notification);
        } catch (Exception e) {
            LogUtil.e("showFinishNotification, e: " + e);
        }

    }

    /**
     * 在状态栏显示进度条
     */
    public void showProgressNotification(String title, CharSequence content, int progress) {

        // The total is fixed at 100, so progress is a percentage: 45 draws a bar 45% full. A
        // negative progress value skips the bar.
        NotificationCompat.Builder notificationBuilder = buildNotification(title, getAppVersionIcon(), content, progress, 100);

        Notification notification = notificationBuilder.build();
        // These flags match the start notification: updates do not re-alert, and clear-all does
        // not remove the bar.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;

        // 显示消息
        notifyNotification(notification);
    }


    /**
     * 服务中暴露给客户端使用的类
     */
    public class DownloadBinder extends Binder {
        public void start() {
        }
    }
}
