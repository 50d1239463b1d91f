// Stand-in backend (see Server.java): the AI endpoints. No language model can be had here, so each answer is computed
// from the request's own text by small rules (English.java), in the shape the app's parser for that action reads. The
// HTTP reply only acknowledges; the answer goes to the user as an IM message (Im.java) whose body is the provider's
// reply JSON (OpenAI "choices", Claude "content", Gemini "candidates", Whisper "text/segments") and whose ext carries
// {"httpId": businessNo, "type": openai|claude|gemini|whisper|baidu}; /biz/openai/getCacheMessage returns the same body.
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;

final class Ai {
    static final ScheduledExecutorService later = Executors.newScheduledThreadPool(4);
    static final Map<String, String> cache = new ConcurrentHashMap<>(); // businessNo -> delivered body

    /** What a generator sees: the action, the user's text, that text parsed as JSON when it is JSON, and the request. */
    static final class In {
        String action, businessNo, text, fileText = "";
        final List<String> objects = new ArrayList<>(); // the OSS objects the request points at
        Map<String, Object> json = new LinkedHashMap<>(), req;
        List<Object> history = new ArrayList<>();
        String s(String k) { Object v = json.get(k); return v == null ? "" : v instanceof String ? (String) v : Json.str(v); }
        /** The main text: the first text-like field of the JSON input, else the raw text. */
        String main() {
            for (String k : new String[]{"text_content", "english_content", "content", "composition_content", "message", "text", "content_fromocr", "question", "sentence", "word", "original_sentence",
                    "incoming_email", "draft", "ai_generated_text", "target_vocabulary", "original_content", "ling", "original_url_content", "story_topic", "idiom",
                    "analyze_text", "need_format", "target_word", "user_message"}) {
                Object v = json.get(k);
                if (v instanceof String && !((String) v).isBlank()) return (String) v;
            }
            Map<String, Object> um = Json.map(json.get("user_message"));
            if (um.get("message") instanceof String) return (String) um.get("message");
            return text == null ? "" : text;
        }
    }

    static final Map<String, Function<In, Object>> actions = new HashMap<>();
    static final Map<String, Map<String, Object>> geminiFiles = new ConcurrentHashMap<>(); // uri -> file (+ "object")
    static final Map<String, String> aliToGemini = new ConcurrentHashMap<>();

    static void routes() {
        Server.biz.put("openai/completions", r -> ask(r, r.body.containsKey("dataMessage") || r.body.containsKey("imageMessage") ? "openai" : "claude"));
        Server.biz.put("aliai/completions", r -> ask(r, "openai"));
        Server.biz.put("perplexity/completions", r -> ask(r, "openai"));
        Server.biz.put("openai/googleGenerateContent", r -> ask(r, "gemini"));
        Server.biz.put("openai/getCacheMessage", r -> {
            Server.need(r);
            String body = cache.get(String.valueOf(r.s("httpId")));
            if (body == null) throw new Server.Fail("2060", "结果尚未生成");
            return body;
        });
        Server.biz.put("openai/audioTranscriptions", Media::transcribe);
        Server.biz.put("openai/microsoftOCR", Media::ocrStart);
        Server.biz.put("openai/microsoftOCRAnalyze", Media::ocrResult);
        Server.biz.put("translate/textTransWithDict", Ai::translate);
        Answers.register();
    }

