// Stand-in for Baidu's OCR SDK (a vendor SDK that can't be had here): the service's JSON answer.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;
    private long logId;

    public String getJsonRes() { return jsonRes; }

    public void setJsonRes(String jsonRes) { this.jsonRes = jsonRes; }

    public long getLogId() { return logId; }

    public void setLogId(long logId) { this.logId = logId; }
}
