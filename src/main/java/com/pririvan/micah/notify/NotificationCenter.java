/*
 * Posts and cancels one high-importance message notification for essay requests and results, and
 * lets activities tell whether a notification opened them. Both public send methods build a
 * launcher intent for MainActivity, adding a result screen for results. They wrap it in a
 * PendingIntent and pass it to sendNotification, which builds the notification, registers the
 * shared channel and posts it. Both use one notification id, so a result replaces a pending
 * request, and cancelNotification removes whichever is shown.
 */
package com.pririvan.micah.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.ui.business.shortessay.ShortEssayResultActivity;
import com.pririvan.micah.ui.business.video_to_text.VoiceToTxtResultActivity;
import com.pririvan.micah.ui.main.MainActivity;
import com.pririvan.micah.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationCenter {

    /**
     * Intent extra that marks a launch as coming from a notification; both send methods set it to
     * true and isEnterFromNotification clears it.
     */
    private static final String KEY_FLAG_MSG = "key_flag_msg";
    private static final String CHANNEL_ID_MESSAGE = "notification_message";
    private static final String CHANNEL_NAME_MESSAGE = "Message";
    /**
     * Created lazily in getChannelMessage and then reused for every post.
     */
    private static NotificationChannel sChannelMsg;
    /**
     * Request and result notifications share this id, so posting one replaces the other.
     */
    private static final int NOTIFY_ID_MESSAGE = 100082;

    public static void cancelNotification(Context context) {
        cancelNotification(context, NOTIFY_ID_MESSAGE);
    }

    /**
     * The manager is taken from App.instance rather than the context argument; a null manager is
     * logged instead of thrown.
     */
    private static void cancelNotification(Context context, int notifyId) {
        NotificationManager mgr = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr != null) {
            mgr.cancel(notifyId);
        } else {
            LogUtil.e("cancelNotification error, NotificationManager is null.");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel getChannelMessage() {
        // Created once; later calls return the same object, which sendNotification reconfigures
        // before each registration.
        if (sChannelMsg == null) {
            sChannelMsg = new NotificationChannel(NotificationCenter.CHANNEL_ID_MESSAGE,
                    NotificationCenter.CHANNEL_NAME_MESSAGE,
                    NotificationManager.IMPORTANCE_HIGH);
        }
        return sChannelMsg;
    }

    public static boolean isEnterFromNotification(Activity activity) {
        Intent intent = activity.getIntent();
        boolean flag = intent.getBooleanExtra(KEY_FLAG_MSG, false);
        // Writing false back means the first call after a notification launch returns true, and
        // later calls on the same intent return false.
        intent.putExtra(KEY_FLAG_MSG, false);
        return flag;
    }

    private static void sendNotification(Context context, String channelId, int notifyId, int iconResId, String title, String content, PendingIntent pIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(iconResId)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .setLights(Color.GREEN, 1500, 1500)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // Built before the channel is registered, so the Xiaomi badge call below changes this
        // built object before it is posted.
        Notification notification = builder.build();

        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr != null) {
            // Channel settings are applied and the channel registered on every post, before
            // notify, so the channel exists when the notification is shown.
            NotificationChannel channel = getChannelMessage();
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            channel.setShowBadge(false);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            mgr.createNotificationChannel(channel);

            // The case-insensitive match accepts any casing of the brand; other brands skip the
            // reflective badge call.
            if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
                setBadgeCountForXiaomi(notification, 0);
            }

            mgr.notify(notifyId, notification);
        } else {
            LogUtil.e("sendNotification error, NotificationManager is null.");
        }
    }

    public static void sendShortEssayRequestNotification(Context context) {
        Intent main = new Intent(context, MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        main.setAction(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.putExtra(KEY_FLAG_MSG, true);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0, so older
        // extras do not linger, and FLAG_IMMUTABLE keeps senders from filling in the intents.
        PendingIntent pi = PendingIntent.getActivities(context, 0, new Intent[]{main}, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        sendNotification(context, CHANNEL_ID_MESSAGE, NOTIFY_ID_MESSAGE,
                R.drawable.vector_msg, context.getString(R.string.tip),
                context.getString(R.string.waiting), pi);
    }

    public static void sendShortEssayResultNotification(Context context, int fromType, String dbId, String notifyMsg) {
        Intent result;
        // Type 3 opens the voice-to-text result screen
        if (fromType == 3) {
            result = new Intent(context, VoiceToTxtResultActivity.class);
            // The voice screen reads the id under "dbId", while the essay screen below gets it
            // under "data" together with fromType.
            result.putExtra("dbId", dbId);
        } else {
            result = new Intent(context, ShortEssayResultActivity.class);
            result.putExtra("data", dbId);
            result.putExtra("fromType", fromType);
        }

        Intent main = new Intent(context, MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        main.setAction(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.putExtra(KEY_FLAG_MSG, true);
        result.putExtra(KEY_FLAG_MSG, true);
        // getActivities starts both as a stack with the result screen on top of MainActivity, so
        // going back from the result lands on the main screen; both carry the flag.
        PendingIntent pi = PendingIntent.getActivities(context, 0, new Intent[]{main, result}, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        sendNotification(context, CHANNEL_ID_MESSAGE, NOTIFY_ID_MESSAGE,
                R.drawable.vector_msg, context.getString(R.string.result),
                notifyMsg, pi);
    }

    /**
     * Reaches a field named extraNotification on the notification and calls its setMessageCount; a
     * missing field or method, or a null field value, throws, and the catch only logs it, leaving
     * the notification as built.
     */
    private static void setBadgeCountForXiaomi(Notification notification, int count) {
        try {
            LogUtil.d("set badge count for xiaomi is " + count);
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            LogUtil.e("setBadgeCountForXiaomi error:" + e);
        }
    }
}
