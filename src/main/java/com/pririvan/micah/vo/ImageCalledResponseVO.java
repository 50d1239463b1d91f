/*
 * Holds a response with notes, a grade level and four language-specific entries, each a
 * CalledIpadDTO with per-language strings plus an ipa field. The outer class only stores and
 * returns references, so any of the four entries may be null and callers must check before calling
 * into them. CalledIpadDTO adds getText, which picks the first non-empty language string, so a
 * caller can show one label without knowing which language field the response filled.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

public class ImageCalledResponseVO {
    private String additional_notes;
    /**
     * Each of the four entries is a separate object and may be null on its own; getText on one of
     * them looks only at that object's fields.
     */
    private CalledIpadDTO called_in_american_english;
    private CalledIpadDTO called_in_british_english;
    private CalledIpadDTO called_in_russian;
    private CalledIpadDTO called_in_spanish;
    private String user_grade_level;

    public String getAdditional_notes() {
        return additional_notes;
    }

    public CalledIpadDTO getCalled_in_american_english() {
        return called_in_american_english;
    }

    public CalledIpadDTO getCalled_in_british_english() {
        return called_in_british_english;
    }

    public CalledIpadDTO getCalled_in_russian() {
        return called_in_russian;
    }

    public CalledIpadDTO getCalled_in_spanish() {
        return called_in_spanish;
    }

    public String getUser_grade_level() {
        return user_grade_level;
    }

    public void setAdditional_notes(String additional_notes) {
        this.additional_notes = additional_notes;
    }

    public void setCalled_in_american_english(CalledIpadDTO called_in_american_english) {
        this.called_in_american_english = called_in_american_english;
    }

    public void setCalled_in_british_english(CalledIpadDTO called_in_british_english) {
        this.called_in_british_english = called_in_british_english;
    }

    public void setCalled_in_russian(CalledIpadDTO called_in_russian) {
        this.called_in_russian = called_in_russian;
    }

    public void setCalled_in_spanish(CalledIpadDTO called_in_spanish) {
        this.called_in_spanish = called_in_spanish;
    }

    public void setUser_grade_level(String user_grade_level) {
        this.user_grade_level = user_grade_level;
    }

    public static class CalledIpadDTO {
        private String american_english;
        private String british_english;
        private String ipa;
        private String russian;
        private String spanish;

        public String getAmerican_english() {
            return american_english;
        }

        public String getBritish_english() {
            return british_english;
        }

        public String getIpa() {
            return ipa;
        }

        public String getRussian() {
            return russian;
        }

        public String getSpanish() {
            return spanish;
        }

        /**
         * Checks american_english, british_english, spanish, then russian, and returns the first
         * that TextUtils.isEmpty reports as neither null nor zero-length; ipa is never consulted.
         * Example: with american_english empty and british_english "colour", it returns "colour"
         * even if spanish is also set. When all four are null or empty it returns an empty string,
         * never null, so callers can display the result directly.
         */
        public String getText() {
            if (!TextUtils.isEmpty(american_english)) {
                return american_english;
            }
            if (!TextUtils.isEmpty(british_english)) {
                return british_english;
            }
            if (!TextUtils.isEmpty(spanish)) {
                return spanish;
            }
            if (!TextUtils.isEmpty(russian)) {
                return russian;
            }
            return "";
        }

        public void setAmerican_english(String american_english) {
            this.american_english = american_english;
        }

        public void setBritish_english(String british_english) {
            this.british_english = british_english;
        }

        public void setIpa(String ipa) {
            this.ipa = ipa;
        }

        public void setRussian(String russian) {
            this.russian = russian;
        }

        public void setSpanish(String spanish) {
            this.spanish = spanish;
        }
    }
}
