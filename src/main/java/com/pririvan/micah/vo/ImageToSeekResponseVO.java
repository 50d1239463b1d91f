/*
 * Holds a parsed reply that lists located items together with a message and a request type; each
 * item carries integer coordinate lists and text about it. Fields use snake_case so that
 * bean-style getters such as getMessage_to_user expose property names identical to the JSON keys.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImageToSeekResponseVO {

    private List<ItemsDTO> items;
    private String message_to_user;
    private String request_type;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public String getMessage_to_user() {
        return message_to_user;
    }

    public String getRequest_type() {
        return request_type;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setMessage_to_user(String message_to_user) {
        this.message_to_user = message_to_user;
    }

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    public static class ItemsDTO {
        /**
         * box_2d and point are raw integer lists, and nothing here checks their length or order,
         * so readers must validate them before indexing.
         */
        private List<Integer> box_2d;
        private String how_to_point;
        private String item_name;
        private List<Integer> point;

        public List<Integer> getBox_2d() {
            return box_2d;
        }

        public String getHow_to_point() {
            return how_to_point;
        }

        public String getItem_name() {
            return item_name;
        }

        public List<Integer> getPoint() {
            return point;
        }

        public void setBox_2d(List<Integer> box_2d) {
            this.box_2d = box_2d;
        }

        public void setHow_to_point(String how_to_point) {
            this.how_to_point = how_to_point;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setPoint(List<Integer> point) {
            this.point = point;
        }
    }
}
