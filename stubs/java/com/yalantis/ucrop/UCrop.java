// Stand-in for uCrop (not served here): no crop screen; the whole picture is copied to the destination and handed
// back to the picture selector as uCrop hands back its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for uCrop (io.github.lucksiege:ucrop), which can't be had here: only the members
 * ImageFileCropEngine calls. There is no crop screen: start() writes the whole source image to the
 * destination and hands it back to the fragment's onActivityResult the way uCrop's screen does
 * (output uri and image size extras, RESULT_OK; an unreadable source gives the crop error code 96).
 */
public class UCrop {
    private final Uri mSource;
    private final Uri mDestination;

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent data = new Intent();
            int resultCode = Activity.RESULT_OK;
            try (InputStream in = context.getContentResolver().openInputStream(mSource);
                 OutputStream out = context.getContentResolver().openOutputStream(mDestination)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream check = context.getContentResolver().openInputStream(mDestination)) {
                    BitmapFactory.decodeStream(check, null, bounds);
                }
                data.putExtra(MediaStore.EXTRA_OUTPUT, mDestination)
                        .putExtra("com.yalantis.ucrop.ImageWidth", bounds.outWidth)
                        .putExtra("com.yalantis.ucrop.ImageHeight", bounds.outHeight)
                        .putExtra("com.yalantis.ucrop.CropAspectRatio",
                                bounds.outHeight > 0 ? (float) bounds.outWidth / bounds.outHeight : 0f);
            } catch (Exception e) {
                resultCode = 96;
                data.putExtra("com.yalantis.ucrop.Error", e);
            }
            final int code = resultCode;
            main.post(() -> fragment.onActivityResult(requestCode, code, data));
        }).start();
    }

    public static class Options {
        private boolean mCircleDimmedLayer;

        public void setCircleDimmedLayer(boolean isCircle) {
            mCircleDimmedLayer = isCircle;
        }
    }
}
