// Makes the offline translation module (aice_offline_module_v1.zip) that the backend stand-in serves. No trained
// weights can be had here, so its models are the plainest working ones, written as ONNX protobuf bytes by this program:
// - translator_vocab.tsv: the module's languages and a few dozen words and phrases in each of them;
// - translator_encoder.onnx / translator_decoder.onnx: a word-by-word encoder-decoder (each piece's meaning, then the
//   decoder reads the piece at its own position and scores the word of that meaning in the target language);
// - vad.onnx: a voice activity model (frame energy, a decaying envelope as state, a sigmoid around -40 dBFS);
// - recognizer.onnx: an isolated-phrase recognizer (log band energies of the frames from the first to the last within
//   15 dB of the loudest, time-normalised, cosine similarity with templates of each vocabulary phrase spoken by
//   espeak-ng in each language).
// Usage: java tools/OfflineModule.java OUT.zip   (needs espeak-ng)
import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * All models share one token layout from the constants below, and the encoder, decoder and
 * recognizer all index the same WORDS table. Adding a row or a language therefore changes V,
 * MEANINGS and every template column together, and the vocabulary file lists rows in that same
 * order. Each model method builds a fresh Graph. The recognizer runs espeak-ng once per phrase and
 * language (35 rows × 5 languages = 175 runs) before its graph is written.
 */
public class OfflineModule {
    /**
     * The position in LANGUAGES is the language index l used in token ids, decoder target rows and
     * recognizer columns; VOICES holds the espeak-ng voice for the same index.
     */
    static final String[] LANGUAGES = {"en", "zh", "ja", "es", "ru"};
    static final String[] VOICES = {"en-us", "cmn", "ja", "es", "ru"};
    /**
     * Row c is meaning 3+c, and column l is its form in LANGUAGES[l]. Each cell becomes one
     * vocabulary token and one recognizer template, so every cell must be speakable by its
     * column's voice.
     */
    static final String[][] WORDS = {
            {"hello", "你好", "こんにちは", "hola", "привет"},
            {"thank you", "谢谢", "ありがとう", "gracias", "спасибо"},
            {"good morning", "早上好", "おはよう", "buenos días", "доброе утро"},
            {"good night", "晚安", "おやすみ", "buenas noches", "спокойной ночи"},
            {"goodbye", "再见", "さようなら", "adiós", "до свидания"},
            {"yes", "是的", "はい", "sí", "да"},
            {"no", "不", "いいえ", "no", "нет"},
            {"please", "请", "ください", "por favor", "пожалуйста"},
            {"sorry", "对不起", "すみません", "lo siento", "извините"},
            {"i", "我", "私", "yo", "я"},
            {"you", "你", "あなた", "tú", "ты"},
            {"we", "我们", "私たち", "nosotros", "мы"},
            {"want", "要", "欲しい", "quiero", "хочу"},
            {"need", "需要", "必要", "necesito", "нужно"},
            {"water", "水", "水", "agua", "вода"},
            {"coffee", "咖啡", "コーヒー", "café", "кофе"},
            {"tea", "茶", "お茶", "té", "чай"},
            {"beer", "啤酒", "ビール", "cerveza", "пиво"},
            {"food", "食物", "食べ物", "comida", "еда"},
            {"where", "哪里", "どこ", "dónde", "где"},
            {"toilet", "厕所", "トイレ", "baño", "туалет"},
            {"station", "车站", "駅", "estación", "станция"},
            {"hotel", "酒店", "ホテル", "hotel", "отель"},
            {"airport", "机场", "空港", "aeropuerto", "аэропорт"},
            {"train", "火车", "電車", "tren", "поезд"},
            {"taxi", "出租车", "タクシー", "taxi", "такси"},
            {"ticket", "票", "切符", "billete", "билет"},
            {"how much", "多少钱", "いくら", "cuánto cuesta", "сколько стоит"},
            {"today", "今天", "今日", "hoy", "сегодня"},
            {"tomorrow", "明天", "明日", "mañana", "завтра"},
            {"friend", "朋友", "友達", "amigo", "друг"},
            {"very", "很", "とても", "muy", "очень"},
            {"good", "好", "良い", "bueno", "хорошо"},
            {"delicious", "好吃", "おいしい", "delicioso", "вкусно"},
            {"help", "帮助", "助けて", "ayuda", "помощь"},
    };
    /**
     * Ids 0..2 are the special tokens whose meanings are none, end and unknown, and ids 3..7 name
     * the five languages (FIRST_LANGUAGE + l). Words start at 8, so V = 8 + 35·5 = 183 and
     * MEANINGS = 38.
     */
    static final int L = LANGUAGES.length, C = WORDS.length, FIRST_LANGUAGE = 3, FIRST_WORD = FIRST_LANGUAGE + L;
    static final int V = FIRST_WORD + C * L, MEANINGS = 3 + C; // meanings: 0 none, 1 end, 2 unknown, 3.. the words
    // recognizer features
    static final int HOP = 160, WIN = 320, BINS = WIN / 2 + 1, BANDS = 16, STEPS = 12, SAMPLE_RATE = 16000;
    static final float SPEECH_RATIO = 0.03f; // frames 15 dB below the loudest are silence
    // voice activity: frames of 512 samples, speech above -40 dBFS, envelope decay per frame, 50 ms to start, 300 ms to end
    static final int VAD_FRAME = 512, SPEECH_FRAMES = 1, SILENCE_FRAMES = 9;
    static final float VAD_LEVEL = 0.01f, VAD_DECAY = 0.8f, VAD_SLOPE = 4f;

