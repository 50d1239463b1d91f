// Stand-in backend (see Server.java): media work with Debian's tools: speech recognition (pocketsphinx, via ffmpeg to
// 16 kHz mono), OCR (tesseract, answered in the Azure Document Intelligence "analyzeResult" shape the app polls for),
// and the image search over the images the stand-in holds (data/oss/aice-share/images/<word>.jpg).
import java.io.*;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

final class Media {
    static final Map<String, Map<String, Object>> ocrJobs = new ConcurrentHashMap<>();

    /** Runs a command, returns its standard output (standard error is dropped). */
    static String run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (!p.waitFor(5, TimeUnit.MINUTES)) { p.destroyForcibly(); throw new IOException("timeout: " + cmd.get(0)); }
        return new String(out, StandardCharsets.UTF_8);
    }

    /** The bytes of an uploaded object: a key of the share bucket, of the service bucket, of the speech engine's store, or an OSS/CDN URL. */
    static byte[] object(String name) throws IOException {
        if (name == null) return null;
        String key = name, bucket = null;
        if (name.startsWith("http")) {
            java.net.URI u = java.net.URI.create(name);
            key = java.net.URLDecoder.decode(u.getRawPath().substring(1), StandardCharsets.UTF_8);
            if (u.getHost().contains(".oss-")) bucket = u.getHost().substring(0, u.getHost().indexOf(".oss-"));
        }
        byte[] b = Oss.load(bucket == null ? "aice-share" : bucket, key);
        if (b != null || bucket != null) return b;
        b = Oss.load("micah-service", key);
        return b != null ? b : Oss.load("engine-records", key); // the speech engine's recordings, <recordId>.mp3
    }

    static Path temp(byte[] b, String suffix) throws IOException {
        Path f = Files.createTempFile("standin", suffix);
        Files.write(f, b);
        return f;
    }

    /** /biz/openai/audioTranscriptions {businessNo, fileName[, charge]}: Whisper-shaped text and segments over IM. */
    static Object transcribe(Server.Req r) throws Exception {
        Server.User u = Server.need(r);
        String no = String.valueOf(r.s("businessNo"));
        byte[] audio = object(r.s("fileName"));
        if (audio == null) throw new Server.Fail("4004", "文件不存在");
        if (r.s("charge") != null && !r.s("charge").isBlank()) {
            BigDecimal c = new BigDecimal(r.s("charge"));
            if (!Server.charge(u, c, "文字转录")) throw new Server.Fail("3100", "余额不足，请充值");
        }
        // A spelling check ("<business>_wordSpellAudioTranscriptions/<id>&&&&<word>") hears the letters said (or the word).
        int at = no.indexOf("&&&&");
        String word = no.contains("_wordSpellAudioTranscriptions/") && at > 0 ? no.substring(at + 4).trim().toLowerCase() : null;
        Ai.later.execute(() -> {
            Map<String, Object> res;
            try { res = word == null ? recognize(audio) : spelled(spelling(audio, word)); } catch (Exception e) { res = Json.obj("error", Json.obj("message", String.valueOf(e), "type", "server_error")); }
            Ai.push(u.uId, no, Json.str(res), "whisper");
        });
        return new Server.Reply(no, "businessNo", no);
    }

    static Map<String, Object> recognize(byte[] audio) throws Exception { return recognize(audio, null); }

    /** Letters heard one after another written as a spelling, as a transcriber writes them: "m i l k" -> "m-i-l-k". */
    static Map<String, Object> spelled(Map<String, Object> res) {
        res.put("text", String.valueOf(res.get("text")).replaceAll("(?<=\\b[a-z]) (?=[a-z]\\b)", "-"));
        return res;
    }

    /** A spelling, heard as the letters said one by one: each stretch of sound between pauses (a tenth of a second 30 dB
     *  under the loudest) is one letter of the alphabet, heard alone as recognize hears one word (a single stretch may be
     *  the word said whole). Said alone, the letters of the E-set (b c d e g p t v z) differ only in a short onset, m and
     *  n only in the nasal, and y from i only in a glide before it, which the model can't tell apart: a letter heard in
     *  one of those sets stands for the word's letter at its place when that is of the same set. */
    static Map<String, Object> spelling(byte[] audio, String word) throws Exception {
        Path in = temp(audio, ".bin"), raw = Files.createTempFile("standin", ".pcm");
        byte[] b;
        try {
            run(List.of("ffmpeg", "-loglevel", "error", "-y", "-i", in.toString(), "-ar", "16000", "-ac", "1", "-f", "s16le", raw.toString()));
            b = Files.readAllBytes(raw);
        } finally { Files.deleteIfExists(in); Files.deleteIfExists(raw); }
        int[] level = new int[b.length / 320]; // the loudest sample of each 10 ms
        int peak = 1;
        for (int i = 0; i < level.length * 320; i += 2) {
            level[i / 320] = Math.max(level[i / 320], Math.abs((short) ((b[i] & 0xff) | (b[i + 1] << 8))));
            peak = Math.max(peak, level[i / 320]);
        }
        List<int[]> stretches = new ArrayList<>();
        for (int f = 0, quiet = 10; f < level.length; f++) {
            if (level[f] < peak / 31.6) { quiet++; continue; }
            if (quiet >= 10) stretches.add(new int[]{f, f + 1}); else stretches.get(stretches.size() - 1)[1] = f + 1;
            quiet = 0;
        }
        Set<String> alphabet = new HashSet<>();
        for (char c = 'a'; c <= 'z'; c++) alphabet.add(String.valueOf(c));
        if (stretches.size() == 1) alphabet.add(word);
        String letters = word.replaceAll("[^a-z]", "");
        List<Object> segs = new ArrayList<>(), timed = new ArrayList<>();
        StringBuilder all = new StringBuilder(), seg = new StringBuilder();
        double conf = 0;
        int n = 0;
        for (int[] s : stretches) {
            int from = Math.max(0, s[0] - 3) * 320, to = Math.min(b.length, (s[1] + 3) * 320), loudest = 1;
            for (int f = from / 320; f < to / 320; f++) loudest = Math.max(loudest, level[f]);
            Map<String, Object> heard = recognize(wav(b, from, to, 16384.0 / loudest), alphabet);
            for (Object o : (List<?>) heard.get("segments")) { conf += Math.exp(((Number) ((Map<?, ?>) o).get("avg_logprob")).doubleValue()); n++; }
            for (Object o : (List<?>) heard.get("words")) {
                Map<?, ?> h = (Map<?, ?>) o;
                String w = String.valueOf(h.get("word"));
                int place = timed.size();
                if (place < letters.length()) for (String set : List.of("bcdegptvz", "mn", "iy"))
                    if (w.length() == 1 && set.contains(w) && set.indexOf(letters.charAt(place)) >= 0) w = letters.substring(place, place + 1);
                timed.add(Json.obj("word", w, "start", ((Number) h.get("start")).doubleValue() + from / 32000.0, "end", ((Number) h.get("end")).doubleValue() + from / 32000.0));
                seg.append(' ').append(w);
            }
        }
        if (!timed.isEmpty()) segment(segs, all, seg, (Double) ((Map<?, ?>) timed.get(0)).get("start"), (Double) ((Map<?, ?>) timed.get(timed.size() - 1)).get("end"), conf, n);
        return Json.obj("text", all.toString(), "segments", segs, "words", timed, "language", "english");
    }

    /** 16 kHz 16-bit mono samples from..to of pcm as a WAV file, times gain: a letter at half of full scale, so that the
     *  noise floor recognize puts under it stands as far below each letter, whatever the recording's loudness. */
    static byte[] wav(byte[] pcm, int from, int to, double gain) {
        java.nio.ByteBuffer w = java.nio.ByteBuffer.allocate(44 + to - from).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        w.put("RIFF".getBytes()).putInt(36 + to - from).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(to - from);
        for (int i = from; i < to; i += 2) w.putShort((short) Math.max(-32768, Math.min(32767, Math.round(((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))) * gain))));
        return w.array();
    }

    /** Speech recognition; with words, one of those is heard (a JSGF grammar over their entries in pocketsphinx's cmudict). */
    static Map<String, Object> recognize(byte[] audio, Collection<String> words) throws Exception { return recognize(audio, words, null); }

    /** ... with alone, that word by itself or the other words one after another (with an alone that is no word, just the words one after another). */
    static Map<String, Object> recognize(byte[] audio, Collection<String> words, String alone) throws Exception {
        Path in = temp(audio, ".bin"), wav = Files.createTempFile("standin", ".wav"), gram = Files.createTempFile("standin", ".gram"), dic = Files.createTempFile("standin", ".dict");
        try {
            // a spoken answer gets a lead-in (the recording starts with the word) and a microphone's noise floor (a clean or synthetic
            // voice over none reads to the decoder as no speaker it knows), and is heard twice, the second hearing counting (the
            // decoder's cepstral mean is then the speaker's own); dither keeps digital silence from reading as no noise at all
            run(List.of("ffmpeg", "-loglevel", "error", "-y", "-i", in.toString(), "-filter_complex", words == null ? "anull" : "adelay=300:all=1,apad=pad_dur=0.5,"
                    + "asplit[a][b];[a][b]concat=n=2:v=0:a=1[s];anoisesrc=a=0.01:c=pink:r=16000:seed=1[n];[s][n]amix=inputs=2:duration=first:normalize=0",
                    "-ar", "16000", "-ac", "1", "-f", "wav", wav.toString()));
            List<String> cmd = new ArrayList<>(List.of("pocketsphinx_continuous", "-infile", wav.toString(), "-time", "yes", "-logfn", "/dev/null", "-dither", "yes", "-seed", "1"));
            if (words != null) {
                List<String> entries = new ArrayList<>(), heard = new ArrayList<>();
                for (String line : Files.readAllLines(Paths.get("/usr/share/pocketsphinx/model/en-us/cmudict-en-us.dict"))) {
                    String w = line.substring(0, Math.max(0, line.indexOf(' '))).replaceAll("\\(\\d+\\)$", "");
                    if (words.contains(w)) { entries.add(line); if (!heard.contains(w)) heard.add(w); }
                }
                Files.write(dic, entries);
                boolean whole = alone != null && heard.size() > 1 && heard.remove(alone);
                Files.writeString(gram, "#JSGF V1.0;\ngrammar heard;\npublic <s> = " + (alone == null ? "<w>" : (whole ? alone + " | " : "") + "<w>*") + ";\n<w> = " + String.join(" | ", heard) + ";\n");
                if (!heard.isEmpty()) cmd.addAll(List.of("-jsgf", gram.toString(), "-dict", dic.toString()));
            }
            String out = run(cmd);
            double skip = words == null ? 0 : Files.size(wav) / 64000.0, lead = words == null ? 0 : skip + 0.3;
            List<Object> segs = new ArrayList<>(), timed = new ArrayList<>();
            StringBuilder all = new StringBuilder(), seg = new StringBuilder();
            double start = -1, end = 0, conf = 0;
            int n = 0;
            for (String line : out.split("\n")) {
                String[] c = line.trim().split("\\s+");
                if (c.length != 4 || !c[1].matches("[0-9.]+") || Double.parseDouble(c[1]) < skip) continue;
                String w = c[0].replaceAll("\\(\\d+\\)$", "");
                if (w.equals("<s>")) { seg.setLength(0); start = -1; conf = 0; n = 0; continue; }
                if (w.equals("</s>")) {
                    segment(segs, all, seg, start, end, conf, n);
                    seg.setLength(0);
                    continue;
                }
                if (w.startsWith("<") || w.startsWith("[") || w.startsWith("++") || w.equals("(NULL)")) continue;
                if (start < 0) start = Double.parseDouble(c[1]) - lead;
                end = Double.parseDouble(c[2]) - lead;
                timed.add(Json.obj("word", w, "start", Double.parseDouble(c[1]) - lead, "end", end));
                conf += Double.parseDouble(c[3]);
                n++;
                seg.append(' ').append(w);
            }
            segment(segs, all, seg, start, end, conf, n); // the last one, when the recording ends inside it
            return Json.obj("text", all.toString(), "segments", segs, "words", timed, "language", "english");
        } finally { for (Path p : List.of(in, wav, gram, dic)) Files.deleteIfExists(p); }
    }

    /** The speech engine's cloud (cloud.engine.example/hear?words=..&alone=..&known): the posted recording heard as recognize hears it,
     *  among the words given and, with known, the dictionary's words too; without words, freely; with spell=WORD, as a spelling of it. */
    static void hear(Server.Req r) throws Exception {
        if (r.query.containsKey("spell")) { Server.sendJson(r.ex, spelling(r.raw, r.query.get("spell"))); return; }
        String given = r.query.get("words");
        Set<String> words = given == null ? null : new HashSet<>(Arrays.asList(given.trim().split("\\s+")));
        if (words != null && r.query.containsKey("known")) words.addAll(English.DICT.keySet());
        Server.sendJson(r.ex, recognize(r.raw, words, r.query.get("alone")));
    }

    static void segment(List<Object> segs, StringBuilder all, StringBuilder seg, double start, double end, double conf, int n) {
        if (seg.length() == 0) return;
        String t = seg.toString().trim();
        segs.add(Json.obj("id", segs.size(), "start", start, "end", end, "text", " " + t, "avg_logprob", Math.log(Math.max(1e-6, conf / n)), "no_speech_prob", 0.01));
        all.append(all.length() > 0 ? " " : "").append(t);
    }

    /** /biz/openai/microsoftOCR {businessNo, fileName}: starts tesseract; the apimRequestId comes back in the reply and, once the
     *  reading has run (after the reply, which the app waits for before it listens), over IM. */
    static Object ocrStart(Server.Req r) throws Exception {
        Server.User u = Server.need(r);
        String no = String.valueOf(r.s("businessNo"));
        byte[] img = object(r.s("fileName"));
        if (img == null) throw new Server.Fail("4004", "文件不存在");
        String id = UUID.randomUUID().toString();
        ocrJobs.put(id, Json.obj("status", "running"));
        Ai.later.execute(() -> {
            try { ocrJobs.put(id, Json.obj("status", "succeeded", "analyzeResult", ocr(img))); }
            catch (Exception e) { ocrJobs.put(id, Json.obj("status", "failed", "error", Json.obj("message", String.valueOf(e)))); }
            Ai.push(u.uId, no, Json.str(Json.obj("apimRequestId", id)), "microsoftOCR");
        });
        return new Server.Reply(Json.str(Json.obj("apimRequestId", id)), "businessNo", no);
    }

    static Object ocrResult(Server.Req r) {
        Server.need(r);
        Map<String, Object> j = ocrJobs.get(String.valueOf(r.s("apimRequestId")));
        if (j == null) throw new Server.Fail("4004", "识别任务不存在");
        return j;
    }

    /** Tesseract's words and lines as Azure's analyzeResult (content, pages[0].lines/words with polygons). */
    static Map<String, Object> ocr(byte[] img) throws Exception {
        Path f = temp(img, ".img");
        try {
            String tsv = run(List.of("tesseract", f.toString(), "-", "-l", "eng+chi_sim", "tsv"));
            List<Object> words = new ArrayList<>(), lines = new ArrayList<>();
            StringBuilder content = new StringBuilder(), line = new StringBuilder();
            String lineKey = null;
            int[] lb = null;
            int w = 0, h = 0;
            for (String row : tsv.split("\n")) {
                String[] c = row.split("\t", -1);
                if (c.length < 12 || !c[0].matches("\\d+")) continue;
                int level = Integer.parseInt(c[0]), x = Integer.parseInt(c[6]), y = Integer.parseInt(c[7]), cw = Integer.parseInt(c[8]), ch = Integer.parseInt(c[9]);
                if (level == 1) { w = cw; h = ch; continue; }
                if (level != 5 || c[11].isBlank()) continue;
                String key = c[2] + "." + c[3] + "." + c[4];
                if (!key.equals(lineKey) && line.length() > 0) { lines.add(Json.obj("content", line.toString(), "polygon", poly(lb))); content.append(line).append('\n'); line.setLength(0); lb = null; }
                lineKey = key;
                if (line.length() > 0) line.append(' ');
                words.add(Json.obj("content", c[11], "polygon", poly(new int[]{x, y, x + cw, y + ch}), "confidence", Double.parseDouble(c[10]) / 100,
                        "span", Json.obj("offset", content.length() + line.length(), "length", c[11].length())));
                line.append(c[11]);
                lb = lb == null ? new int[]{x, y, x + cw, y + ch} : new int[]{Math.min(lb[0], x), Math.min(lb[1], y), Math.max(lb[2], x + cw), Math.max(lb[3], y + ch)};
            }
            if (line.length() > 0) { lines.add(Json.obj("content", line.toString(), "polygon", poly(lb))); content.append(line); }
            return Json.obj("content", content.toString().trim(), "pages", List.of(Json.obj("width", w, "height", h, "lines", lines, "words", words)));
        } finally { Files.deleteIfExists(f); }
    }

    static List<Object> poly(int[] b) { return List.of((float) b[0], (float) b[1], (float) b[2], (float) b[1], (float) b[2], (float) b[3], (float) b[0], (float) b[3]); }

    /** Pixabay-shaped hits for a word: the images held under data/oss/aice-share/images/. */
    static Map<String, Object> imageSearch(String word) throws IOException {
        List<Object> hits = new ArrayList<>();
        Path dir = Server.data.resolve("oss/aice-share/images");
        String w = word == null ? "" : word.trim().toLowerCase();
        if (Files.isDirectory(dir) && !w.isEmpty()) try (var s = Files.list(dir)) {
            s.map(p -> p.getFileName().toString()).filter(n -> n.startsWith(w + ".") || n.startsWith(w + "_")).sorted()
                    .forEach(n -> hits.add(Json.obj("largeImageURL", "https://cdn.example/images/" + n, "webformatURL", "https://cdn.example/images/" + n, "tags", w)));
        }
        return Json.obj("total", hits.size(), "totalHits", hits.size(), "hits", hits);
    }
}
