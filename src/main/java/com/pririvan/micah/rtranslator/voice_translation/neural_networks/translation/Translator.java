/*
 * Runs the offline translator and language detector on the inherited worker and hands every result
 * back through mainHandler. The constructor loads the vocabulary and the two ONNX sessions and
 * then reports to the InitListener. translate and detectLanguage queue their work in the same way.
 * run turns text into Tokenizer pieces, encodes them once, decodes greedily, and maps the tokens
 * back with detokenize using those same pieces. detect tokenizes the text in every module language
 * and keeps the one with the most known characters. close queues the closing of the sessions and
 * then shuts the worker down.
 */
package com.pririvan.micah.rtranslator.voice_translation.neural_networks.translation;

import android.content.Context;

import com.pririvan.micah.rtranslator.tools.CustomLocale;
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.NeuralNetworkApi;
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.NeuralNetworkApiResult;
import com.pririvan.micah.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;

/**
 * The offline text translator: an encoder-decoder pair of ONNX models from the downloaded module,
 * run with onnxruntime. The source is [language token, pieces..., end]; the decoder starts with
 * [end, target language token] and adds its most likely token until it gives the end.
 */
public class Translator extends NeuralNetworkApi {
    /**
     * Each name is resolved in the app's files directory, and getSupportedLanguages reads VOCAB
     * before any Translator exists.
     */
    static final String VOCAB = "translator_vocab.tsv", ENCODER = "translator_encoder.onnx", DECODER = "translator_decoder.onnx";
    /**
     * A copy-on-write list lets listeners be added or removed from any thread while the
     * main-thread loop in translate iterates over a snapshot.
     */
    private final List<TranslateListener> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Ids start at 1 and are taken on the calling thread, in the order translate is called.
     */
    private final AtomicLong resultIds = new AtomicLong();
    private final OrtEnvironment env = OrtEnvironment.getEnvironment();
    /**
     * These fields are written by the constructor's task on the worker and stay null if loading
     * throws part way.
     */
    private Tokenizer tokenizer;
    private OrtSession encoder, decoder;

    public Translator(Context context, InitListener listener) {
        worker.execute(() -> {
            try {
                File dir = context.getFilesDir();
                // The vocabulary is read first, so a missing or unreadable vocabulary stops
                // loading before either session is created.
                tokenizer = new Tokenizer(new File(dir, VOCAB));
                encoder = env.createSession(new File(dir, ENCODER).getAbsolutePath(), new OrtSession.SessionOptions());
                decoder = env.createSession(new File(dir, DECODER).getAbsolutePath(), new OrtSession.SessionOptions());
                mainHandler.post(listener::onInitializationFinished);
            } catch (Exception e) {
                LogUtil.d("Translator load failed: " + e);
                mainHandler.post(() -> listener.onError(new int[]{ERROR_LOADING_MODEL}, 0));
            }
        });
    }

    /** The languages of the downloaded module (type 0: the translation languages, the only kind the module lists). */
    public static ArrayList<CustomLocale> getSupportedLanguages(Context context, int type) {
        ArrayList<CustomLocale> list = new ArrayList<>();
        try {
            // A missing file ends in the catch and gives an empty list. An empty file also gives
            // an empty list, through readLanguages.
            for (String code : Tokenizer.readLanguages(new File(context.getFilesDir(), VOCAB))) list.add(new CustomLocale(code));
        } catch (Exception e) {
            LogUtil.d("getSupportedLanguages: no module: " + e);
        }
        return list;
    }

    public void addCallback(TranslateListener listener) {
        callbacks.add(listener);
    }

    public boolean hasCallback(TranslateListener listener) {
        return callbacks.contains(listener);
    }

    public void removeCallback(TranslateListener listener) {
        callbacks.remove(listener);
    }

    /**
     * Translates on the worker thread and gives the text to every callback, on the main thread.
     * The search is greedy (one hypothesis), whatever beamSize asks.
     */
    public void translate(String text, CustomLocale inputLanguage, CustomLocale outputLanguage, int beamSize, boolean saveResults) {
        // The id is taken before queuing so each callback can match the answer to its request.
        long resultId = resultIds.incrementAndGet();
        worker.execute(() -> {
            int from = tokenizer.languages.indexOf(inputLanguage.getLanguage());
            // A language that is not in the vocabulary's first line gives -1, and so does a null
            // output language. Either one skips run and reports ERROR_LANGUAGE_NOT_SUPPORTED.
            int to = outputLanguage == null ? -1 : tokenizer.languages.indexOf(outputLanguage.getLanguage());
            String result = null;
            int error = ERROR_LANGUAGE_NOT_SUPPORTED;
            if (from >= 0 && to >= 0) {
                try {
                    result = run(text, from, to);
                } catch (Exception e) {
                    LogUtil.d("translate failed: " + e);
                    error = ERROR_EXECUTION;
                }
            }
            // These are final copies of the result and error, so the main-thread lambda can
            // capture them.
            String translation = result;
            int[] reasons = {error};
            mainHandler.post(() -> {
                for (TranslateListener l : callbacks) {
                    // Each request gives exactly one answer, so isFinal is always true.
                    if (translation != null) l.onTranslatedText(translation, resultId, true, outputLanguage);
                    else l.onFailure(reasons, resultId);
                }
            });
        });
    }

