/*
 * Holds a proofreading result: a summary string and a list of improved versions, each pairing two
 * strings, seq_1 and seq_2. Both levels are plain beans that store and return references as given,
 * so the list and its elements are null until set.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class MoreAuthenticExpressionResponseVO {
    public static class ImprovedVersionDTO {
        private String seq_1;
        private String seq_2;

        public String getSeq_1() {
            return seq_1;
        }

        public String getSeq_2() {
            return seq_2;
        }

        public void setSeq_1(String seq_1) {
            this.seq_1 = seq_1;
        }

        public void setSeq_2(String seq_2) {
            this.seq_2 = seq_2;
        }
    }

    /**
     * May be null or empty; callers iterate it and read each pair's two strings independently.
     */
    private List<ImprovedVersionDTO> improved_version;
    private String summary_of_proofreading;

    public List<ImprovedVersionDTO> getImproved_version() {
        return improved_version;
    }

    public String getSummary_of_proofreading() {
        return summary_of_proofreading;
    }

    public void setImproved_version(List<ImprovedVersionDTO> improved_version) {
        this.improved_version = improved_version;
    }

    public void setSummary_of_proofreading(String summary_of_proofreading) {
        this.summary_of_proofreading = summary_of_proofreading;
    }
}
