package com.pririvan.micah.camerax;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Builder that opens PictureCameraActivity for a result with the chosen options.
 */
public final class SimpleCameraX {
    static final String EXTRA_CAMERA_MODE = "camera_mode";
    static final String EXTRA_FROM_TYPE = "from_type";
    static final String EXTRA_CENTER_TEXT = "center_text";
    static final String EXTRA_ZOOM = "zoom_preview";
    static final String EXTRA_MANUAL_FOCUS = "manual_focus";

    /**
     * Shows the taken picture on the camera screen; the screen reads it when the picture is taken.
     */
    static CameraImageEngine imageEngine;

    /**
     * The picture selector's fragment that asked for the picture, and its request code: the camera
     * screen hands the taken picture to it and stays open until the app closes it.
     */
    static Fragment resultFragment;
    static int resultRequestCode;

    private final Bundle extras = new Bundle();

    public static SimpleCameraX of() {
        return new SimpleCameraX();
    }

    public SimpleCameraX setCameraMode(int cameraMode) {
        extras.putInt(EXTRA_CAMERA_MODE, cameraMode);
        return this;
    }

    /**
     * Tells the camera screen which page opened it.
     */
    public SimpleCameraX putFromType(int fromType) {
        extras.putInt(EXTRA_FROM_TYPE, fromType);
        return this;
    }

    /**
     * Guidance shown over the middle of the preview.
     */
    public SimpleCameraX putCenterText(String text) {
        extras.putString(EXTRA_CENTER_TEXT, text);
        return this;
    }

    public SimpleCameraX isZoomCameraPreview(boolean zoom) {
        extras.putBoolean(EXTRA_ZOOM, zoom);
        return this;
    }

    public SimpleCameraX isManualFocusCameraPreview(boolean manualFocus) {
        extras.putBoolean(EXTRA_MANUAL_FOCUS, manualFocus);
        return this;
    }

    public SimpleCameraX setImageEngine(CameraImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        resultFragment = fragment;
        resultRequestCode = requestCode;
        fragment.startActivityForResult(new Intent(context, PictureCameraActivity.class).putExtras(extras), requestCode);
    }
}
