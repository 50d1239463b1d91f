/*
 * Request body holding an email draft and a verbose switch.
 */
package com.pririvan.micah.vo;

public class EmailProofreadRequestVO {

    private String draft;

    /**
     * Starts as true, so a new instance asks for verbose output unless setVerbose(false) is
     * called.
     */
    private boolean verbose = true;

    public String getDraft() {
        return draft;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }
}
