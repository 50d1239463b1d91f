/*
 * Recognises a recording by picking phrases from a fixed list instead of producing free text. The
 * constructor reads the same translator_vocab.tsv as Translator and creates the VAD and the model
 * session on the worker. recognize trims the audio with speech(), scores it with scores(), and
 * then picks a phrase in each asked language with best() and confidence(). Phrase rows and score
 * positions line up by their order in the vocabulary file.
 */
package com.pririvan.micah.rtranslator.voice_translation.neural_networks.voice;

import android.content.Context;

import com.pririvan.micah.rtranslator.voice_translation.neural_networks.NeuralNetworkApi;
import com.pririvan.micah.utils.LogUtil;
import com.renronor.vad.silero.VadSilero;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;

/**
 * The offline speech recognizer of the downloaded module. The voice activity detector cuts the
 * recording (16 kHz) down to its speech; the recognizer model scores it against each phrase of
 * the module's vocabulary in each language (cosine similarity, 1 at best). For each of the two
 * languages asked the best phrase is the text and the log of its score the confidence.
 */
public class Recognizer extends NeuralNetworkApi {
    static final String MODEL = "recognizer.onnx", VAD = "vad.onnx", VOCAB = "translator_vocab.tsv";
    /**
     * The trimmed speech is cut to a whole number of 160-sample hops.
     */
    private static final int HOP = 160;
    private final List<RecognizerMultiListener> multiCallbacks = new CopyOnWriteArrayList<>();
    private final OrtEnvironment env = OrtEnvironment.getEnvironment();
    private OrtSession model;
    private VadSilero vad;
    private List<String> languages;
    /**
     * Indexed as phrases[meaning][language], in the vocabulary's row and column order.
     */
    private String[][] phrases;

    public Recognizer(Context context, InitListener listener) {
        worker.execute(() -> {
            try {
                File dir = context.getFilesDir();
                List<String> lines = Files.readAllLines(new File(dir, VOCAB).toPath(), StandardCharsets.UTF_8);
                languages = Arrays.asList(lines.get(0).split("\t"));
                // Empty lines are dropped, as Tokenizer drops them, so row indices match Tokenizer
                // meanings.
                phrases = lines.subList(1, lines.size()).stream().filter(l -> !l.isEmpty()).map(l -> l.split("\t")).toArray(String[][]::new);
                vad = new VadSilero(new File(dir, VAD).getAbsolutePath(), 16000, 512, 0.5f, 50, 300);
                // The VAD is built before the model, so if it throws, model stays null and close
                // skips it.
                model = env.createSession(new File(dir, MODEL).getAbsolutePath(), new OrtSession.SessionOptions());
                mainHandler.post(listener::onInitializationFinished);
            } catch (Exception e) {
                LogUtil.d("Recognizer load failed: " + e);
                mainHandler.post(() -> listener.onError(new int[]{ERROR_LOADING_MODEL}, 0));
            }
        });
    }

    public void addMultiCallback(RecognizerMultiListener listener) {
        multiCallbacks.add(listener);
    }

    public boolean hasMultiCallback(RecognizerMultiListener listener) {
        return multiCallbacks.contains(listener);
    }

    public void removeMultiCallback(RecognizerMultiListener listener) {
        multiCallbacks.remove(listener);
    }

