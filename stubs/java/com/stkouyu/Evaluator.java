// Part of the stand-in for the stkouyu speech-evaluation SDK, whose cloud engine can't be had here. It does the work
// with Debian's tools: ffmpeg brings the audio to 16 kHz mono, the engine's cloud (the stand-in server, with pocketsphinx)
// hears it — among the reference words and its known words to place each word in time, or freely for plain
// recognition — and the score comes from how the recognised words match the reference text: which were said, how long
// each took against its length in phones (cmudict), and the pauses between them. Results are in the engine's JSON shape.
package com.stkouyu;

import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Evaluator {
    static final String MODEL = "/usr/share/pocketsphinx/model/en-us";
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z][A-Za-z'’]*(?:_\\d+)?|[^A-Za-z\\s]+");
    private static final String[][] IPA = {{"AA", "ɑ"}, {"AE", "æ"}, {"AH", "ʌ"}, {"AO", "ɔ"}, {"AW", "aʊ"}, {"AY", "aɪ"},
            {"B", "b"}, {"CH", "tʃ"}, {"D", "d"}, {"DH", "ð"}, {"EH", "ɛ"}, {"ER", "ɝ"}, {"EY", "eɪ"}, {"F", "f"}, {"G", "ɡ"},
            {"HH", "h"}, {"IH", "ɪ"}, {"IY", "i"}, {"JH", "dʒ"}, {"K", "k"}, {"L", "l"}, {"M", "m"}, {"N", "n"}, {"NG", "ŋ"},
            {"OW", "oʊ"}, {"OY", "ɔɪ"}, {"P", "p"}, {"R", "r"}, {"S", "s"}, {"SH", "ʃ"}, {"T", "t"}, {"TH", "θ"},
            {"UH", "ʊ"}, {"UW", "u"}, {"V", "v"}, {"W", "w"}, {"Y", "j"}, {"Z", "z"}, {"ZH", "ʒ"}};
    private static Map<String, String> dict;
    private static Map<String, String> ipa;

    private Evaluator() {
    }

    static boolean available() {
        return new File(MODEL + "/en-us").isDirectory() && new File("/usr/bin/pocketsphinx_continuous").canExecute()
                && new File("/usr/bin/ffmpeg").canExecute();
    }

    /** One recognised word with its times in seconds. */
    static final class Hit {
        final String word;
        final double start, end;

        Hit(String word, double start, double end) {
            this.word = word;
            this.start = start;
            this.end = end;
        }
    }

    static String run(List<String> cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        try {
            if (p.waitFor() != 0) throw new IOException(cmd.get(0) + " failed (" + p.exitValue() + ")");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out.toString("UTF-8");
    }

    /** The recording at 16 kHz mono. One too short to hold a sound (no more than a WAV header) is silence, which the
     *  engine answers as it answers any recording where no speech is heard. */
    static File toWav16k(File in) throws IOException {
        File out = File.createTempFile("skegn", ".wav");
        List<String> cmd = new ArrayList<>();
        for (String s : new String[]{"ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", in.getPath(), "-ar", "16000",
                "-ac", "1", "-acodec", "pcm_s16le", out.getPath()}) cmd.add(s);
        try {
            run(cmd);
        } catch (IOException e) {
            if (in.length() > 44) throw e;
            SkEgnManager.writeWavHeader(out, 0);
        }
        return out;
    }

    /** Hears the 16 kHz wav in the engine's cloud (cloud.engine.example/hear, the stand-in server, which hears it as its
     *  own transcription does): with words, among those words (with known, the cloud's known words too) one after
     *  another, and alone only by itself; with alone null, one word only; without words, freely. */
    static List<Hit> decode(File wav, Set<String> words, String alone, boolean known) throws IOException {
        StringBuilder url = new StringBuilder("https://cloud.engine.example/hear");
        if (words != null) {
            url.append("?words=").append(URLEncoder.encode(String.join(" ", words), "UTF-8"));
            if (alone != null) url.append("&alone=").append(URLEncoder.encode(alone, "UTF-8"));
            if (known) url.append("&known");
        }
        return hear(wav, url.toString());
    }

    /** Hears a spelling of the word in the engine's cloud: the letters said one by one (or the word said whole). */
    static List<Hit> spelling(File wav, String word) throws IOException {
        return hear(wav, "https://cloud.engine.example/hear?spell=" + URLEncoder.encode(word, "UTF-8"));
    }

    private static List<Hit> hear(File wav, String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(3000);
        try (OutputStream o = c.getOutputStream()) {
            o.write(Files.readAllBytes(wav.toPath()));
        }
        if (c.getResponseCode() != 200) throw new IOException("speech engine cloud: " + c.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        try {
            List<Hit> hits = new ArrayList<>();
            JSONArray heard = new JSONObject(out.toString("UTF-8")).getJSONArray("words");
            for (int i = 0; i < heard.length(); i++) {
                JSONObject h = heard.getJSONObject(i);
                hits.add(new Hit(h.getString("word"), h.getDouble("start"), h.getDouble("end")));
            }
            return hits;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static synchronized Map<String, String> dict() throws IOException {
        if (dict == null) {
            Map<String, String> m = new HashMap<>(200_000);
            try (BufferedReader r = new BufferedReader(new FileReader(MODEL + "/cmudict-en-us.dict"))) {
                for (String line; (line = r.readLine()) != null; ) {
                    int sp = line.indexOf(' ');
                    if (sp > 0) m.put(line.substring(0, sp), line.substring(sp + 1).trim());
                }
            }
            ipa = new HashMap<>();
            for (String[] p : IPA) ipa.put(p[0], p[1]);
            dict = m;
        }
        return dict;
    }

    /** Every dictionary entry of a word: "word" and its variants "word(2)"... */
    private static Map<String, String> prons(String w) throws IOException {
        Map<String, String> out = new HashMap<>();
        Map<String, String> d = dict();
        if (d.containsKey(w)) out.put(w, d.get(w));
        for (int i = 2; d.containsKey(w + "(" + i + ")"); i++) out.put(w + "(" + i + ")", d.get(w + "(" + i + ")"));
        return out;
    }

    private static String key(String token) {
        return token.replaceAll("_\\d+$", "").replace('’', '\'').toLowerCase(Locale.ROOT);
    }

    /** Plain recognition ("asr.rec"): the words heard, freely decoded. */
    static JSONObject recognise(RecordSetting s, File audio) throws IOException, JSONException {
        File wav = toWav16k(audio);
        try {
            StringBuilder text = new StringBuilder();
            for (Hit h : decode(wav, null, null, false)) text.append(text.length() == 0 ? "" : " ").append(h.word);
            if (s.getPunctuate() == 1 && text.length() > 0) {
                text.setCharAt(0, Character.toUpperCase(text.charAt(0)));
                text.append('.');
            }
            JSONObject result = new JSONObject().put("recognition", text.toString())
                    .put("duration", String.format(Locale.ROOT, "%.3f", seconds(wav)));
            return envelope(s, audio, result);
        } finally {
            wav.delete();
        }
    }

    /** Evaluation against the reference text (word/sentence/paragraph/asr evaluation, word spelling). */
    static JSONObject evaluate(String appKey, RecordSetting s, File audio) throws IOException, JSONException {
        String ref = s.getRefText() == null ? "" : s.getRefText();
        boolean spell = "wordspell.eval".equals(s.getCoreType());
        // Tokens: words (charType 0) and the punctuation after them (charType 1), with their places in the text.
        List<String> words = new ArrayList<>();
        List<int[]> wordPos = new ArrayList<>();
        List<List<Object[]>> parts = new ArrayList<>();
        Matcher m = TOKEN.matcher(spell ? ref.replaceAll("(?<=[A-Za-z])(?=[A-Za-z])", " ") : ref);
        while (m.find()) {
            boolean word = Character.isLetter(m.group().charAt(0));
            if (word) {
                words.add(m.group());
                wordPos.add(new int[]{m.start(), m.end()});
                parts.add(new ArrayList<>());
            }
            if (!parts.isEmpty()) parts.get(parts.size() - 1).add(new Object[]{m.group(), word ? 0 : 1, m.start(), m.end()});
        }
        Set<String> vocab = new LinkedHashSet<>();
        for (String w : words) if (!prons(key(w)).isEmpty()) vocab.add(key(w));
        // Spelling: the word said whole is heard too, and stands for its letters.
        String whole = key(ref.trim());
        if (spell && whole.length() > 1 && !prons(whole).isEmpty()) vocab.add(whole);

        File wav = toWav16k(audio);
        List<Hit> hits;
        double total;
        int[] level;
        try {
            // A word is heard among the known words, so that another word said is heard as that one; a spelling's letters one
            // by one, and so those of a text that spells its word out ("milk m i l k milk").
            String first = words.isEmpty() ? "" : key(words.get(0));
            boolean spelledOut = first.length() > 1 && (ref.toLowerCase(Locale.ROOT).trim() + " ").startsWith(first + " " + String.join(" ", first.split("")) + " ");
            hits = vocab.isEmpty() ? new ArrayList<>() : spell || spelledOut ? spelling(wav, spell ? whole : first) : decode(wav, vocab, words.size() == 1 ? null : "", true);
            // A word said whole stands for its letters: in spelling, in place of itself; in a text that spells it out
            // after it ("milk m i l k milk"), after itself.
            String spelt = " " + ref.toLowerCase(Locale.ROOT).replaceAll("[^a-z']+", " ") + " ";
            List<Hit> letters = new ArrayList<>();
            for (Hit h : hits) {
                boolean split = h.word.length() > 1 && (spell ? h.word.equals(whole)
                        : spelt.contains(" " + h.word + " " + String.join(" ", h.word.split("")) + " "));
                if (!split || !spell) letters.add(h);
                if (!split) continue;
                double step = (h.end - h.start) / h.word.length();
                for (int c = 0; c < h.word.length(); c++)
                    letters.add(new Hit(h.word.substring(c, c + 1), h.start + c * step, h.start + (c + 1) * step));
            }
            hits = letters;
            total = seconds(wav);
            level = levels(wav);
        } finally {
            wav.delete();
        }

        // Longest common subsequence of reference words and heard words.
        int n = words.size(), k = hits.size();
        int[][] lcs = new int[n + 1][k + 1];
        for (int i = n - 1; i >= 0; i--)
            for (int j = k - 1; j >= 0; j--)
                lcs[i][j] = key(words.get(i)).equals(hits.get(j).word) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
        Hit[] match = new Hit[n];
        for (int i = 0, j = 0; i < n && j < k; ) {
            if (key(words.get(i)).equals(hits.get(j).word)) match[i++] = hits.get(j++);
            else if (lcs[i + 1][j] >= lcs[i][j + 1]) i++;
            else j++;
        }

        JSONArray jw = new JSONArray();
        int[] score = new int[n];
        int matched = 0, longPauses = 0;
        double sumAll = 0, sumMatched = 0;
        for (int i = 0; i < n; i++) {
            String phones = prons(key(words.get(i))).get(key(words.get(i)));
            String[] ph = phones == null ? new String[0] : phones.split(" ");
            Hit h = match[i];
            if (h != null) {
                // A word said in about the time its phones take (80 ms each) scores high; much longer or shorter, lower.
                double expected = Math.max(1, ph.length) * 0.08;
                double ratio = Math.max(0.01, h.end - h.start) / expected;
                score[i] = (int) Math.round(Math.max(40, Math.min(100, 100 - 30 * Math.abs(Math.log(ratio)))));
                matched++;
                sumMatched += score[i];
            } else if (phones == null) {
                // Not in the dictionary, so it can't be placed: it takes the mean of the words around it.
                score[i] = -1;
            }
            sumAll += Math.max(0, score[i]);
            Hit next = null;
            for (int j = i + 1; j < n && next == null; j++) next = match[j];
            int pause = h != null && next != null ? (int) Math.round((next.start - h.end) * 1000) : 0;
            if (pause > 500) longPauses++;
            JSONArray phonemes = new JSONArray();
            for (int p = 0; p < ph.length; p++) {
                JSONObject span = new JSONObject();
                if (h != null) {
                    double step = (h.end - h.start) / ph.length;
                    span.put("start", (int) Math.round((h.start + p * step) * 1000)).put("end", (int) Math.round((h.start + (p + 1) * step) * 1000));
                }
                String sym = ph[p].replaceAll("\\d", "");
                phonemes.put(new JSONObject().put("phoneme", ipa.containsKey(sym) ? ipa.get(sym) : sym.toLowerCase(Locale.ROOT))
                        .put("pronunciation", Math.max(0, score[i])).put("span", span));
            }
            JSONArray wp = new JSONArray();
            for (Object[] part : parts.get(i))
                wp.put(new JSONObject().put("part", part[0]).put("charType", part[1]).put("beginIndex", part[2]).put("endIndex", part[3]));
            JSONObject span = new JSONObject();
            if (h != null) span.put("start", (int) Math.round(h.start * 1000)).put("end", (int) Math.round(h.end * 1000));
            jw.put(new JSONObject().put("word", words.get(i)).put("charType", 0).put("readType", h != null || phones == null ? 0 : 2)
                    .put("scores", new JSONObject().put("overall", Math.max(0, score[i])).put("pronunciation", Math.max(0, score[i])).put("prominence", 0))
                    .put("span", span).put("pause", new JSONObject().put("duration", Math.max(0, pause)).put("type", pause > 500 ? 1 : 0))
                    .put("phonemes", phonemes).put("phonics", new JSONArray()).put("word_parts", wp));
        }
        int placed = matched;
        for (int i = 0; i < n; i++) if (score[i] < 0) placed++;
        int pron = matched == 0 ? 0 : (int) Math.round(sumMatched / matched);
        for (int i = 0; i < n; i++)
            if (score[i] < 0) {
                jw.getJSONObject(i).getJSONObject("scores").put("overall", pron).put("pronunciation", pron);
                sumAll += pron;
            }
        int integrity = n == 0 ? 0 : (int) Math.round(100.0 * placed / n);
        int fluency = matched == 0 ? 0 : Math.max(0, 100 - 15 * longPauses);
        int accuracy = n == 0 ? 0 : (int) Math.round(sumAll / n);
        int overall = (int) Math.round(0.7 * accuracy + 0.3 * fluency * integrity / 100.0);
        double spoken = matched == 0 ? 0 : hits.get(hits.size() - 1).end - hits.get(0).start;

        JSONArray sentences = new JSONArray();
        for (int i = 0, begin = 0; i < n; i++) {
            boolean last = i == n - 1;
            for (Object[] part : parts.get(i)) if ((Integer) part[1] == 1 && ((String) part[0]).matches(".*[.!?;。！？].*")) last = true;
            if (last) {
                int sum = 0;
                for (int j = begin; j <= i; j++) sum += jw.getJSONObject(j).getJSONObject("scores").getInt("overall");
                JSONObject sent = new JSONObject().put("beginIndex", wordPos.get(begin)[0]).put("endIndex", wordPos.get(i)[1])
                        .put("sentence", ref.substring(wordPos.get(begin)[0], Math.min(ref.length(), wordPos.get(i)[1])))
                        .put("overall", sum / (i - begin + 1));
                Hit a = null, b = null;
                for (int j = begin; j <= i; j++) if (match[j] != null) { if (a == null) a = match[j]; b = match[j]; }
                sent.put("start", a == null ? 0 : (int) Math.round(a.start * 1000)).put("end", b == null ? 0 : (int) Math.round(b.end * 1000));
                sentences.put(sent);
                begin = i + 1;
            }
        }

        JSONArray warning = new JSONArray();
        if (hits.isEmpty()) warning.put(new JSONObject().put("code", 1001).put("message", "no speech was heard"));
        else if (level[0] < 1000) warning.put(new JSONObject().put("code", 1002).put("message", "the volume is too low"));
        else if (level[1] > 0) warning.put(new JSONObject().put("code", 1003).put("message", "the audio is clipped"));

        StringBuilder heard = new StringBuilder();
        for (Hit h : hits) heard.append(heard.length() == 0 ? "" : " ").append(h.word);
        JSONObject result = new JSONObject().put("overall", overall).put("pronunciation", pron).put("fluency", fluency)
                .put("integrity", integrity).put("rhythm", (pron + fluency) / 2)
                .put("speed", spoken > 0 ? (int) Math.round(matched * 60 / spoken) : 0).put("pause_count", longPauses)
                .put("duration", String.format(Locale.ROOT, "%.3f", total)).put("recognition", heard.toString())
                .put("kernel_version", "pocketsphinx-5prealpha").put("resource_version", "cmudict-en-us")
                .put("words", jw).put("sentences", sentences).put("warning", warning)
                .put("liaison", new JSONArray()).put("plosion", new JSONArray());
        if (spell) { // the letters heard, each with the score of the reference letter it matched, and the whole spelling's confidence
            JSONArray details = new JSONArray();
            for (Hit h : hits) {
                int c = 0;
                for (int i = 0; i < n; i++) if (match[i] == h) c = score[i];
                details.put(new JSONObject().put("word", h.word).put("confidence", c)
                        .put("start", (int) Math.round(h.start * 1000)).put("end", (int) Math.round(h.end * 1000)));
            }
            result.put("confidence", overall).put("details", details);
        }
        return envelope(s, audio, result).put("applicationId", appKey);
    }

    private static JSONObject envelope(RecordSetting s, File audio, JSONObject result) throws JSONException {
        String id = UUID.randomUUID().toString().replace("-", "");
        JSONObject o = new JSONObject().put("eof", 1).put("recordId", id).put("tokenId", id).put("refText", s.getRefText())
                .put("dtLastResponse", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ROOT).format(new Date()))
                .put("result", result);
        // The cloud's address of the recording: host/recordId (kept as <recordId>.mp3), then the file's own name.
        if (s.isNeedAttachAudioUrlInResult()) o.put("audioUrl", "cloud.engine.example/" + id + "/" + audio.getName());
        if (s.isNeedRequestParamsInResult())
            o.put("params", new JSONObject().put("request", new JSONObject().put("coreType", s.getCoreType()).put("refText", s.getRefText())
                    .put("slack", s.getSlack()).put("dict_dialect", s.getDict_dialect()).put("dict_type", s.getDict_type())
                    .put("agegroup", s.getAgegroup()).put("realtime_feedback", s.getRealtime_feedback())));
        return o;
    }

    private static double seconds(File wav16k) {
        return Math.max(0, wav16k.length() - 44) / 32000.0;
    }

    /** Peak sample and count of clipped samples of a 16-bit wav. */
    private static int[] levels(File wav16k) throws IOException {
        int peak = 0, clipped = 0;
        try (RandomAccessFile f = new RandomAccessFile(wav16k, "r")) {
            byte[] b = new byte[(int) Math.max(0, f.length() - 44)];
            f.seek(44);
            f.readFully(b);
            for (int i = 0; i + 1 < b.length; i += 2) {
                int v = Math.abs((short) ((b[i] & 0xff) | (b[i + 1] << 8)));
                peak = Math.max(peak, v);
                if (v >= 32767) clipped++;
            }
        }
        return new int[]{peak, clipped > 160 ? clipped : 0};
    }
}
