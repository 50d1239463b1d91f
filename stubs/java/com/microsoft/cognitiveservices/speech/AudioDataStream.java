// Stand-in for the Azure Speech SDK (needs Azure and has no Arm library here): saves a synthesis result's audio.
package com.microsoft.cognitiveservices.speech;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class AudioDataStream implements AutoCloseable {
    private final byte[] wav;

    private AudioDataStream(byte[] wav) {
        this.wav = wav;
    }

    public static AudioDataStream fromResult(SpeechSynthesisResult result) {
        return new AudioDataStream(result == null ? new byte[0] : result.getAudioData());
    }

    public void saveToWavFile(String fileName) {
        File f = new File(fileName);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(wav);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Future<Void> saveToWavFileAsync(String fileName) {
        // Written at once (a few milliseconds); a streamed synthesis reports completion after this.
        saveToWavFile(fileName);
        java.util.concurrent.CountDownLatch latch = SpeechSynthesizer.saved;
        if (latch != null) latch.countDown();
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void close() {
    }
}
