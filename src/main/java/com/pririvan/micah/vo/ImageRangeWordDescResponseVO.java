/*
 * Holds a response describing items found in an image: a brief description, a grade level and a
 * list of items. Each ItemsDTO carries an id and name, notes, a Chinese translation of its names,
 * and a list of example sentences with their language. The classes store and return references
 * without checks. The only logic is the translation fallback in ExampleSentencesDTO and the
 * compact toString of ChineseTranslationDTO.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import java.util.List;

public class ImageRangeWordDescResponseVO {
    private String brief_image_description;
    private List<ItemsDTO> items;
    private String user_grade_level;

    public String getBrief_image_description() {
        return brief_image_description;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public String getUser_grade_level() {
        return user_grade_level;
    }

    public void setBrief_image_description(String brief_image_description) {
        this.brief_image_description = brief_image_description;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setUser_grade_level(String user_grade_level) {
        this.user_grade_level = user_grade_level;
    }

    public static class ItemsDTO {
        private String additional_notes;
        private ChineseTranslationDTO chinese_translation;
        private List<ExampleSentencesDTO> example_sentences;
        /**
         * Has the same name as the item_id field of ImageRangeWordDescRequestVO.DetectedItemsDTO;
         * this class does not check that the value matches any item sent.
         */
        private String item_id;
        private String item_name;
        /**
         * A single String names the language of the whole example_sentences list, not of each
         * sentence.
         */
        private String language_in_example_sentences;

        public String getAdditional_notes() {
            return additional_notes;
        }

        public ChineseTranslationDTO getChinese_translation() {
            return chinese_translation;
        }

        public List<ExampleSentencesDTO> getExample_sentences() {
            return example_sentences;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getLanguage_in_example_sentences() {
            return language_in_example_sentences;
        }

        public void setAdditional_notes(String additional_notes) {
            this.additional_notes = additional_notes;
        }

        public void setChinese_translation(ChineseTranslationDTO chinese_translation) {
            this.chinese_translation = chinese_translation;
        }

        public void setExample_sentences(List<ExampleSentencesDTO> example_sentences) {
            this.example_sentences = example_sentences;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setLanguage_in_example_sentences(String language_in_example_sentences) {
            this.language_in_example_sentences = language_in_example_sentences;
        }

        public static class ChineseTranslationDTO {
            private String detailed_object_name;
            private String item_name;

            public String getDetailed_object_name() {
                return detailed_object_name;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setDetailed_object_name(String detailed_object_name) {
                this.detailed_object_name = detailed_object_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            /**
             * Formats as {item_name='…', detailed_object_name='…'} with no class name; a null
             * field prints as the word null inside the quotes.
             */
            @Override
            public String toString() {
                return "{" +
                        "item_name='" + item_name + '\'' +
                        ", detailed_object_name='" + detailed_object_name + '\'' +
                        '}';
            }
        }

        public static class ExampleSentencesDTO {
            /**
             * Serves as the fallback for getChinese_translation when that field is null or empty.
             */
            private String chinese_interpretation;
            private String chinese_translation;
            private String expression;

            public String getChinese_interpretation() {
                return chinese_interpretation;
            }

            /**
             * Returns chinese_translation when TextUtils.isEmpty says it is non-null and
             * non-empty; otherwise it returns chinese_interpretation as stored, which may itself
             * be null. Example: translation "" and interpretation "apple" returns "apple";
             * translation null and interpretation null returns null.
             */
            public String getChinese_translation() {
                if (!TextUtils.isEmpty(chinese_translation)) return chinese_translation;
                return chinese_interpretation;
            }

            public String getExpression() {
                return expression;
            }

            public void setChinese_interpretation(String chinese_interpretation) {
                this.chinese_interpretation = chinese_interpretation;
            }

            public void setChinese_translation(String chinese_translation) {
                this.chinese_translation = chinese_translation;
            }

            public void setExpression(String expression) {
                this.expression = expression;
            }
        }
    }
}
