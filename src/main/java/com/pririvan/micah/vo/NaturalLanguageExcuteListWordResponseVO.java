/*
 * Wraps one requirements block holding a requested count, a free-text request and a language; the
 * wrapper's requirements reference stays null until set.
 */
package com.pririvan.micah.vo;

public class NaturalLanguageExcuteListWordResponseVO {
    public static class RequirementsDTO {
        /**
         * 潮词生成数量
         */
        private int amount;
        /**
         * 要求
         */
        private String request;
        /**
         * 语言，默认 English
         */
        private String language = "English";

        /**
         * Returns 0 when the amount was never set, since the field is a primitive int.
         */
        public int getAmount() {
            return amount;
        }

        public String getLanguage() {
            return language;
        }

        public String getRequest() {
            return request;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        /**
         * Overwrites the "English" default from the field initializer; passing null leaves null
         * rather than restoring the default.
         */
        public void setLanguage(String language) {
            this.language = language;
        }

        public void setRequest(String request) {
            this.request = request;
        }
    }

    private RequirementsDTO requirements;


    public RequirementsDTO getRequirements() {
        return requirements;
    }

    public void setRequirements(RequirementsDTO requirements) {
        this.requirements = requirements;
    }
}
