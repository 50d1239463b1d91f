// Stand-in for the Azure Speech SDK's synthesizer: the served JVM jar has no Arm library and needs the Azure service,
// neither of which can be had here. It speaks with Debian's espeak-ng: the SSML's voice (or <lang>) gives the
// language, <prosody rate> the speed, and the text between the tags is spoken to a WAV. Word boundaries are placed by
// sharing the audio's length among the words by their letters, since espeak-ng reports no word timings.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpeechSynthesizer implements AutoCloseable {
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisStarted = new EventHandlerImpl<>();
    /**
     * The Synthesizing event is never fired here, so no audio arrives in chunks as it does from
     * the SDK; listeners get the whole WAV only through the result.
     */
    public final EventHandlerImpl<SpeechSynthesisEventArgs> Synthesizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCompleted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCanceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechSynthesisWordBoundaryEventArgs> WordBoundary = new EventHandlerImpl<>();

    private final SpeechConfig config;
    private volatile boolean stopped;
    /** Set when a result's audio has been saved; a streamed synthesis reports completion after that. */
    static volatile CountDownLatch saved;

    public SpeechSynthesizer(SpeechConfig config) {
        this.config = config;
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        return start(null, text, false);
    }

    public Future<SpeechSynthesisResult> SpeakSsmlAsync(String ssml) {
        return start(ssml, null, false);
    }

    /**
     * Unlike the SDK, whose StartSpeakingSsmlAsync result arrives as synthesis begins with the
     * reason SynthesizingAudioStarted, this future completes only once espeak-ng has written the
     * whole WAV, with the reason SynthesizingAudioCompleted and all of the audio.
     */
    public Future<SpeechSynthesisResult> StartSpeakingSsmlAsync(String ssml) {
        return start(ssml, null, true);
    }

    public Future<Void> StopSpeakingAsync() {
        stopped = true;
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void close() {
        stopped = true;
    }

    private Future<SpeechSynthesisResult> start(String ssml, String plain, boolean streamed) {
        stopped = false;
        CompletableFuture<SpeechSynthesisResult> future = new CompletableFuture<>();
        new Thread(() -> {
            String lang = config.language, rate = null, text = plain;
            if (ssml != null) {
                lang = attr(ssml, "xml:lang", lang);
                Matcher v = Pattern.compile("<voice[^>]*name=\"([a-z]{2,3}-[A-Za-z]{2})").matcher(ssml);
                if (v.find()) lang = v.group(1);
                Matcher l = Pattern.compile("<lang[^>]*xml:lang=\"([^\"]+)\"").matcher(ssml);
                if (l.find()) lang = l.group(1);
                rate = attr(ssml, "rate", null);
                text = ssml.replaceAll("(?s)<[^>]*>", " ").replace("&lt;", "<").replace("&gt;", ">")
                        .replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&").trim().replaceAll("\\s+", " ");
            } else if (config.voiceName != null && config.voiceName.matches("[a-z]{2,3}-[A-Za-z]{2}.*")) {
                lang = config.voiceName.substring(0, 5);
            }
            SpeechSynthesisResult result;
            try {
                result = new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted, espeak(text, lang, rate), null);
            } catch (Exception e) {
                result = new SpeechSynthesisResult(ResultReason.Canceled, new byte[0], String.valueOf(e.getMessage()));
                future.complete(result);
                SynthesisCanceled.fireEvent(this, new SpeechSynthesisEventArgs(result));
                return;
            }
            CountDownLatch latch = new CountDownLatch(1);
            if (streamed) {
                saved = latch;
                future.complete(result);
            }
            SynthesisStarted.fireEvent(this, new SpeechSynthesisEventArgs(result));
            boundaries(text, result.getAudioData());
            if (streamed) {
                try {
                    latch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            if (stopped) SynthesisCanceled.fireEvent(this, new SpeechSynthesisEventArgs(result));
            else SynthesisCompleted.fireEvent(this, new SpeechSynthesisEventArgs(result));
            future.complete(result);
        }, "SpeechSynthesizer").start();
        return future;
    }

    private static String attr(String ssml, String name, String def) {
        Matcher m = Pattern.compile("\\s" + Pattern.quote(name) + "=\"([^\"]+)\"").matcher(ssml);
        return m.find() ? m.group(1) : def;
    }

    private static byte[] espeak(String text, String lang, String rate) throws Exception {
        double factor = 1.0;
        if (rate != null) {
            String r = rate.trim().toLowerCase(Locale.ROOT);
            if (r.endsWith("%")) factor = 1 + Double.parseDouble(r.substring(0, r.length() - 1)) / 100;
            else if (r.matches("[0-9.]+")) factor = Double.parseDouble(r);
            else if (r.equals("x-slow")) factor = 0.5;
            else if (r.equals("slow")) factor = 0.75;
            else if (r.equals("fast")) factor = 1.25;
            else if (r.equals("x-fast")) factor = 1.5;
        }
        String voice = lang.toLowerCase(Locale.ROOT);
        if (!voice.startsWith("en")) voice = voice.substring(0, 2);
        File out = File.createTempFile("espeak", ".wav");
        try {
            List<String> cmd = new ArrayList<>();
            for (String s : new String[]{"espeak-ng", "-v", voice, "-s", String.valueOf((int) Math.max(80, Math.min(450, 175 * factor))),
                    "-w", out.getPath(), "--", text}) cmd.add(s);
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) log.write(buf, 0, n);
            }
            if (p.waitFor() != 0) throw new Exception("espeak-ng failed: " + log);
            return Files.readAllBytes(out.toPath());
        } finally {
            out.delete();
        }
    }

    private void boundaries(String text, byte[] wav) {
        // WAV header: byte rate at offset 28, data after 44 bytes.
        int byteRate = wav.length > 44 ? (wav[28] & 0xff) | (wav[29] & 0xff) << 8 | (wav[30] & 0xff) << 16 | (wav[31] & 0xff) << 24 : 0;
        long ticks = byteRate > 0 ? (wav.length - 44) * 10_000_000L / byteRate : 0;
        Matcher m = Pattern.compile("[\\p{L}\\p{N}'’]+").matcher(text);
        List<int[]> words = new ArrayList<>();
        int letters = 0;
        while (m.find()) {
            words.add(new int[]{m.start(), m.end()});
            letters += m.end() - m.start() + 1;
        }
        long at = 0;
        for (int[] w : words) {
            if (stopped) return;
            long d = letters == 0 ? 0 : ticks * (w[1] - w[0] + 1) / letters;
            // The text offset indexes the tag-stripped, whitespace-collapsed text, not the SSML
            // string that the SDK's offsets point into.
            WordBoundary.fireEvent(this, new SpeechSynthesisWordBoundaryEventArgs(text.substring(w[0], w[1]), at, d, w[0], w[1] - w[0]));
            at += d;
        }
    }
}
