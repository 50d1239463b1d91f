package com.pririvan.micah.rtranslator.voice_translation.neural_networks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the translator's neural networks: loading and running happen on one worker thread of
 * their own, results are handed to the main thread.
 */
public abstract class NeuralNetworkApi {
    public static final int ERROR_LOADING_MODEL = 1;
    public static final int ERROR_EXECUTION = 2;
    public static final int ERROR_LANGUAGE_NOT_SUPPORTED = 3;
    public static final int ERROR_NO_SPEECH = 4;

    protected final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, getClass().getSimpleName());
        t.setDaemon(true);
        return t;
    });
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface InitListener {
        void onInitializationFinished();

        void onError(int[] reasons, long value);
    }
}
