// Stand-in for ZlwAudioRecorder's RecordManager (not served here): records the microphone (android.media.AudioRecord,
// 16 kHz mono 16-bit) into a WAV file in the record directory, reporting state, sound size (0..100) and raw data
// while recording, and the file with its length when stopped. Listeners are called on the main thread.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RecordManager {
    private static final int RATE = 16000;
    private static final RecordManager INSTANCE = new RecordManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String recordDir;
    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private volatile boolean stop;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordDataListener dataListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * The showLog flag is ignored in this stub, unlike ZlwAudioRecorder, where it switches the
     * library's own logging on or off.
     */
    public void init(Application application, boolean showLog) {
        if (recordDir == null) recordDir = application.getCacheDir().getPath() + "/Record/";
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener l) { stateListener = l; }

    public void setRecordResultListener(RecordResultListener l) { resultListener = l; }

    public void setRecordSoundSizeListener(RecordSoundSizeListener l) { soundSizeListener = l; }

    public void setRecordDataListener(RecordDataListener l) { dataListener = l; }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void destroyListener() {
        stateListener = null;
        resultListener = null;
        soundSizeListener = null;
        dataListener = null;
    }

    public void stop() {
        stop = true;
    }

    public void start() {
        if (state == RecordHelper.RecordState.RECORDING) return;
        File dir = new File(recordDir);
        dir.mkdirs();
        File out = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss_SSS", Locale.ROOT).format(new Date()) + ".wav");
        AudioRecord rec;
        try {
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200));
            rec.startRecording();
        } catch (RuntimeException e) {
            error("录音初始化失败: " + e.getMessage());
            return;
        }
        stop = false;
        setState(RecordHelper.RecordState.RECORDING);
        new Thread(() -> {
            long samples = 0;
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(new byte[44]);
                short[] buf = new short[RATE / 10];
                long start = SystemClock.elapsedRealtime();
                while (!stop) {
                    int n = rec.read(buf, 0, buf.length);
                    if (n <= 0) { // no input: silence at the microphone's pace
                        n = buf.length;
                        java.util.Arrays.fill(buf, (short) 0);
                    }
                    byte[] b = new byte[n * 2];
                    double sq = 0;
                    for (int i = 0; i < n; i++) {
                        b[2 * i] = (byte) buf[i];
                        b[2 * i + 1] = (byte) (buf[i] >> 8);
                        sq += (double) buf[i] * buf[i];
                    }
                    fos.write(b);
                    samples += n;
                    double rms = Math.sqrt(sq / n);
                    int size = rms < 1 ? 0 : (int) Math.max(0, Math.min(100, 20 * Math.log10(rms / 32768.0) + 100));
                    main.post(() -> {
                        if (soundSizeListener != null) soundSizeListener.onSoundSize(size);
                        if (dataListener != null) dataListener.onData(b);
                    });
                    long lag = start + samples * 1000 / RATE - SystemClock.elapsedRealtime();
                    if (lag > 0) Thread.sleep(lag);
                }
            } catch (Exception e) {
                error("录音失败: " + e.getMessage());
            } finally {
                rec.stop();
                rec.release();
            }
            long data = samples * 2;
            try (RandomAccessFile raf = new RandomAccessFile(out, "rw")) {
                ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                h.put("RIFF".getBytes()).putInt((int) (36 + data)).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                        .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                        .put("data".getBytes()).putInt((int) data);
                raf.write(h.array());
            } catch (Exception ignored) {
            }
            long duration = samples * 1000 / RATE;
            setState(RecordHelper.RecordState.STOP);
            main.post(() -> {
                if (resultListener != null) resultListener.onResult(out, duration);
            });
            setState(RecordHelper.RecordState.IDLE);
        }, "RecordManager").start();
    }

    private void setState(RecordHelper.RecordState s) {
        state = s;
        main.post(() -> {
            if (stateListener != null) stateListener.onStateChange(s);
        });
    }

    private void error(String msg) {
        state = RecordHelper.RecordState.IDLE;
        main.post(() -> {
            if (stateListener != null) stateListener.onError(msg);
        });
    }
}
