/*
 * Plain holder for three string values tied to one audio transcription record. charge is kept as
 * text, so any arithmetic on it needs parsing first and may meet null.
 */
package com.pririvan.micah.vo;

public class DbAudioTranscriptions {
    private String businessNo;
    private String charge;
    private String fileName;

    public String getBusinessNo() {
        return businessNo;
    }

    public String getCharge() {
        return charge;
    }

    public String getFileName() {
        return fileName;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
