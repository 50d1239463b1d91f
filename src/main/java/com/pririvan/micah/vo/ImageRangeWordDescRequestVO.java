/*
 * Builds a request listing detected items with a learning language. The fastjson @JSONField
 * ordinal values set the order in which fields are written. learning_language therefore comes
 * before detected_items, and inside each item the order is item_id, item_name, then
 * detailed_object_name.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ImageRangeWordDescRequestVO {
    /**
     * Ordinal 2 places this after learning_language in the output, even though it is declared
     * first.
     */
    @JSONField(ordinal = 2)
    private List<DetectedItemsDTO> detected_items;
    @JSONField(ordinal = 1)
    private String learning_language;

    public List<DetectedItemsDTO> getDetected_items() {
        return detected_items;
    }

    public String getLearning_language() {
        return learning_language;
    }

    public void setDetected_items(List<DetectedItemsDTO> detected_items) {
        this.detected_items = detected_items;
    }

    public void setLearning_language(String learning_language) {
        this.learning_language = learning_language;
    }

    /**
     * The field declaration order differs from the serialized order; changing an ordinal reorders
     * the output without touching the code that fills the item.
     */
    public static class DetectedItemsDTO {
        @JSONField(ordinal = 3)
        private String detailed_object_name;

        @JSONField(ordinal = 1)
        private String item_id;

        @JSONField(ordinal = 2)
        private String item_name;

        public String getDetailed_object_name() {
            return detailed_object_name;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setDetailed_object_name(String detailed_object_name) {
            this.detailed_object_name = detailed_object_name;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }
    }
}
