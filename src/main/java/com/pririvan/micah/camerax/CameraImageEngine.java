package com.pririvan.micah.camerax;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Implementations decide how the image at url is fetched and shown in imageView.
 */
public interface CameraImageEngine {
    /**
     * Load image.
     *
     * @param context   Context.上下文
     * @param url       Resource address.资源地址
     * @param imageView Page presentation view.页面展示的View
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