    /** An AI request: check and charge, acknowledge, then deliver the computed answer over IM. */
    static Object ask(Server.Req r, String provider) {
        Server.User u = Server.need(r);
        String no = r.s("businessNo");
        if (no == null || !no.contains("_")) throw new Server.Fail("4001", "businessNo 缺失");
        Map<String, Object> bv = Server.business(no.substring(0, no.indexOf('_')));
        if (bv == null) throw new Server.Fail("4002", "业务不存在");
        Map<String, Object> des = Json.map(bv.get("des"));
        if ("y".equals(des.get("check_balance")) && !freeCount(u)) {
            BigDecimal cost = new BigDecimal(String.valueOf(des.get("rate")));
            if (Server.isVip(u)) cost = cost.multiply(new BigDecimal("0.5"));
            if (!Server.charge(u, cost, String.valueOf(des.get("service_name")))) throw new Server.Fail("3100", "余额不足，请充值");
        }
        In in = input(r.body, no);
        Map<String, Object> gfile = null;
        String path = r.s("path");
        if (provider.equals("gemini") && path != null && !path.isBlank()) {
            gfile = geminiFile(path);
            in.fileText = fileText(path);
            in.objects.add(path);
        }
        Map<String, Object> gurl = Json.map(r.body.get("geminiFileUrl"));
        if (gurl.get("uri") != null && geminiFiles.containsKey(String.valueOf(gurl.get("uri"))))
        {
            String o = String.valueOf(geminiFiles.get(String.valueOf(gurl.get("uri"))).get("object"));
            in.fileText = fileText(o);
            in.objects.add(o);
        }
        for (Object img : Json.list(r.body.get("imageMessage"))) { in.fileText += fileText(String.valueOf(img)); in.objects.add(String.valueOf(img)); }
        for (Object img : Json.list(r.body.get("files"))) { in.fileText += fileText(String.valueOf(img)); in.objects.add(String.valueOf(img)); }
        Object sync = in.action.equals("interContentReview") ? Answers.review(in) : null;
        if (sync != null) return sync;
        later.schedule(() -> deliver(u.uId, in, provider), 300, TimeUnit.MILLISECONDS);
        return gfile == null ? new Server.Reply(no, "businessNo", no) : new Server.Reply(no, "businessNo", no, "geminiFile", visible(gfile));
    }

