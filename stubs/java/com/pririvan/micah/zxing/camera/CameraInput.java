/*
 * Stand-in for the camera hardware, which the Robolectric host hasn't: when the start command has
 * given the device a camera picture (`camera FILE`, system property micah.camera.input), each
 * requested preview frame is that picture, fitted into the preview size as NV21. Without the
 * property (a real device) it does nothing and the camera's own frames arrive.
 */
package com.pririvan.micah.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public final class CameraInput {
    private CameraInput() {
    }

    public static void nextFrame(Camera camera, Camera.PreviewCallback callback) {
        String path = System.getProperty("micah.camera.input");
        if (path == null) {
            return;
        }
        Bitmap picture;
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return;
        }
        if (picture == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.WHITE);
        float scale = Math.min((float) w / picture.getWidth(), (float) h / picture.getHeight());
        int pw = (int) (picture.getWidth() * scale);
        int ph = (int) (picture.getHeight() * scale);
        canvas.drawBitmap(picture, null, new Rect((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2), null);
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < w * h; i++) {
            int p = pixels[i];
            nv21[i] = (byte) ((299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000);
        }
        // A frame arrives a moment after it is asked for, as from a running preview.
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onPreviewFrame(nv21, camera), 100);
    }
}
