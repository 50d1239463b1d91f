/*
 * Describes an image prepared for translation: a file path, its height and width as ints, and a
 * list of text items found in it. Each TranslateImgageTextItemVO pairs a piece of text with an
 * ItemsDTO from ImageRangeWordDescResponseVO. It also holds Float lists for point and polygon,
 * PointF lists for selection and tag positions, and flags for showing and selecting its tag. All
 * members only store and return values.
 */
package com.pririvan.micah.vo;

import android.graphics.PointF;

import java.util.List;

public class TranslateImageVO {


    /**
     * filePath : /data/user/0/com.pririvan.perfectword/files/local/1404d695-08ee-43f1-aebe-1083d9e0c779.png
     * h : 1280
     * w : 720
     * words : [{"text":"string"}]
     */

    private String filePath;
    /**
     * Height and width stay 0 when never set; the listing shows h 1280 and w 720.
     */
    private int h;
    private int w;
    /**
     * Null until set; setWords stores the passed list itself, so later changes to that list show
     * through getWords.
     */
    private List<TranslateImgageTextItemVO> words;

    public String getFilePath() {
        return filePath;
    }

    public int getH() {
        return h;
    }

    public int getW() {
        return w;
    }

    public List<TranslateImgageTextItemVO> getWords() {
        return words;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setWords(List<TranslateImgageTextItemVO> words) {
        this.words = words;
    }

    public static class TranslateImgageTextItemVO {

        /**
         * id : 1
         * isSelectedTag : false
         * item_desc : {"collocation":"string","collocation_translation":"string","en_definition":"string","en_etymology":"string","extra_field":"string","follow":0,"followed":0,"ipa":"string","is_study":0,"mnemonic":"string","mnemonic_translation":"string","part_of_speech":"string","phonicsBreakdown":"string","relation_words":["string"],"root":[{"meaning":"string","root":"string"}],"translation":"string","vocabulary":"string","vocabulary_type":"COCA_20000"}
         * item_desc_state : string
         * point : [0]
         * polygon : [0]
         * selectLocal : [{"x":12.12,"y":12.12}]
         * showTag : true
         * text : string
         * textTagLocal : [{"x":12.12,"y":12.12}]
         */

        private String id;
        /**
         * A boxed Boolean, so it can be null; unboxing a null value into a boolean throws
         * NullPointerException. By contrast, showTag is a primitive and starts false.
         */
        private Boolean isSelectedTag;
        private ImageRangeWordDescResponseVO.ItemsDTO item_desc;
        private String item_desc_state;
        /**
         * Flat lists of Float values, shown as [0] in the listing; unlike selectLocal and
         * textTagLocal, they hold no paired x and y.
         */
        private List<Float> point;
        private List<Float> polygon;
        /**
         * android.graphics.PointF entries, each with a float x and y, as in the listing's x 12.12,
         * y 12.12.
         */
        private List<PointF> selectLocal;
        private boolean showTag;
        private String text;
        private List<PointF> textTagLocal;

        public String getId() {
            return id;
        }

        /**
         * getIsSelectedTag and getSelectedTag both return isSelectedTag, so either name reads the
         * same value.
         */
        public Boolean getIsSelectedTag() {
            return isSelectedTag;
        }

        public ImageRangeWordDescResponseVO.ItemsDTO getItem_desc() {
            return item_desc;
        }

        public String getItem_desc_state() {
            return item_desc_state;
        }

        public List<Float> getPoint() {
            return point;
        }

        public List<Float> getPolygon() {
            return polygon;
        }

        public List<PointF> getSelectLocal() {
            return selectLocal;
        }

        public Boolean getSelectedTag() {
            return isSelectedTag;
        }

        public String getText() {
            return text;
        }

        public List<PointF> getTextTagLocal() {
            return textTagLocal;
        }

        public boolean isShowTag() {
            return showTag;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * setIsSelectedTag and setSelectedTag both write isSelectedTag, so the last call wins.
         */
        public void setIsSelectedTag(Boolean selectedTag) {
            isSelectedTag = selectedTag;
        }

        public void setItem_desc(ImageRangeWordDescResponseVO.ItemsDTO item_desc) {
            this.item_desc = item_desc;
        }

        public void setItem_desc_state(String item_desc_state) {
            this.item_desc_state = item_desc_state;
        }

        public void setPoint(List<Float> point) {
            this.point = point;
        }

        public void setPolygon(List<Float> polygon) {
            this.polygon = polygon;
        }

        public void setSelectLocal(List<PointF> selectLocal) {
            this.selectLocal = selectLocal;
        }

        public void setSelectedTag(Boolean selectedTag) {
            isSelectedTag = selectedTag;
        }

        public void setShowTag(boolean showTag) {
            this.showTag = showTag;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextTagLocal(List<PointF> textTagLocal) {
            this.textTagLocal = textTagLocal;
        }
    }
}