    public static void main(String[] args) throws Exception {
        Path out = Paths.get(args[0]);
        Map<String, byte[]> files = new LinkedHashMap<>();
        // The vocabulary's first line is the tab-joined language codes, followed by one tab-joined
        // row per WORDS entry, so line i+2 of the file is meaning 3+i.
        StringBuilder vocab = new StringBuilder(String.join("\t", LANGUAGES)).append('\n');
        for (String[] w : WORDS) vocab.append(String.join("\t", w)).append('\n');
        files.put("translator_vocab.tsv", vocab.toString().getBytes(StandardCharsets.UTF_8));
        files.put("translator_encoder.onnx", encoder());
        files.put("translator_decoder.onnx", decoder());
        files.put("vad.onnx", vad());
        files.put("recognizer.onnx", recognizer());
        // The zip is written to a temporary file beside the target and then moved over it
        // atomically, so a reader of OUT.zip sees either the old file or the complete new one. The
        // temporary file sits in the same directory because an atomic move cannot cross file
        // systems.
        Files.createDirectories(out.toAbsolutePath().getParent());
        Path tmp = Files.createTempFile(out.toAbsolutePath().getParent(), "module", ".tmp");
        try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                z.putNextEntry(new ZipEntry(e.getKey()));
                z.write(e.getValue());
                z.closeEntry();
            }
        }
        Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /**
     * Word token of row c in language l is 8 + 5c + l; for example "谢谢" (row 1, zh index 1) is 14.
     */
    static int token(int meaning, int language) {
        return FIRST_WORD + meaning * L + language;
    }

    /** input_ids, attention_mask [1,S] -> last_hidden_state [1,S,MEANINGS]: the one-hot meaning of each piece. */
    static byte[] encoder() {
        // Entries left at 0 (token 0 and the language tokens 3..7) map to meaning 0, so a language
        // tag in the source contributes nothing. Every word token maps back to its row, so "hello"
        // in any language has meaning 3.
        long[] meaningOf = new long[V];
        meaningOf[1] = 1;
        meaningOf[2] = 2;
        for (int c = 0; c < C; c++) for (int l = 0; l < L; l++) meaningOf[token(c, l)] = 3 + c;
        Graph g = new Graph();
        g.input("input_ids", 7, "batch", "source");
        g.input("attention_mask", 7, "batch", "source");
        String meaning = g.op("Gather", g.ints("meaning_of", meaningOf, V), "input_ids");
        // OneHot with depth 38 and values {0,1} expands the [1,S] meanings from the Gather into
        // [1,S,38].
        String hot = g.op("OneHot", meaning, g.ints("depth", new long[]{MEANINGS}), g.floats("off_on", new float[]{0, 1}, 2));
        // Cast with to=1 is ONNX FLOAT. Unsqueezing at axis 2 makes the mask [1,S,1], so the Mul
        // below zeroes every row whose attention_mask is 0.
        String mask = g.op("Unsqueeze", g.op("Cast", new String[]{"attention_mask"}, Attr.i("to", 1)), g.ints("axis2", new long[]{2}, 1));
        g.op("Mul", new String[]{hot, mask}, "last_hidden_state");
        g.output("last_hidden_state", 1, "batch", "source", String.valueOf(MEANINGS));
        // Opset 13 fixes the operator versions, e.g. Unsqueeze takes its axes as an input tensor,
        // as passed here.
        return g.model(13);
    }

    /**
     * input_ids [1,T] ([end, target language, words...]), encoder_hidden_states, encoder_attention_mask -> logits [1,T,V].
     * Position t reads source position t (the last one past the end) and scores the target word of its meaning.
     */
    static byte[] decoder() {
        // targets is an [L, MEANINGS] table: row l maps each meaning to its token in language l,
        // with none, end and unknown kept as ids 0, 1 and 2.
        long[] targets = new long[L * MEANINGS];
        for (int l = 0; l < L; l++) {
            targets[l * MEANINGS + 1] = 1;
            targets[l * MEANINGS + 2] = 2;
            for (int c = 0; c < C; c++) targets[l * MEANINGS + 3 + c] = token(c, l);
        }
        Graph g = new Graph();
        g.input("input_ids", 7, "batch", "target");
        g.input("encoder_hidden_states", 1, "batch", "source", String.valueOf(MEANINGS));
        g.input("encoder_attention_mask", 7, "batch", "source");
        String one = g.ints("one", new long[]{1}), zero = g.ints("zero", new long[]{0});
        String flat = g.op("Reshape", "input_ids", g.ints("flat_shape", new long[]{-1}, 1));
        // The decoder's second input id is the target language token; subtracting 3 turns it into
        // the table row, e.g. token 4 selects zh. The constants one and zero have no dims, so they
        // are scalars and the Gathers here yield scalars.
        String language = g.op("Sub", g.op("Gather", flat, one), g.ints("first_language", new long[]{FIRST_LANGUAGE}));
        String row = g.op("Gather", g.ints("targets", targets, L, MEANINGS), language);
        // projection is [38,183] with a single 1 per meaning, placed at that meaning's token in
        // the target language.
        String projection = g.op("OneHot", row, g.ints("vocab", new long[]{V}), g.floats("off_on", new float[]{0, 1}, 2));
        String t = g.op("Gather", g.op("Shape", "input_ids"), one);
        String s = g.op("Gather", g.op("Shape", "encoder_attention_mask"), one);
        // read[t] = min(t, s-1): target position t copies source position t, and every position
        // past the source's end keeps reading the last one.
        String read = g.op("Min", g.op("Range", zero, t, one), g.op("Sub", s, one));
        // attention is a [T,S] 0/1 matrix with exactly one 1 per row, at column read[t]. MatMul
        // with the hidden states squeezed to [S,38] therefore copies one meaning vector per target
        // position.
        String attention = g.op("Cast", new String[]{g.op("Equal", g.op("Unsqueeze", read, g.ints("axis1", new long[]{1}, 1)),
                g.op("Unsqueeze", g.op("Range", zero, s, one), g.ints("axis0", new long[]{0}, 1)))}, Attr.i("to", 1));
        String context = g.op("MatMul", attention, g.op("Squeeze", "encoder_hidden_states", "axis0"));
        // Trace: source [8, 1] ("hello" in en, then end) with decoder input [1, 4] (end, zh) gives
        // read = [0, 1]. Position 0 scores meaning 3 as token 9 ("你好"), and position 1 scores
        // meaning 1 as token 1, the end. Each logits row is one-hot, or all zero where the source
        // meaning is none.
        g.op("Unsqueeze", new String[]{g.op("MatMul", context, projection), "axis0"}, "logits");
        g.output("logits", 1, "batch", "target", String.valueOf(V));
        return g.model(13);
    }

    /** input [1,N], state [1,1] -> output [1,1] speech probability, stateN [1,1] the envelope. */
    static byte[] vad() {
        Graph g = new Graph();
        g.input("input", 1, "batch", "samples");
        g.input("state", 1, "1", "1");
        // ReduceMean of the squared samples over axis 1, then Sqrt, gives the chunk's RMS level as
        // [1,1]; trim computes the same value in Java.
        String energy = g.op("Sqrt", g.op("ReduceMean", new String[]{g.op("Mul", "input", "input")}, Attr.ints("axes", 1), Attr.i("keepdims", 1)));
        // The envelope jumps at once to a louder level but falls by at most a factor of 0.8 per
        // call. From 0.1 it takes 11 calls (0.1·0.8^11 ≈ 0.0086) to drop below 0.01. The caller
        // feeds stateN back as state for the next chunk.
        String envelope = g.op("Max", energy, g.op("Mul", "state", g.floats("decay", new float[]{VAD_DECAY})));
        g.op("Identity", new String[]{envelope}, "stateN");
        String level = g.op("Log", g.op("Add", envelope, g.floats("eps", new float[]{1e-6f})));
        // z = 4·ln((envelope + 1e-6)/0.01), so the output is 0.5 at an envelope of 0.01 (-40
        // dBFS). An envelope of 0.1 gives z ≈ 9.2, a probability above 0.999.
        String z = g.op("Mul", g.op("Sub", level, g.floats("speech_level", new float[]{(float) Math.log(VAD_LEVEL)})), g.floats("slope", new float[]{VAD_SLOPE}));
        g.op("Sigmoid", new String[]{z}, "output");
        g.output("output", 1, "1", "1");
        g.output("stateN", 1, "1", "1");
        return g.model(13);
    }

    /** audio [1,N] (N a multiple of 160, at least 320) -> scores [1,C*L], phrase-major. */
    static byte[] recognizer() throws Exception {
        int p = C * L;
        float[] templates = new float[STEPS * BANDS * p];
        for (int c = 0; c < C; c++)
            for (int l = 0; l < L; l++) {
                float[] f = features(trim(speak(VOICES[l], WORDS[c][l])));
                // The templates form a [192, 175] matrix: row k is feature k, and column c·L+l is
                // phrase c in language l (phrase-major). For example, "hola" (c=0, l=3) is column
                // 3.
                for (int k = 0; k < f.length; k++) templates[k * p + c * L + l] = f[k];
            }
        Graph g = new Graph();
        g.input("audio", 1, "1", "samples");
        // Reshape to [-1,160] needs N to be a multiple of 160; H hops yield H-1 frames.
        String hops = g.op("Reshape", "audio", g.ints("hop_shape", new long[]{-1, HOP}, 2));
        String axis0 = g.ints("axis0", new long[]{0}, 1);
        String first = g.op("Slice", hops, axis0, g.ints("minus1", new long[]{-1}, 1), axis0);
        String second = g.op("Slice", hops, g.ints("one1", new long[]{1}, 1), g.ints("end", new long[]{Long.MAX_VALUE}, 1), axis0);
        // first holds hops 0..H-2 and second holds hops 1..H-1. Concatenated on axis 1, each row
        // is two adjacent hops: a 320-sample frame overlapping the next by half, then multiplied
        // by the Hann window.
        String frames = g.op("Mul", g.op("Concat", new String[]{first, second}, Attr.i("axis", 1)), g.floats("window", window(), WIN));
        // DFT (new in opset 17) on [H-1,320,1] along axis 1, one-sided, gives [H-1,161,2] real and
        // imaginary parts. Squaring and summing that last axis yields power [H-1,161], 50 Hz per
        // bin.
        String spectrum = g.op("DFT", new String[]{g.op("Unsqueeze", frames, g.ints("axis2", new long[]{2}, 1))}, Attr.i("axis", 1), Attr.i("onesided", 1));
        String power = g.op("ReduceSum", new String[]{g.op("Mul", spectrum, spectrum), g.ints("axis2b", new long[]{2}, 1)}, Attr.i("keepdims", 0));
        // the frames from the first to the last within 15 dB of the loudest (the silence around the phrase left out)
        String energy = g.op("ReduceSum", new String[]{power, g.ints("axis1", new long[]{1}, 1)}, Attr.i("keepdims", 0));
        // 0.03 is about -15.2 dB below the loudest frame's energy. Greater keeps only frames
        // strictly above it, matching the <= tests in features.
        String loud = g.op("Greater", energy, g.op("Mul", g.op("ReduceMax", new String[]{energy}, Attr.i("keepdims", 1)), g.floats("speech_ratio", new float[]{SPEECH_RATIO})));
        String speech = g.op("NonZero", loud);
        String from = g.op("ReduceMin", new String[]{speech}, Attr.ints("axes", 1), Attr.i("keepdims", 0));
        // NonZero gives [1,K] indices of loud frames. Their minimum and maximum+1 bound the Slice
        // along axis 0, so quiet frames lying between loud ones are kept.
        String to = g.op("Add", g.op("ReduceMax", new String[]{speech}, Attr.ints("axes", 1), Attr.i("keepdims", 0)), g.ints("one1", new long[]{1}, 1));
        power = g.op("Slice", power, from, to, axis0);
        // Mel band energies [n,16] via bandMatrix, in natural log, with 1e-6 keeping empty bands
        // finite.
        String bands = g.op("Log", g.op("Add", g.op("MatMul", power, g.floats("bands", bandMatrix(), BINS, BANDS)), g.floats("eps", new float[]{1e-6f})));
        // Subtracting each band's mean over time removes any constant factor on the audio or on a
        // band (it becomes an added constant in the log), apart from the 1e-6 term.
        String centred = g.op("Sub", bands, g.op("ReduceMean", new String[]{bands}, Attr.ints("axes", 0), Attr.i("keepdims", 1)));
        String image = g.op("Unsqueeze", centred, g.ints("axes01", new long[]{0, 1}, 2));
        // Linear Resize with align_corners maps n frames onto 12 steps, keeping the first and last
        // frame exactly, the same interpolation as x = s(n-1)/11 in features. The two empty
        // strings omit roi and scales so that the sizes input is used.
        String steps = g.op("Resize", new String[]{image, "", "", g.ints("steps", new long[]{1, 1, STEPS, BANDS}, 4)},
                Attr.s("mode", "linear"), Attr.s("coordinate_transformation_mode", "align_corners"));
        String vector = g.op("Reshape", steps, g.ints("vector_shape", new long[]{1, STEPS * BANDS}, 2));
        String norm = g.op("Sqrt", g.op("ReduceSum", new String[]{g.op("Mul", vector, vector), g.ints("axis1", new long[]{1}, 1)}, Attr.i("keepdims", 1)));
        // Dividing by the norm makes the MatMul below a cosine similarity, since the templates are
        // unit vectors as well.
        String unit = g.op("Div", vector, g.op("Add", norm, g.floats("eps_norm", new float[]{1e-6f})));
        g.op("MatMul", new String[]{unit, g.floats("templates", templates, STEPS * BANDS, p)}, "scores");
        g.output("scores", 1, "1", String.valueOf(p));
        return g.model(17);
    }

    static float[] window() {
        float[] w = new float[WIN];
        // Periodic Hann window of 320 points: w[0] = 0 and w[160] = 1.
        for (int n = 0; n < WIN; n++) w[n] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * n / WIN));
        return w;
    }

    /** Triangular bands on the mel scale from 0 to 8 kHz, [BINS, BANDS]. */
    static float[] bandMatrix() {
        float[] m = new float[BINS * BANDS];
        double top = mel(SAMPLE_RATE / 2.0);
        double[] edges = new double[BANDS + 2];
        for (int b = 0; b < edges.length; b++) {
            double mm = top * b / (BANDS + 1);
            // Eighteen edges equally spaced in mel from 0 to mel(8000) ≈ 2840 are converted back
            // to Hz and then to bin units (Hz/50). For example, edge 1 is 2840/17 ≈ 167 mel ≈ 112
            // Hz ≈ bin 2.24, and edge 17 is bin 160.
            edges[b] = 700 * (Math.pow(10, mm / 2595) - 1) * (BINS - 1) / (SAMPLE_RATE / 2.0);
        }
        for (int b = 0; b < BANDS; b++)
            for (int k = 0; k < BINS; k++) {
                // Band b rises linearly from 0 at edges[b] to 1 at edges[b+1], then falls back to
                // 0 at edges[b+2]. The minimum of the two slopes, floored at 0, gives that
                // triangle's weight for bin k.
                double up = (k - edges[b]) / (edges[b + 1] - edges[b]), down = (edges[b + 2] - k) / (edges[b + 2] - edges[b + 1]);
                m[k * BANDS + b] = (float) Math.max(0, Math.min(up, down));
            }
        return m;
    }

    static double mel(double hz) {
        return 2595 * Math.log10(1 + hz / 700);
    }

    /** The same computation as recognizer.onnx up to the unit vector [STEPS*BANDS]. */
    static float[] features(float[] audio) {
        // With H = length/160 hops there are H-1 frames of 320 samples starting at i·160, as in
        // the graph's Reshape and Slices; samples past the last whole hop are dropped.
        int hops = audio.length / HOP, n = hops - 1;
        float[] w = window(), m = bandMatrix();
        // These tables hold exp(-2πikj/320) already multiplied by the window, so each bin is a
        // plain dot product with the frame; the sign of the sine does not change the power.
        double[][] cos = new double[BINS][WIN], sin = new double[BINS][WIN];
        for (int k = 0; k < BINS; k++)
            for (int j = 0; j < WIN; j++) {
                cos[k][j] = Math.cos(-2 * Math.PI * k * j / WIN) * w[j];
                sin[k][j] = Math.sin(-2 * Math.PI * k * j / WIN) * w[j];
            }
        double[][] power = new double[n][BINS];
        double[] energy = new double[n];
        double loudest = 0;
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < BINS; k++) {
                double re = 0, im = 0;
                for (int j = 0; j < WIN; j++) {
                    re += audio[i * HOP + j] * cos[k][j];
                    im += audio[i * HOP + j] * sin[k][j];
                }
                power[i][k] = re * re + im * im;
                energy[i] += power[i][k];
            }
            loudest = Math.max(loudest, energy[i]);
        }
        // from the first to the last frame within 15 dB of the loudest: the silence around the phrase is left out
        int from = 0, to = n - 1;
        while (energy[from] <= loudest * SPEECH_RATIO) from++;
        while (energy[to] <= loudest * SPEECH_RATIO) to--;
        // The loudest frame passes the test whenever its energy is above zero, so both loops stop
        // there at the latest. n then counts the kept frames, gaps included.
        n = to - from + 1;
        double[][] f = new double[n][BANDS];
        for (int i = 0; i < n; i++)
            for (int b = 0; b < BANDS; b++) {
                double s = 0;
                for (int k = 0; k < BINS; k++) s += power[from + i][k] * m[k * BANDS + b];
                // Natural log, like the graph's Log node.
                f[i][b] = Math.log(s + 1e-6);
            }
        for (int b = 0; b < BANDS; b++) {
            double mean = 0;
            for (double[] row : f) mean += row[b] / n;
            for (double[] row : f) row[b] -= mean;
        }
        float[] v = new float[STEPS * BANDS];
        double norm = 0;
        for (int s = 0; s < STEPS; s++) {
            // Step s samples frame position s(n-1)/11, interpolating between neighbours; n = 23
            // puts step 1 at frame 2 and step 5 at frame 10. With a single frame every step copies
            // it, and after centring that frame is all zeros.
            double x = n == 1 ? 0 : (double) s * (n - 1) / (STEPS - 1);
            int lo = (int) Math.floor(x), hi = Math.min(lo + 1, n - 1);
            for (int b = 0; b < BANDS; b++) {
                double y = f[lo][b] + (x - lo) * (f[hi][b] - f[lo][b]);
                v[s * BANDS + b] = (float) y;
                norm += y * y;
            }
        }
        // As in the graph, 1e-6 is added after the square root.
        norm = Math.sqrt(norm) + 1e-6;
        for (int i = 0; i < v.length; i++) v[i] /= norm;
        return v;
    }

    /** From the first to the last frame that the app's voice activity detector calls speech, to whole hops. */
    static float[] trim(float[] audio) {
        float state = 0;
        int speech = 0, silence = 0, first = -1, last = -1;
        boolean speaking = false;
        // Only whole 512-sample chunks are checked; a tail shorter than 512 samples is never
        // scanned.
        for (int f = 0; (f + 1) * VAD_FRAME <= audio.length; f++) {
            double e = 0;
            for (int i = f * VAD_FRAME; i < (f + 1) * VAD_FRAME; i++) e += audio[i] * audio[i];
            // This is the same envelope as vad.onnx: the chunk's RMS or 0.8 of the previous
            // envelope, whichever is larger.
            state = Math.max((float) Math.sqrt(e / VAD_FRAME), state * VAD_DECAY);
            // The sigmoid exceeds 0.5 exactly when envelope + 1e-6 is above 0.01.
            if (1 / (1 + Math.exp(-VAD_SLOPE * (Math.log(state + 1e-6) - Math.log(VAD_LEVEL)))) > 0.5) {
                silence = 0;
                if (++speech >= SPEECH_FRAMES) speaking = true;
            } else {
                speech = 0;
                // One speech chunk starts speaking, and nine non-speech chunks in a row (about 288
                // ms) end it. Shorter pauses stay inside the phrase, and last also covers trailing
                // chunks while speaking lasts.
                if (++silence >= SILENCE_FRAMES) speaking = false;
            }
            if (speaking) {
                if (first < 0) first = f;
                last = f;
            }
        }
        // A single phrase whose output never crosses the level stops the whole build.
        if (first < 0) throw new IllegalStateException("no speech in a template");
        int start = first * VAD_FRAME;
        // Example: first = 2 and last = 20 give start 1024 and a span of 19·512 = 9728 samples.
        // This is cut to 60 hops, 9600 samples, so the recognizer's Reshape into 160-sample hops
        // divides evenly.
        return Arrays.copyOfRange(audio, start, start + ((last + 1) * VAD_FRAME - start) / HOP * HOP);
    }

    /** The phrase spoken by espeak-ng, as 16 kHz samples in [-1, 1). */
    static float[] speak(String voice, String text) throws Exception {
        // The WAV arrives on stdout, and espeak-ng's errors go to this process's stderr. A nonzero
        // exit throws.
        Process p = new ProcessBuilder("espeak-ng", "-v", voice, "--stdout", text).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] wav = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("espeak-ng failed for " + text);
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // The sample rate is read at byte 24 of the RIFF header. Chunks are walked from offset 12,
        // each skipped by its 8-byte header plus its size, until "data".
        int rate = b.getInt(24), pos = 12;
        while (!(wav[pos] == 'd' && wav[pos + 1] == 'a' && wav[pos + 2] == 't' && wav[pos + 3] == 'a')) pos += 8 + b.getInt(pos + 4);
        // A data size that is negative as an int or runs past the buffer is replaced by the bytes
        // actually present. Samples are read as 16-bit little-endian, two bytes each.
        int size = b.getInt(pos + 4), count = (size < 0 || size > wav.length - pos - 8 ? wav.length - pos - 8 : size) / 2;
        float[] in = new float[count];
        for (int i = 0; i < count; i++) in[i] = b.getShort(pos + 8 + 2 * i) / 32768f;
        // Linear resampling to 16 kHz: 22050 samples at 22050 Hz become 16000. Output i reads
        // input position i·22050/16000, so i = 1 blends in[1] and in[2] with weight 0.378.
        float[] out = new float[(int) ((long) count * SAMPLE_RATE / rate)];
        for (int i = 0; i < out.length; i++) {
            double x = (double) i * rate / SAMPLE_RATE;
            int lo = (int) x, hi = Math.min(lo + 1, count - 1);
            out[i] = (float) (in[lo] + (x - lo) * (in[hi] - in[lo]));
        }
        return out;
    }

    // ---- ONNX protobuf writing (onnx.proto field numbers) ----

    static final class Pb extends ByteArrayOutputStream {
        /**
         * Protobuf base-128 varint: seven bits per byte, low group first, high bit set on all but
         * the last; 300 becomes 0xAC 0x02. The unsigned shift makes a negative long take ten
         * bytes, as protobuf int64 does.
         */
        Pb varint(long v) {
            while ((v & ~0x7FL) != 0) {
                write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
            write((int) v);
            return this;
        }

        /**
         * Tag is field<<3 with wire type 0 (varint), followed by the value.
         */
        Pb num(int field, long v) {
            return varint(field << 3).varint(v);
        }

        /**
         * Wire type 2: tag, length varint, then raw bytes, used for strings and nested messages
         * alike.
         */
        Pb bytes(int field, byte[] b) {
            varint(field << 3 | 2).varint(b.length);
            write(b, 0, b.length);
            return this;
        }

        Pb str(int field, String s) {
            return bytes(field, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * AttributeProto fields: 1 name, 3 int, 4 string, 8 ints (written one tag per element) and 20
     * the attribute type (2 INT, 7 INTS, 3 STRING).
     */
    static final class Attr {
        static byte[] i(String name, long v) {
            return new Pb().str(1, name).num(3, v).num(20, 2).toByteArray();
        }

        static byte[] ints(String name, long... v) {
            Pb p = new Pb().str(1, name);
            for (long x : v) p.num(8, x);
            return p.num(20, 7).toByteArray();
        }

        static byte[] s(String name, String v) {
            return new Pb().str(1, name).str(4, v).num(20, 3).toByteArray();
        }
    }

    /**
     * GraphProto bytes accumulate as calls are made: field 1 nodes in call order, 5 initializers,
     * 11 inputs, 12 outputs. ONNX wants nodes in topological order, which nested op calls give,
     * since Java evaluates the inner calls first.
     */
    static final class Graph {
        final Pb graph = new Pb();
        final Set<String> constants = new HashSet<>();
        /**
         * count numbers every node, giving each default output name and node name a unique suffix.
         */
        int count;

        String op(String type, String... inputs) {
            return op(type, inputs, type.toLowerCase() + "_" + count);
        }

        String op(String type, String[] inputs, byte[]... attrs) {
            return op(type, inputs, type.toLowerCase() + "_" + count, attrs);
        }

        /**
         * A default output name is type_count; for example, the encoder's first node, a Gather,
         * outputs gather_0. Constants do not advance count.
         */
        String op(String type, String[] inputs, String output, byte[]... attrs) {
            Pb n = new Pb();
            for (String in : inputs) n.str(1, in);
            // NodeProto fields: 1 inputs, 2 output, 3 name, 4 op_type, 5 attributes. An empty
            // input string marks an omitted optional input.
            n.str(2, output).str(3, "n" + count++).str(4, type);
            for (byte[] a : attrs) n.bytes(5, a);
            graph.bytes(1, n.toByteArray());
            return output;
        }

        /** An int64 constant; with no dims a scalar. */
        String ints(String name, long[] v, long... dims) {
            ByteBuffer b = ByteBuffer.allocate(8 * v.length).order(ByteOrder.LITTLE_ENDIAN);
            for (long x : v) b.putLong(x);
            return constant(name, 7, b.array(), dims);
        }

        String floats(String name, float[] v, long... dims) {
            ByteBuffer b = ByteBuffer.allocate(4 * v.length).order(ByteOrder.LITTLE_ENDIAN);
            for (float x : v) b.putFloat(x);
            return constant(name, 1, b.array(), dims);
        }

        String constant(String name, int type, byte[] raw, long[] dims) {
            // The first call for a name wins; a later call with the same name returns the name
            // without writing anything, so each name must stand for one value per graph (the
            // recognizer reuses "one1" and "axis1").
            if (!constants.add(name)) return name;
            Pb t = new Pb();
            for (long d : dims) t.num(1, d);
            // TensorProto fields: 1 dims (none means a scalar), 2 data type (1 FLOAT, 7 INT64), 8
            // name, 9 raw little-endian data.
            graph.bytes(5, t.num(2, type).str(8, name).bytes(9, raw).toByteArray());
            return name;
        }

        void input(String name, int type, String... dims) {
            graph.bytes(11, valueInfo(name, type, dims));
        }

        void output(String name, int type, String... dims) {
            graph.bytes(12, valueInfo(name, type, dims));
        }

        static byte[] valueInfo(String name, int type, String... dims) {
            Pb shape = new Pb();
            // A dimension written in digits becomes a fixed dim_value (field 1); any other string
            // becomes a named dim_param (field 2), such as "batch".
            for (String d : dims)
                shape.bytes(1, d.matches("\\d+") ? new Pb().num(1, Long.parseLong(d)).toByteArray() : new Pb().str(2, d).toByteArray());
            byte[] tensor = new Pb().num(1, type).bytes(2, shape.toByteArray()).toByteArray();
            // ValueInfoProto holds the name and a TypeProto whose field 1 is the tensor type, made
            // of the element type and shape.
            return new Pb().str(1, name).bytes(2, new Pb().bytes(1, tensor).toByteArray()).toByteArray();
        }

        /**
         * Call this once, at the end: it appends the graph name. ModelProto fields are 1
         * ir_version (8), 2 producer name, 7 graph and 8 opset import, with an empty domain
         * meaning the default ONNX operator set.
         */
        byte[] model(int opset) {
            graph.str(2, "offline_module");
            return new Pb().num(1, 8).str(2, "tools/OfflineModule.java").bytes(7, graph.toByteArray())
                    .bytes(8, new Pb().str(1, "").num(2, opset).toByteArray()).toByteArray();
        }
    }
}