    /** A Gemini-file handle for an OSS object, as the Gemini file API describes one. */
    static Map<String, Object> geminiFile(String object) {
        String id = Integer.toHexString(object.hashCode()) + Server.rnd(6).toLowerCase();
        java.time.OffsetDateTime exp = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).plusHours(48);
        // The handle carries the name, uri, mimeType, state and a 48-hour expirationTime, but none
        // of the sizeBytes, createTime, updateTime or sha256Hash fields a Gemini file has. Its
        // extra object key is removed by visible before the handle is sent in a reply.
        Map<String, Object> f = Json.obj("name", "files/" + id, "uri", "https://ai.app.example/v1beta/files/" + id, "mimeType", Server.contentType(object).replaceAll(";.*", ""),
                "state", "ACTIVE", "expirationTime", exp.toString(), "object", object);
        geminiFiles.put((String) f.get("uri"), f);
        return f;
    }

    static Map<String, Object> visible(Map<String, Object> f) {
        Map<String, Object> v = new LinkedHashMap<>(f);
        v.remove("object");
        return v;
    }

    /** What a model would read from a file: text files as they are, images by OCR, audio and video by speech recognition. */
    static String fileText(String object) {
        try {
            byte[] b = Media.object(object);
            if (b == null) return "";
            String type = Server.contentType(object);
            if (type.startsWith("text") || type.contains("json")) return "\n" + new String(b, StandardCharsets.UTF_8);
            if (type.startsWith("image")) return "\n" + Media.ocr(b).get("content");
            if (type.startsWith("audio") || type.startsWith("video")) return "\n" + Media.recognize(b).get("text");
        } catch (Exception e) { e.printStackTrace(); }
        return "";
    }

    static boolean freeCount(Server.User u) {
        synchronized (u) {
            Object c = u.usage.get("vip_free_counts_remain");
            return Server.isVip(u) && c instanceof Number && ((Number) c).intValue() > 0;
        }
    }

    static In input(Map<String, Object> body, String no) {
        In in = new In();
        in.req = body;
        in.businessNo = no;
        String rest = no.substring(no.indexOf('_') + 1);
        in.action = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        String text = null;
        List<Object> msgs = Json.list(body.get("dataMessage"));
        if (!msgs.isEmpty()) {
            Object c = Json.map(msgs.get(msgs.size() - 1)).get("content");
            text = c instanceof List ? String.join("\n", Json.list(c).stream().map(String::valueOf).toArray(String[]::new)) : String.valueOf(c);
        }
        if (text == null && body.get("message") != null) text = String.valueOf(body.get("message"));
        if (text == null && body.get("text") != null) text = String.valueOf(body.get("text"));
        in.text = text == null ? "" : text.trim();
        Object j = Json.tryParse(in.text);
        if (j instanceof Map) in.json = Json.map(j);
        else if (j instanceof List) { // a list of request objects: their fields are the input
            in.json = Json.obj("list", j);
            for (Object o : Json.list(j)) Json.map(o).forEach(in.json::putIfAbsent);
        }
        in.history = Json.list(body.get("history"));
        return in;
    }

    static void deliver(String uId, In in, String provider) {
        try {
            Function<In, Object> g = actions.getOrDefault(in.action, Answers::general);
            Object out = g.apply(in);
            String content = out instanceof String ? (String) out : Json.str(out);
            push(uId, in.businessNo, wrap(provider, content, in.text), provider);
        } catch (Exception e) {
            e.printStackTrace();
            push(uId, in.businessNo, Json.str(Json.obj("error", Json.obj("message", String.valueOf(e), "type", "server_error"))), provider);
        }
    }

    static void push(String uId, String businessNo, String body, String type) {
        cache.put(businessNo, body);
        Im.push(uId, "admin", body, Json.obj("httpId", businessNo, "type", type));
    }

    /** The provider's reply JSON around the content. */
    static String wrap(String provider, String content, String prompt) {
        int pin = tokens(prompt), pout = tokens(content);
        long now = System.currentTimeMillis() / 1000;
        switch (provider) {
            case "claude":
                return Json.str(Json.obj("id", "msg_" + Server.rnd(20), "type", "message", "role", "assistant", "model", "stand-in",
                        "content", List.of(Json.obj("type", "text", "text", content)), "stop_reason", "end_turn",
                        "usage", Json.obj("input_tokens", pin, "output_tokens", pout)));
            case "gemini":
                return Json.str(Json.obj("candidates", List.of(Json.obj("content", Json.obj("parts", List.of(Json.obj("text", content)), "role", "model"),
                        "finishReason", "STOP", "index", 0)), "usageMetadata", Json.obj("promptTokenCount", pin, "candidatesTokenCount", pout, "totalTokenCount", pin + pout)));
            default:
                return Json.str(Json.obj("id", "chatcmpl-" + Server.rnd(20), "object", "chat.completion", "created", now, "model", "stand-in",
                        "choices", List.of(Json.obj("index", 0, "message", Json.obj("role", "assistant", "content", content), "finish_reason", "stop")),
                        "usage", Json.obj("prompt_tokens", pin, "completion_tokens", pout, "total_tokens", pin + pout)));
        }
    }

    /**
     * Token counts are estimated at one per four characters, with at least 1 even for empty or
     * null-free empty text, rather than counted by the providers' tokenizers. For example, a
     * 10-character prompt counts 2 and an empty one counts 1.
     */
    static int tokens(String s) { return s == null ? 0 : Math.max(1, s.length() / 4); }

    /** Baidu-style text translation with the dictionary; the answer goes over IM like the others. */
    static Object translate(Server.Req r) {
        Server.User u = Server.need(r);
        String q = String.valueOf(r.s("q")), no = String.valueOf(r.s("businessNo")), from = String.valueOf(r.s("from")), to = String.valueOf(r.s("to"));
        Map<String, Object> entry = Json.obj("src", q, "dst", English.toChinese(q));
        Map<String, Object> res = Json.obj("from", from, "to", to, "trans_result", List.of(entry));
        String w = q.trim().toLowerCase();
        if (w.matches("[a-z'-]+")) {
            Map<String, Object> e = English.entry(w);
            // The dictionary belongs to its entry (BaiduTransVO: result.trans_result[0].dict.word_result).
            entry.put("dict", Json.obj("word_result", Json.obj("simple_means", Json.obj("word_name", w,
                    "symbols", List.of(Json.obj("ph_en", e.get("ph"), "ph_am", e.get("ph"),
                            "parts", List.of(Json.obj("part", e.get("pos") + ".", "means", List.of(e.get("zh"))))))))));
        }
        // The IM answer is what the app keeps as the word's cache and reads as BaiduTransVO (log_id, result).
        String body = Json.str(Json.obj("log_id", System.currentTimeMillis(), "result", res));
        later.schedule(() -> push(u.uId, no, body, "baidu"), 200, TimeUnit.MILLISECONDS);
        // The reply carries the translation as well (BaiduTrainslateJudgeResVo: the same line as the word and as the sentence).
        Map<String, Object> now = new LinkedHashMap<>(res);
        now.put("sentence_trans_result", res.get("trans_result"));
        return new Server.Reply(Json.obj("result", now), "businessNo", no);
    }

    /** Side services of the AI group (plain JSON with the Bearer key); true when handled. */
    static boolean side(Server.Req r) throws Exception {
        switch (r.path) {
            case "/swestimation": {
                Server.bearer(r, "alterv9beta_key");
                Map<String, Object> in = Json.map(Json.tryParse(Server.utf8(r.raw)));
                Server.sendJson(r.ex, Json.obj("success", true, "resultCode", "0000", "resultMessage", "", "result", Server.aesEncrypt(Json.str(English.estimate(in)))));
                return true;
            }
            case "/alterv9beta": {
                Server.bearer(r, "alterv9beta_key");
                String get = r.query.get("geminigetfile"), del = r.query.get("geminidelfile");
                Map<String, Object> f = null;
                for (Map<String, Object> g : geminiFiles.values()) if (g.get("name").equals(get) || g.get("uri").equals(get) || g.get("uri").equals(del)) f = g;
                if (del != null && f != null) geminiFiles.remove(String.valueOf(f.get("uri")));
                if (f == null) Server.send(r.ex, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"file not found\"}}".getBytes());
                else Server.sendJson(r.ex, del != null ? Json.obj() : visible(f));
                return true;
            }
            case "/ossfileinfo/getfile":
                Server.bearer(r, "internal_event_report_key");
                Server.sendJson(r.ex, Json.obj("alifile", r.query.get("alifile"), "gfile", aliToGemini.getOrDefault(String.valueOf(r.query.get("alifile")), ""), "message", "ok"));
                return true;
            case "/ossfileinfo/updatefile": {
                Server.bearer(r, "internal_event_report_key");
                Map<String, Object> in = Json.map(Json.tryParse(Server.utf8(r.raw)));
                if (in.get("alifile") != null && in.get("gfile") != null) aliToGemini.put(String.valueOf(in.get("alifile")), String.valueOf(in.get("gfile")));
                Server.sendJson(r.ex, Json.obj("message", "ok"));
                return true;
            }
            case "/pixabaysearch/search":
                Server.bearer(r, "internal_event_report_key");
                Server.sendJson(r.ex, Media.imageSearch(String.valueOf(r.query.get("image"))));
                return true;
            default:
                return false;
        }
    }

    /** Youdao's writing correction (openapi.youdao.com /v2/correct_writing_text), answered by the same rules. */
    static void youdao(Server.Req r) throws Exception {
        Map<String, String> f = Server.query(Server.utf8(r.raw));
        f.putAll(r.query);
        Json.map(Json.tryParse(Server.utf8(r.raw))).forEach((k, v) -> f.put(k, String.valueOf(v)));
        String q = f.getOrDefault("q", "");
        Map<String, Object> res = English.youdaoResult(q);
        Server.sendJson(r.ex, Json.obj("RequestId", UUID.randomUUID().toString(), "errorCode", q.isBlank() ? "101" : "0", "Result", Json.str(res)));
    }
}
