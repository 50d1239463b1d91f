package com.pririvan.micah.camerax.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.pririvan.micah.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean isContent(String uri) {
        return uri != null && uri.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }

    /**
     * Deletes a content uri through the resolver, anything else as a file path.
     */
    public static void deleteFile(Context context, String path) {
        if (isContent(path)) {
            context.getContentResolver().delete(Uri.parse(path), null, null);
        } else {
            new File(path).delete();
        }
    }

    /**
     * Hands back a file path for the uri: a file uri's own path, otherwise a copy of the content in
     * the upload folder named name plus the picked file's name. The copy runs off the main thread;
     * the callback runs on it, with null if the copy failed.
     */
    public static void getRealPathFromURI(Context context, Uri uri, String name, OnCallbackListener<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            main.post(() -> callback.onCall(uri.getPath()));
            return;
        }
        new Thread(() -> {
            String path = null;
            File target = new File(com.pririvan.micah.utils.FileUtils.Companion.getUpOssPath(), name + pickedName(context, uri));
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                path = target.getPath();
            } catch (Exception e) {
                LogUtil.w("getRealPathFromURI: " + e);
            }
            String result = path;
            main.post(() -> callback.onCall(result));
        }).start();
    }

    /**
     * The content's display name when it has an extension, else ".ext" from its MIME type; "" if
     * neither tells.
     */
    private static String pickedName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(0);
                if (displayName != null) {
                    displayName = new File(displayName).getName();
                }
                if (displayName != null && displayName.lastIndexOf('.') > 0) {
                    return displayName;
                }
            }
        } catch (Exception e) {
            LogUtil.w("pickedName: " + e);
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        return ext == null ? "" : "." + ext;
    }
}
