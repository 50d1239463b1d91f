/*
 * Holds a list of display video categories, each with two name strings and a selection flag that
 * starts false and is toggled through setSelect.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class VideoSelectRangeVO {
    /**
     * Null until setDisplay_video_categories runs; nothing here creates the list.
     */
    private List<DisplayVideoCategoriesDTO> display_video_categories;

    public List<DisplayVideoCategoriesDTO> getDisplay_video_categories() {
        return display_video_categories;
    }

    public void setDisplay_video_categories(List<DisplayVideoCategoriesDTO> display_video_categories) {
        this.display_video_categories = display_video_categories;
    }

    public static class DisplayVideoCategoriesDTO {
        private String chinese_name;
        private String engilish_name;
        /**
         * Because the accessors are isSelect and setSelect, bean-style mappers expose this flag as
         * the property select, not isSelect.
         */
        private boolean isSelect;

        public String getChinese_name() {
            return chinese_name;
        }

        public String getEngilish_name() {
            return engilish_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setChinese_name(String chinese_name) {
            this.chinese_name = chinese_name;
        }

        public void setEngilish_name(String engilish_name) {
            this.engilish_name = engilish_name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
