/*
 * Wraps an email proofreading result made of evaluation, proofread text and warning strings.
 */
package com.pririvan.micah.vo;

import java.io.Serializable;

public class EmailProofreadResponseVO implements Serializable {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Both this class and its wrapper implement Serializable, so the object can go through Java
     * serialization. ResultDTO must stay Serializable, or writing a wrapper with a non-null result
     * throws NotSerializableException.
     */
    public static class ResultDTO implements Serializable {

        private String evaluation;
        private String proofread;
        private String warning;

        public String getEvaluation() {
            return evaluation;
        }

        public String getProofread() {
            return proofread;
        }

        public String getWarning() {
            return warning;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public void setProofread(String proofread) {
            this.proofread = proofread;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }
    }
}
