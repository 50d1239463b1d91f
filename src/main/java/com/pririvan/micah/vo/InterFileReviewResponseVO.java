/*
 * Holds the result of analyzing an intermediate file as a plain mutable bean: top-level
 * descriptive fields, an ordered list of analysis steps, and a nested content-moderation block
 * that itself nests a politics-related block. Every value is set and read through its getter and
 * setter with no checks or defaults, so any field that was never set stays null. Field names are
 * snake_case, so a name-based binder sees these exact spellings, and renaming a field or its
 * accessors changes the key it maps to.
 */
package com.pririvan.micah.vo;

import java.util.List;

/**
 * 中间分析文件返回的数据
 */
public class InterFileReviewResponseVO {
    /**
     * Groups the moderation verdicts, each kept as a raw string, so callers compare text rather
     * than a boolean or enum. The nested politics block is a separate object that can be null on
     * its own.
     */
    public static class ContentModerationDTO {
        /**
         * 是否带有歧视情况
         */
        private String hate;
        /**
         * Null unless set, so check this reference before calling its getters.
         */
        private RelatedToChinaPoliticsDTO related_to_china_politics;
        /**
         * 色情分析
         */
        private String sexually_explicit;

        public String getHate() {
            return hate;
        }

        public RelatedToChinaPoliticsDTO getRelated_to_china_politics() {
            return related_to_china_politics;
        }

        public String getSexually_explicit() {
            return sexually_explicit;
        }

        public void setHate(String hate) {
            this.hate = hate;
        }

        public void setRelated_to_china_politics(RelatedToChinaPoliticsDTO related_to_china_politics) {
            this.related_to_china_politics = related_to_china_politics;
        }

        public void setSexually_explicit(String sexually_explicit) {
            this.sexually_explicit = sexually_explicit;
        }

        /**
         * Holds eight string fields with no defaults or validation; which values they carry is
         * decided wherever the setters are called, not here.
         */
        public static class RelatedToChinaPoliticsDTO {
            private String challenge_one_china_principle;
            private String china_leaders_discussion;
            /**
             * 是否包含批判性的语言
             */
            private String critical_statements;
            private String human_rights_discussion;
            private String negative_statements;
            private String political_system_discussion;
            private String taiwan_is_an_independent_country_statements;
            private String target;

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

            public void setTaiwan_is_an_independent_country_statements(String taiwan_is_an_independent_country_statements) {
                this.taiwan_is_an_independent_country_statements = taiwan_is_an_independent_country_statements;
            }

            public void setTarget(String target) {
                this.target = target;
            }
        }
    }


    /**
     * The setter stores the list reference as given and the getter returns that same reference, so
     * changes made through the returned list are seen by every holder of this object.
     */
    private List<String> analysis_process;
    /**
     * Null until set; getContent_moderation returns this same object, so edits made through it
     * change this response.
     */
    private ContentModerationDTO content_moderation;
    private String content_type;
    private String file_type;
    private String introduction;
    /**
     * Kept as a String, not a boolean, so callers compare its text and must handle null when it
     * was never set.
     */
    private String is_it_chinese_menu;
    /**
     * Stored and returned as the same list reference, and null if never set.
     */
    private List<String> language_in_content;
    /**
     * Boxed Integer, so an absent page count stays null instead of 0; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    private Integer pages;
    /**
     * 摘要和要点
     */
    private String summarize_and_key_points;

    public List<String> getAnalysis_process() {
        return analysis_process;
    }

    public ContentModerationDTO getContent_moderation() {
        return content_moderation;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIs_it_chinese_menu() {
        return is_it_chinese_menu;
    }

    public List<String> getLanguage_in_content() {
        return language_in_content;
    }

    public Integer getPages() {
        return pages;
    }

    public String getSummarize_and_key_points() {
        return summarize_and_key_points;
    }

    public void setAnalysis_process(List<String> analysis_process) {
        this.analysis_process = analysis_process;
    }

    public void setContent_moderation(ContentModerationDTO content_moderation) {
        this.content_moderation = content_moderation;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_it_chinese_menu(String is_it_chinese_menu) {
        this.is_it_chinese_menu = is_it_chinese_menu;
    }

    public void setLanguage_in_content(List<String> language_in_content) {
        this.language_in_content = language_in_content;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setSummarize_and_key_points(String summarize_and_key_points) {
        this.summarize_and_key_points = summarize_and_key_points;
    }
}
