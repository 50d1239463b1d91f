// Stand-in for the stkouyu speech-evaluation SDK's engine, whose cloud engine can't be had here. It records from the
// microphone (android.media.AudioRecord, 16 kHz mono) to the WAV file the setting names, reporting volume, voice
// activity and the time left, and scores recordings with Evaluator (Debian's pocketsphinx and ffmpeg). With realtime
// feedback, plain recognition ("asr.rec") gives the words heard so far (eof 0) while recording, every seek ms. As the
// cloud keeps each recording, it is sent as <recordId>.mp3 to the engine's store (cloud.engine.example, the stand-in
// server) before the final result. Callbacks arrive on the main thread.
package com.stkouyu;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnPlayerListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class SkEgnManager {
    public enum engine_status {
        IDLE, RECORDING, EVALUATING
    }

    private static final int RATE = 16000;
    private static SkEgnManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile engine_status status = engine_status.IDLE;
    private volatile boolean stopRequested, cancelled, finalSent, partialBusy;
    private String engineType;
    private String appKey;
    private OnPlayerListener playerListener;
    private MediaPlayer player;

    private SkEgnManager() {
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) instance = new SkEgnManager();
        return instance;
    }

    public engine_status getEngineStatus() {
        return status;
    }

    /** null until the engine has been started. */
    public String getCurrentEngineType() {
        return engineType;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        OnInitEngineListener l = setting.getOnInitEngineListener();
        post(() -> {
            if (l != null) l.onStartInitEngine();
            if (appKey == null || appKey.isEmpty() || secretKey == null || secretKey.isEmpty()) {
                if (l != null) l.onInitEngineFailed("appKey or secretKey is empty");
            } else if (!Evaluator.available()) {
                if (l != null) l.onInitEngineFailed("speech engine not installed (pocketsphinx, ffmpeg)");
            } else {
                this.appKey = appKey;
                engineType = "cloud";
                if (l != null) l.onInitEngineSuccess();
            }
        });
    }

    public void existsAudioTrans(RecordSetting setting, OnRecorderListener listener) {
        existsAudioTrans(setting, listener, 4096, 0);
    }

    /** Scores an existing recording (recordFilePath/recordName). */
    public void existsAudioTrans(RecordSetting setting, OnRecorderListener listener, int bufferSize, int offset) {
        File audio = new File(setting.getRecordFilePath(), setting.getRecordName());
        post(listener::onStart);
        new Thread(() -> score(setting, audio, listener), "SkEgnEval").start();
    }

    /** Records to recordFilePath/recordName until stopRecord or the setting's duration, then scores or recognises it. */
    public void startRecord(RecordSetting setting, OnRecorderListener listener) {
        if (status == engine_status.RECORDING) {
            post(() -> listener.onStartRecordFail("engine is busy"));
            return;
        }
        File out = new File(setting.getRecordFilePath(), setting.getRecordName());
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord rec;
        try {
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 3200));
            rec.startRecording();
        } catch (RuntimeException e) {
            post(() -> listener.onStartRecordFail("microphone unavailable: " + e.getMessage()));
            return;
        }
        stopRequested = false;
        cancelled = false;
        finalSent = false;
        boolean live = "asr.rec".equals(setting.getCoreType()) && setting.getRealtime_feedback() == 1;
        status = engine_status.RECORDING;
        post(listener::onStart);
        new Thread(() -> {
            long samples = 0;
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(new byte[44]);
                short[] buf = new short[RATE / 10];
                long startMs = SystemClock.elapsedRealtime(), nextTick = 0, nextPartial = Math.max(1000, setting.getSeek());
                int limit = setting.getDuration() > 0 ? setting.getDuration() : 60000;
                while (!stopRequested) {
                    int n = rec.read(buf, 0, buf.length);
                    if (n <= 0) { // no input: silence, at the microphone's pace
                        n = buf.length;
                        java.util.Arrays.fill(buf, (short) 0);
                    }
                    byte[] b = new byte[n * 2];
                    long sq = 0;
                    for (int i = 0; i < n; i++) {
                        b[2 * i] = (byte) buf[i];
                        b[2 * i + 1] = (byte) (buf[i] >> 8);
                        sq += (long) buf[i] * buf[i];
                    }
                    fos.write(b);
                    samples += n;
                    long ms = samples * 1000 / RATE;
                    int volume = (int) Math.min(100, Math.sqrt(sq / (double) n) / 100);
                    int vad = volume > 5 ? 1 : 0;
                    post(() -> listener.onRecording(vad, volume));
                    if (ms >= nextTick) {
                        long left = Math.max(0, limit - ms);
                        post(() -> listener.onTick(left, Math.min(1.0, ms / (double) limit)));
                        nextTick += Math.max(100, setting.getDurationInterval());
                    }
                    if (live && ms >= nextPartial && !partialBusy) {
                        nextPartial = ms + Math.max(1000, setting.getSeek());
                        partialBusy = true;
                        long upTo = samples;
                        new Thread(() -> partial(setting, out, upTo, listener), "SkEgnPartial").start();
                    }
                    if (ms >= limit) break;
                    long lag = startMs + ms - SystemClock.elapsedRealtime();
                    if (lag > 0) Thread.sleep(lag);
                }
            } catch (IOException | InterruptedException e) {
                cancelled = true;
                post(() -> listener.onStartRecordFail("recording failed: " + e.getMessage()));
            } finally {
                rec.stop();
                rec.release();
            }
            try {
                writeWavHeader(out, samples);
            } catch (IOException ignored) {
            }
            if (cancelled) {
                status = engine_status.IDLE;
                return;
            }
            post(listener::onRecordEnd);
            score(setting, out, listener);
        }, "SkEgnRecord").start();
    }

    public void stopRecord() {
        stopRequested = true;
    }

    public void cancel() {
        cancelled = true;
        stopRequested = true;
    }

    public void recycle() {
        cancel();
        if (player != null) {
            player.release();
            player = null;
        }
        status = engine_status.IDLE;
    }

    public void setPlayerListener(OnPlayerListener listener) {
        this.playerListener = listener;
    }

    public void playWithPath(String path) {
        OnPlayerListener l = playerListener;
        try {
            if (player != null) player.release();
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> { if (l != null) l.onPlayEnd(); });
            player.prepare();
            player.start();
            if (l != null) l.onPlayStart();
        } catch (IOException | RuntimeException e) {
            if (l != null) l.onPlayStartFail(String.valueOf(e.getMessage()));
        }
    }

    private void score(RecordSetting setting, File audio, OnRecorderListener listener) {
        status = engine_status.EVALUATING;
        try {
            if (!audio.isFile()) throw new IOException("no audio file " + audio);
            JSONObject json = "asr.rec".equals(setting.getCoreType()) ? Evaluator.recognise(setting, audio)
                    : Evaluator.evaluate(appKey, setting, audio);
            keep(audio, json.getString("recordId"));
            String text = json.toString();
            finalSent = true;
            post(() -> listener.onScore(text));
        } catch (Exception e) {
            post(() -> listener.onStartRecordFail("evaluation failed: " + e.getMessage()));
        } finally {
            status = engine_status.IDLE;
        }
    }

    /** The words heard in the first samples of the recording being written, as an interim (eof 0) result. */
    private void partial(RecordSetting setting, File out, long samples, OnRecorderListener listener) {
        File part = null;
        try {
            part = File.createTempFile("skegn", ".wav");
            byte[] pcm = new byte[(int) samples * 2];
            try (RandomAccessFile in = new RandomAccessFile(out, "r")) {
                in.seek(44);
                in.readFully(pcm);
            }
            java.nio.file.Files.write(part.toPath(), pcm);
            writeWavHeader(part, samples);
            JSONObject json = Evaluator.recognise(setting, part).put("eof", 0);
            json.remove("recordId");
            String text = json.toString();
            post(() -> { if (!finalSent && !cancelled) listener.onScore(text); });
        } catch (Exception ignored) { // the next interim result or the final one follows
        } finally {
            if (part != null) part.delete();
            partialBusy = false;
        }
    }

    /** Sends the recording, as mp3, to the engine's store under its recordId (not kept if the store is unreachable). */
    private static void keep(File audio, String recordId) {
        File mp3 = null;
        try {
            mp3 = File.createTempFile("skegn", ".mp3");
            Evaluator.run(java.util.Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", audio.getPath(),
                    "-ac", "1", "-b:a", "64k", mp3.getPath())); // at ffmpeg's default 24 kb/s for 16 kHz, words are lost
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("https://cloud.engine.example/records/" + recordId + ".mp3").openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setConnectTimeout(3000);
            try (java.io.OutputStream o = c.getOutputStream()) {
                o.write(java.nio.file.Files.readAllBytes(mp3.toPath()));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (IOException ignored) {
        } finally {
            if (mp3 != null) mp3.delete();
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }

    static void writeWavHeader(File f, long samples) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            long data = samples * 2;
            byte[] h = new byte[44];
            java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(h).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            bb.put("RIFF".getBytes()).putInt((int) (36 + data)).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt((int) data);
            raf.seek(0);
            raf.write(h);
        }
    }
}
