// Stand-in for Baidu's OCR SDK, whose service can't be had here: handwriting recognition is done by Debian's
// tesseract (English and simplified Chinese), one result per text line with its box, in Baidu's JSON shape
// {"log_id","direction","words_result_num","words_result":[{"words","location":{left,top,width,height}}]}.
// The listener is called on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void recoginzeWrittenText(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        new Thread(() -> {
            try {
                if (params.getImageFile() == null || !params.getImageFile().isFile()) throw new OCRError(216201, "image file not found");
                String tsv = tesseract(params.getImageFile().getPath());
                // TSV columns: level page block par line word left top width height conf text; words at level 5.
                Map<String, JSONObject> lines = new LinkedHashMap<>();
                for (String row : tsv.split("\n")) {
                    String[] c = row.split("\t", -1);
                    if (c.length < 12 || !"5".equals(c[0]) || c[11].trim().isEmpty()) continue;
                    String key = c[2] + "/" + c[3] + "/" + c[4];
                    int l = Integer.parseInt(c[6]), t = Integer.parseInt(c[7]), w = Integer.parseInt(c[8]), h = Integer.parseInt(c[9]);
                    JSONObject line = lines.get(key);
                    if (line == null) {
                        lines.put(key, new JSONObject().put("words", c[11]).put("location",
                                new JSONObject().put("left", l).put("top", t).put("width", w).put("height", h)));
                    } else {
                        String prev = line.getString("words");
                        boolean cjk = c[11].codePointAt(0) >= 0x2E80 || prev.codePointBefore(prev.length()) >= 0x2E80;
                        line.put("words", prev + (cjk ? "" : " ") + c[11]);
                        JSONObject loc = line.getJSONObject("location");
                        int right = Math.max(loc.getInt("left") + loc.getInt("width"), l + w);
                        int bottom = Math.max(loc.getInt("top") + loc.getInt("height"), t + h);
                        loc.put("left", Math.min(loc.getInt("left"), l)).put("top", Math.min(loc.getInt("top"), t));
                        loc.put("width", right - loc.getInt("left")).put("height", bottom - loc.getInt("top"));
                    }
                }
                // log_id here is just the current time in milliseconds, where Baidu's service
                // returns its own id for each request.
                long logId = System.currentTimeMillis();
                JSONObject json = new JSONObject().put("log_id", logId).put("direction", 0)
                        .put("words_result_num", lines.size()).put("words_result", new JSONArray(lines.values()));
                OcrResponseResult result = new OcrResponseResult();
                result.setJsonRes(json.toString());
                result.setLogId(logId);
                main.post(() -> listener.onResult(result));
            } catch (OCRError e) {
                main.post(() -> listener.onError(e));
            } catch (Exception e) {
                main.post(() -> listener.onError(new OCRError(282000, "ocr failed: " + e.getMessage())));
            }
        }, "OCR").start();
    }

    private static String tesseract(String image) throws Exception {
        Process p = new ProcessBuilder("tesseract", image, "stdout", "-l", "eng+chi_sim", "tsv").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        if (p.waitFor() != 0) throw new OCRError(282000, "tesseract failed");
        return out.toString("UTF-8");
    }
}