    String run(String text, int from, int to) throws Exception {
        List<Tokenizer.Piece> pieces = tokenizer.tokenize(text, from);
        // There are two extra slots, for the language token and EOS. For example, two pieces in
        // language 0 give [3, t1, t2, 1].
        long[] ids = new long[pieces.size() + 2];
        long[] mask = new long[ids.length];
        ids[0] = tokenizer.languageToken(from);
        for (int k = 0; k < pieces.size(); k++) ids[k + 1] = pieces.get(k).token;
        ids[ids.length - 1] = Tokenizer.EOS;
        // The batch is one unpadded sequence, so every position is attended.
        java.util.Arrays.fill(mask, 1);
        List<Integer> output = new ArrayList<>();
        try (OnnxTensor inputIds = OnnxTensor.createTensor(env, new long[][]{ids});
             OnnxTensor attention = OnnxTensor.createTensor(env, new long[][]{mask});
             OrtSession.Result encoded = encoder.run(Map.of("input_ids", inputIds, "attention_mask", attention))) {
            OnnxTensor hidden = (OnnxTensor) encoded.get(0);
            // The decoder starts with EOS and then the target language token. Target index 1 gives
            // [1, 4].
            List<Long> decoded = new ArrayList<>(List.of((long) Tokenizer.EOS, (long) tokenizer.languageToken(to)));
            // The loop stops at ids.length + 2 decoded tokens, which caps the output at ids.length
            // tokens. A 4-id source gives at most 4 output tokens, since decoding runs from 2 to
            // 6.
            while (decoded.size() < ids.length + 2) {
                // The whole prefix is fed again at each step, because no decoder state is kept
                // between steps.
                long[] d = decoded.stream().mapToLong(Long::longValue).toArray();
                int next;
                try (OnnxTensor decoderIds = OnnxTensor.createTensor(env, new long[][]{d});
                     OrtSession.Result r = decoder.run(Map.of("input_ids", decoderIds,
                             "encoder_hidden_states", hidden, "encoder_attention_mask", attention))) {
                    // The output has the shape [batch][position][vocabulary], and only the last
                    // position predicts the next token.
                    float[] logits = ((float[][][]) r.get(0).getValue())[0][d.length - 1];
                    next = 0;
                    // This takes the argmax, and ties keep the lower token id.
                    for (int v = 1; v < logits.length; v++) if (logits[v] > logits[next]) next = v;
                }
                // EOS or PAD ends decoding without being added, so neither reaches detokenize.
                if (next == Tokenizer.EOS || next == Tokenizer.PAD) break;
                decoded.add((long) next);
                output.add(next);
            }
        }
        // Output token k is paired with source piece k, so an UNK keeps the original word.
        // Specials and language tokens are dropped there.
        return tokenizer.detokenize(output, pieces, to);
    }

    /**
     * Finds the language of the text: the module language whose vocabulary covers the most of
     * it. Without forceResult every word must be known to that language.
     */
    public void detectLanguage(NeuralNetworkApiResult result, boolean forceResult, DetectLanguageListener listener) {
        worker.execute(() -> {
            CustomLocale language = detect(result.getText(), forceResult);
            mainHandler.post(() -> {
                if (language == null) {
                    listener.onFailure(new int[]{ERROR_LANGUAGE_NOT_SUPPORTED}, 0);
                } else {
                    result.setLanguage(language);
                    listener.onDetectedText(result);
                }
            });
        });
    }

    /**
     * This ranks languages by how many non-space characters fall in vocabulary pieces. In the
     * strict comparison ties keep the earlier language, and a language with no known characters is
     * never chosen. For example, "hola amigo" with es at 8 of 8 and en at 0 of 8 gives es.
     */
    CustomLocale detect(String text, boolean forceResult) {
        int best = -1, bestKnown = 0, bestTotal = 0;
        for (int l = 0; l < tokenizer.languages.size(); l++) {
            int known = 0, total = 0;
            for (Tokenizer.Piece p : tokenizer.tokenize(text, l)) {
                total += p.text.length();
                if (p.token != Tokenizer.UNK) known += p.text.length();
            }
            if (known > bestKnown) {
                best = l;
                bestKnown = known;
                bestTotal = total;
            }
        }
        // Without forceResult, the best language must cover every character. With 5 known out of 9
        // it returns null.
        if (best < 0 || (!forceResult && bestKnown < bestTotal)) return null;
        return new CustomLocale(tokenizer.languages.get(best));
    }

    public void close() {
        // Closing is queued on the worker like the other work, so the sessions are not closed
        // directly from the caller's thread.
        worker.execute(() -> {
            try {
                if (encoder != null) encoder.close();
                if (decoder != null) decoder.close();
            } catch (Exception e) {
                LogUtil.d("Translator close: " + e);
            }
        });
        worker.shutdown();
    }

    public interface TranslateListener {
        void onTranslatedText(String text, long resultID, boolean isFinal, CustomLocale languageOfText);

        /**
         * From translate, value is the request's result id.
         */
        void onFailure(int[] reasons, long value);
    }

    public interface DetectLanguageListener {
        void onDetectedText(NeuralNetworkApiResult result);

        /**
         * detectLanguage always passes 0 as value.
         */
        void onFailure(int[] reasons, long value);
    }
}
