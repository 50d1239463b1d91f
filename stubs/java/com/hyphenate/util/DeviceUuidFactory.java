// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM: the device id is made from
// ANDROID_ID (a random one when there is none) and kept in the app's preferences, as is the backup id.
package com.hyphenate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUuidFactory {
    private static final String PREFS = "device_id.xml";
    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = (TextUtils.isEmpty(androidId) ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))).toString();
            prefs.edit().putString("device_id", id).apply();
        }
        uuid = UUID.fromString(id);
    }

    public UUID getDeviceUuid() {
        return uuid;
    }

    public static String getBakDeviceId(Context context) {
        return prefs(context).getString("bak_device_id", "");
    }

    public static void saveBakDeviceId(Context context, String id) {
        prefs(context).edit().putString("bak_device_id", id).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
