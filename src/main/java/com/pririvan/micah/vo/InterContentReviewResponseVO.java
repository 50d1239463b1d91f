/*
 * Maps a content-review reply wrapped in one result object whose ten string fields each hold a
 * value about a reviewed text. Every field is a plain String, so nothing is converted to a boolean
 * or enum here, and callers read and compare the raw text. The nested ResultDTO is reachable only
 * through getResult, which is null when the reply has no result key.
 */
package com.pririvan.micah.vo;

public class InterContentReviewResponseVO {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        /**
         * Nine fields name a category of statement or topic, and target is the tenth; none is
         * required, so each can be null after parsing and must be null-checked before comparing.
         */
        private String challenge_one_china_principle;
        private String china_leaders_discussion;
        private String critical_statements;
        private String human_rights_discussion;
        private String negative_statements;
        private String political_system_discussion;
        private String sensitive_statements;
        private String separation_statements;
        private String taiwan_is_an_independent_country_statements;
        /**
         * target is kept apart from the category fields and is not derived from them here; only
         * the parser or setTarget sets it.
         */
        private String target;

        /**
         * Getters and setters use the snake_case field names, which keeps the bean property names
         * identical to the JSON keys; renaming a method to camelCase would change the property
         * name it exposes.
         */
        public String getChallenge_one_china_principle() {
            return challenge_one_china_principle;
        }

        public String getChina_leaders_discussion() {
            return china_leaders_discussion;
        }

        public String getCritical_statements() {
            return critical_statements;
        }

        public String getHuman_rights_discussion() {
            return human_rights_discussion;
        }

        public String getNegative_statements() {
            return negative_statements;
        }

        public String getPolitical_system_discussion() {
            return political_system_discussion;
        }

        public String getSensitive_statements() {
            return sensitive_statements;
        }

        public String getSeparation_statements() {
            return separation_statements;
        }

        public String getTaiwan_is_an_independent_country_statements() {
            return taiwan_is_an_independent_country_statements;
        }

        public String getTarget() {
            return target;
        }

        public void setChallenge_one_china_principle(String challenge_one_china_principle) {
            this.challenge_one_china_principle = challenge_one_china_principle;
        }

        public void setChina_leaders_discussion(String china_leaders_discussion) {
            this.china_leaders_discussion = china_leaders_discussion;
        }

        public void setCritical_statements(String critical_statements) {
            this.critical_statements = critical_statements;
        }

        public void setHuman_rights_discussion(String human_rights_discussion) {
            this.human_rights_discussion = human_rights_discussion;
        }

        public void setNegative_statements(String negative_statements) {
            this.negative_statements = negative_statements;
        }

        public void setPolitical_system_discussion(String political_system_discussion) {
            this.political_system_discussion = political_system_discussion;
        }

        public void setSensitive_statements(String sensitive_statements) {
            this.sensitive_statements = sensitive_statements;
        }

        public void setSeparation_statements(String separation_statements) {
            this.separation_statements = separation_statements;
        }

        public void setTaiwan_is_an_independent_country_statements(String taiwan_is_an_independent_country_statements) {
            this.taiwan_is_an_independent_country_statements = taiwan_is_an_independent_country_statements;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }
}
