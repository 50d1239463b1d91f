// Stand-in for the stkouyu speech-evaluation SDK (a vendor SDK that can't be had here): one evaluation's request.
package com.stkouyu.setting;

public class RecordSetting {
    private String coreType;
    private String refText;
    private String recordFilePath;
    private String recordName;
    private String dict_dialect;
    private String dict_type;
    private String customized_pron;
    private double slack;
    private boolean needRequestParamsInResult;
    private boolean needAttachAudioUrlInResult;
    private boolean vadEnabled;
    private int punctuate, itn, readtypeDiagnosis, agegroup, detect_nonscorable, realtime_feedback;
    private int duration = 60000, durationInterval = 1000, seek, ref_length;

    public RecordSetting() {
    }

    public RecordSetting(String coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
    }

    public String getCoreType() { return coreType; }
    public void setCoreType(String coreType) { this.coreType = coreType; }
    public String getRefText() { return refText; }
    public void setRefText(String refText) { this.refText = refText; }
    public String getRecordFilePath() { return recordFilePath; }
    public void setRecordFilePath(String recordFilePath) { this.recordFilePath = recordFilePath; }
    public String getRecordName() { return recordName; }
    public void setRecordName(String recordName) { this.recordName = recordName; }
    public String getDict_dialect() { return dict_dialect; }
    public void setDict_dialect(String dict_dialect) { this.dict_dialect = dict_dialect; }
    public String getDict_type() { return dict_type; }
    public void setDict_type(String dict_type) { this.dict_type = dict_type; }
    public String getCustomized_pron() { return customized_pron; }
    public void setCustomized_pron(String customized_pron) { this.customized_pron = customized_pron; }
    public double getSlack() { return slack; }
    public void setSlack(double slack) { this.slack = slack; }
    public boolean isNeedRequestParamsInResult() { return needRequestParamsInResult; }
    public void setNeedRequestParamsInResult(boolean need) { this.needRequestParamsInResult = need; }
    public boolean isNeedAttachAudioUrlInResult() { return needAttachAudioUrlInResult; }
    public void setNeedAttachAudioUrlInResult(boolean need) { this.needAttachAudioUrlInResult = need; }
    public boolean isVADEnabled() { return vadEnabled; }
    public void setVADEnabled(boolean vadEnabled) { this.vadEnabled = vadEnabled; }
    public int getPunctuate() { return punctuate; }
    public void setPunctuate(int punctuate) { this.punctuate = punctuate; }
    public void setItn(int itn) { this.itn = itn; }
    public void setReadtypeDiagnosis(int readtypeDiagnosis) { this.readtypeDiagnosis = readtypeDiagnosis; }
    public int getAgegroup() { return agegroup; }
    public void setAgegroup(int agegroup) { this.agegroup = agegroup; }
    public void setDetect_nonscorable(int detect_nonscorable) { this.detect_nonscorable = detect_nonscorable; }
    public int getRealtime_feedback() { return realtime_feedback; }
    public void setRealtime_feedback(int realtime_feedback) { this.realtime_feedback = realtime_feedback; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getDurationInterval() { return durationInterval; }
    public void setDurationInterval(int durationInterval) { this.durationInterval = durationInterval; }
    public int getSeek() { return seek; }
    public void setSeek(int seek) { this.seek = seek; }
    public void setRef_length(int ref_length) { this.ref_length = ref_length; }
}
