// Stand-in for the CSJ/Pangle ads SDK, which can't be had here: a splash ad that shows nothing and, once shown, reports
// itself shown and then closed when its count-down ends.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public interface SplashCardListener {
        void onSplashCardReadyToShow(CSJSplashAd ad);

        void onSplashCardClick();

        void onSplashCardClose();
    }

    /** closeType of a splash whose count-down ran out. */
    public static final int COUNT_DOWN_OVER = 2;

    private SplashAdListener listener;

    public void showSplashView(ViewGroup container) {
        // The listeners are set right after this call, so the show and close are posted.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        main.post(() -> {
            if (listener != null) listener.onSplashAdClose(this, COUNT_DOWN_OVER);
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void setSplashCardListener(SplashCardListener listener) {
    }
}
