/*
 * Wraps one nested VersionVO that holds integer version numbers for privacy, terms, local
 * dictionary and video items, plus two text fields. The outer object has only the version field,
 * which is null until set.
 */
package com.pririvan.micah.vo;

public class TermsPrivacyVersionVO {

    /**
     * version : {"privacy":1,"terms":1,"local_dict":1,"rate_info":"","system_warning":"","aice_video":1}
     */

    private VersionVO version;

    public VersionVO getVersion() {
        return version;
    }

    public void setVersion(VersionVO version) {
        this.version = version;
    }

    /**
     * Its int fields stay 0 when never set, while the listing shows 1. rate_info and
     * system_warning are strings; they are empty in the listing and null when never set.
     */
    public static class VersionVO {
        /**
         * privacy : 1
         * terms : 1
         * local_dict : 1
         * rate_info :
         * system_warning :
         * aice_video : 1
         */

        private int privacy;
        private int terms;
        private int local_dict;
        /**
         * Text rather than a number, unlike the int fields around it.
         */
        private String rate_info;
        private String system_warning;
        private int aice_video;

        public int getAice_video() {
            return aice_video;
        }

        public int getLocal_dict() {
            return local_dict;
        }

        public int getPrivacy() {
            return privacy;
        }

        public String getRate_info() {
            return rate_info;
        }

        public String getSystem_warning() {
            return system_warning;
        }

        public int getTerms() {
            return terms;
        }

        public void setAice_video(int aice_video) {
            this.aice_video = aice_video;
        }

        public void setLocal_dict(int local_dict) {
            this.local_dict = local_dict;
        }

        public void setPrivacy(int privacy) {
            this.privacy = privacy;
        }

        public void setRate_info(String rate_info) {
            this.rate_info = rate_info;
        }

        public void setSystem_warning(String system_warning) {
            this.system_warning = system_warning;
        }

        public void setTerms(int terms) {
            this.terms = terms;
        }
    }
}
