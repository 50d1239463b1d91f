/*
 * Describes an analysed image: a brief and a full description, a path string and a list of
 * ItemsDTO entries, one per detected item. Each item carries geometry as float lists, naming
 * fields, and an item_desc of type ImageRangeWordDescResponseVO.ItemsDTO together with a request
 * id and state string for that description. Because item_desc reuses the other class's type,
 * changes to that class change what each item here holds. All fields start null.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class GeminiImageResponseVO {

    private String brief_image_description;
    private String image_description;
    /**
     * Null until set; nothing here copies the list, so edits to the passed list are visible
     * through getItems.
     */
    private List<ItemsDTO> items;
    /**
     * Stored as a plain String; this class performs no path checks.
     */
    private String path;

    public String getBrief_image_description() {
        return brief_image_description;
    }

    public String getImage_description() {
        return image_description;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public String getPath() {
        return path;
    }

    public void setBrief_image_description(String brief_image_description) {
        this.brief_image_description = brief_image_description;
    }

    public void setImage_description(String image_description) {
        this.image_description = image_description;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Per-item record; both the geometry and the linked description are mutable lists and objects
     * shared by reference.
     */
    public static class ItemsDTO {

        /**
         * A List of Float with no enforced length or ordering, so code reading coordinates must
         * check the size before indexing.
         */
        private List<Float> box_2d;
        private String detailed_object_name;
        private String id;
        /**
         * Typed as ImageRangeWordDescResponseVO.ItemsDTO, so the item's description has the same
         * shape as that class's items.
         */
        private ImageRangeWordDescResponseVO.ItemsDTO item_desc;
        /**
         * Kept beside item_desc so an item can hold the request id and state of its description
         * while item_desc is still null.
         */
        private String item_desc_requestId;
        private String item_desc_state;
        private String item_name;
        private String item_type;
        /**
         * Like box_2d, a Float list of unchecked length that may be null.
         */
        private List<Float> point;

        public List<Float> getBox_2d() {
            return box_2d;
        }

        public String getDetailed_object_name() {
            return detailed_object_name;
        }

        public String getId() {
            return id;
        }

        public ImageRangeWordDescResponseVO.ItemsDTO getItem_desc() {
            return item_desc;
        }

        public String getItem_desc_requestId() {
            return item_desc_requestId;
        }

        public String getItem_desc_state() {
            return item_desc_state;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_type() {
            return item_type;
        }

        public List<Float> getPoint() {
            return point;
        }

        public void setBox_2d(List<Float> box_2d) {
            this.box_2d = box_2d;
        }

        public void setDetailed_object_name(String detailed_object_name) {
            this.detailed_object_name = detailed_object_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItem_desc(ImageRangeWordDescResponseVO.ItemsDTO item_desc) {
            this.item_desc = item_desc;
        }

        public void setItem_desc_requestId(String item_desc_requestId) {
            this.item_desc_requestId = item_desc_requestId;
        }

        public void setItem_desc_state(String item_desc_state) {
            this.item_desc_state = item_desc_state;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setPoint(List<Float> point) {
            this.point = point;
        }


    }
}