    /** Recognises the recording in both languages, on the worker thread; beamSize is not used by this model. */
    public void recognize(float[] data, int beamSize, String languageCode1, String languageCode2) {
        worker.execute(() -> {
            // The default error stays ERROR_NO_SPEECH when speech() finds no speech frame.
            int error = ERROR_NO_SPEECH;
            double[] scores = null;
            try {
                float[] speech = speech(data);
                if (speech != null) scores = scores(speech);
            } catch (Exception e) {
                LogUtil.d("recognize failed: " + e);
                error = ERROR_EXECUTION;
            }
            // The language check runs after the model, so an unsupported pair still costs one
            // inference.
            int l1 = languages.indexOf(baseLanguage(languageCode1)), l2 = languages.indexOf(baseLanguage(languageCode2));
            // Only a successful scoring is turned into ERROR_LANGUAGE_NOT_SUPPORTED, so no-speech
            // and execution errors keep their own code.
            if (scores != null && (l1 < 0 || l2 < 0)) {
                scores = null;
                error = ERROR_LANGUAGE_NOT_SUPPORTED;
            }
            double[] s = scores;
            int[] reasons = {error};
            mainHandler.post(() -> {
                for (RecognizerMultiListener l : multiCallbacks) {
                    if (s == null) {
                        // Failures are reported with value 0.
                        l.onError(reasons, 0);
                        continue;
                    }
                    // The best phrase is computed separately for each listener, on the main
                    // thread.
                    int m1 = best(s, l1), m2 = best(s, l2);
                    l.onSpeechRecognizedResult(phrases[m1][l1], languageCode1, confidence(s, m1, l1),
                            phrases[m2][l2], languageCode2, confidence(s, m2, l2));
                }
            });
        });
    }

    private static String baseLanguage(String code) {
        // This keeps only the base language. "EN-us" and "en_GB" both give "en", and null gives an
        // empty code instead of throwing.
        return code == null ? "" : code.toLowerCase().split("[-_]")[0];
    }

    /** The recording from its first to its last frame of speech, or null when it has none. */
    float[] speech(float[] data) {
        int frame = vad.getFrameSize(), first = -1, last = -1;
        // Reset drops the state left by the previous recording before new frames are fed.
        vad.reset();
        // Only whole frames are checked. With a 512-sample frame, 1600 samples give frames 0 to 2
        // and the last 64 samples are skipped.
        for (int f = 0; (f + 1) * frame <= data.length; f++) {
            if (vad.isSpeech(Arrays.copyOfRange(data, f * frame, (f + 1) * frame))) {
                if (first < 0) first = f;
                last = f;
            }
        }
        if (first < 0) return null;
        int start = first * frame;
        // The span runs from the start of the first speech frame to the end of the last one,
        // rounded down to whole hops. With frame 512, first 1 and last 3, the span 512 to 2048 is
        // 1536 samples, and 1536 / 160 * 160 gives 1440, so 512 to 1952 is kept.
        return Arrays.copyOfRange(data, start, start + ((last + 1) * frame - start) / HOP * HOP);
    }

    double[] scores(float[] speech) throws Exception {
        try (OnnxTensor audio = OnnxTensor.createTensor(env, new float[][]{speech});
             OrtSession.Result r = model.run(Map.of("audio", audio))) {
            // The output is [1][phrases × languages], and only the single batch row is read.
            float[] f = ((float[][]) r.get(0).getValue())[0];
            double[] d = new double[f.length];
            for (int i = 0; i < f.length; i++) d[i] = f[i];
            return d;
        }
    }

    /** Scores are ordered phrase by phrase, each phrase in every language. */
    private int best(double[] scores, int language) {
        // Ties keep the lowest phrase. The index is meaning × languages + language, so with 3
        // languages, phrase 2 in language 1 is at 7.
        int best = 0;
        for (int m = 1; m < phrases.length; m++)
            if (scores[m * languages.size() + language] > scores[best * languages.size() + language]) best = m;
        return best;
    }

    private double confidence(double[] scores, int phrase, int language) {
        // The floor keeps the log finite for zero or negative scores. A score of 1 gives 0, and
        // any score up to 1e-6 gives log(1e-6), about -13.8.
        return Math.log(Math.max(1e-6, scores[phrase * languages.size() + language]));
    }

    public void close() {
        // Closing is queued on the worker before shutdown, like the work of recognize.
        worker.execute(() -> {
            try {
                if (model != null) model.close();
                if (vad != null) vad.close();
            } catch (Exception e) {
                LogUtil.d("Recognizer close: " + e);
            }
        });
        worker.shutdown();
    }
}
