/*
 * Holds the outcome of a call as a code, message, result string, success flag and business number.
 * It also holds two optional nested payloads: a Gemini file response and a content review. Values
 * are read back exactly as set, except that getResultMessage hides the message for one result
 * code. AliContentReview nests a ReasonDTO with risk level, tips and words, all kept as strings.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

public class ResultVO {
    private String resultCode;
    private String resultMessage;
    private String result;
    private boolean success;
    private String businessNo;

    /**
     * Optional nested payload that stays null until setGeminiFile is called, and toString leaves
     * it out.
     */
    private GeminiFileResponseVO geminiFile;

    /**
     * Its name has an underscore, so the accessors are getAli_content_review and
     * setAli_content_review. It is null when no review was set.
     */
    private AliContentReview ali_content_review;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        // TextUtils.equals accepts null, so a null resultCode just falls through to the stored
        // message. For example, code "2080" with message "abc" returns "", while code "2081"
        // returns "abc".
        if(TextUtils.equals("2080", resultCode))
        {
            return "";
        }
        return resultMessage;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public AliContentReview getAli_content_review() {
        return ali_content_review;
    }

    public void setAli_content_review(AliContentReview ali_content_review) {
        this.ali_content_review = ali_content_review;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public GeminiFileResponseVO getGeminiFile() {
        return geminiFile;
    }

    public void setGeminiFile(GeminiFileResponseVO geminiFile) {
        this.geminiFile = geminiFile;
    }



    public static class AliContentReview {
        private String labels;
        private ReasonDTO reason;

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public ReasonDTO getReason() {
            return reason;
        }

        public void setReason(ReasonDTO reason) {
            this.reason = reason;
        }

        /**
         * The risk fields are plain strings; nothing parses them or checks their range.
         */
        public static class ReasonDTO {
            private String riskLevel;
            private String riskTips;
            private String riskWords;

            public String getRiskLevel() {
                return riskLevel;
            }

            public void setRiskLevel(String riskLevel) {
                this.riskLevel = riskLevel;
            }

            public String getRiskTips() {
                return riskTips;
            }

            public void setRiskTips(String riskTips) {
                this.riskTips = riskTips;
            }

            public String getRiskWords() {
                return riskWords;
            }

            public void setRiskWords(String riskWords) {
                this.riskWords = riskWords;
            }
        }
    }

    /**
     * Prints only the five scalar fields, so geminiFile and ali_content_review are left out. A
     * null string prints as null inside quotes.
     */
    @Override
    public String toString() {
        return "ResultVO{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", result='" + result + '\'' +
                ", success=" + success +
                ", businessNo='" + businessNo + '\'' +
                '}';
    }
}
