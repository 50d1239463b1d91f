/*
 * Sends a math solution back to the service under a database id. The outer object carries dbID and
 * a SolutionDTO holding the analysis, the explanation and the code output as plain strings.
 * Nothing is checked or derived, so unset fields stay null.
 */
package com.pririvan.micah.vo;

public class ExerciseTutorExtractMathAnswerRequestVO {
    /**
     * Spelled dbID, while the response objects in this package use dbId; the key a serializer
     * writes follows this spelling.
     */
    private String dbID;
    /**
     * analysis:""
     * explanation: ""
     * code_output: ""
     */
    private SolutionDTO solution;

    public String getDbID() {
        return dbID;
    }

    public SolutionDTO getSolution() {
        return solution;
    }

    public void setDbID(String dbID) {
        this.dbID = dbID;
    }

    public void setSolution(SolutionDTO solution) {
        this.solution = solution;
    }

    public static class SolutionDTO {
        private String analysis;
        private String code_output;
        private String explanation;

        public String getAnalysis() {
            return analysis;
        }

        public String getCode_output() {
            return code_output;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setCode_output(String code_output) {
            this.code_output = code_output;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }
    }
}
