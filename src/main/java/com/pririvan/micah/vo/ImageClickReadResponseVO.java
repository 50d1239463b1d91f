/*
 * Holds the analysis of an image: its dominant language, a description, a suitability flag with a
 * reason, and a list of text blocks. Each TextBlocksDTO carries a box, polygon, text, language and
 * audio, alongside fields for a selection and a translation (selectLocal, selectText,
 * showTranslate, translate, words). Several of those fields are public as well as having
 * accessors, so they can change without going through the setters.
 */
package com.pririvan.micah.vo;

import android.graphics.PointF;

import java.util.List;

public class ImageClickReadResponseVO {
    private String dominant_language;
    private String image_description;
    /**
     * A primitive, so it reads false when never set, and callers cannot tell a missing value from
     * an explicit false.
     */
    private boolean is_suitable;
    private String reason;
    private List<TextBlocksDTO> text_blocks;

    public String getDominant_language() {
        return dominant_language;
    }

    public String getImage_description() {
        return image_description;
    }

    public boolean getIs_suitable() {
        return is_suitable;
    }

    public String getReason() {
        return reason;
    }

    public List<TextBlocksDTO> getText_blocks() {
        return text_blocks;
    }

    public void setDominant_language(String dominant_language) {
        this.dominant_language = dominant_language;
    }

    public void setImage_description(String image_description) {
        this.image_description = image_description;
    }

    public void setIs_suitable(boolean is_suitable) {
        this.is_suitable = is_suitable;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setText_blocks(List<TextBlocksDTO> text_blocks) {
        this.text_blocks = text_blocks;
    }

    /**
     * Lists only text_blocks, through each block's own toString. The comma right after the opening
     * brace is part of the literal, and the other four fields are left out.
     */
    @Override
    public String toString() {
        return "ImageClickReadResponseVO{" +
                ", text_blocks=" + text_blocks +
                '}';
    }

    public static class TextBlocksDTO {
        private String audio;
        private String block_type;
        /**
         * Integer boxes here, with a separate Float polygon list and a PointF selection list;
         * nothing ties the three together or checks their sizes.
         */
        private List<Integer> box_2d;
        /**
         * A String id, distinct from the int id field below, which defaults to zero when unset.
         */
        private String dbId;
        private int id;
        private String language;
        private String original_text;
        private List<Float> polygon;
        private List<PointF> selectLocal;
        /**
         * These four are public, so code may assign them directly, and the setters are not the
         * only way they change.
         */
        public String selectText;
        public boolean showTranslate;
        public String translate;
        public List<ImmersiveReaderWordVo> words;

        public String getAudio() {
            return audio;
        }

        public String getBlock_type() {
            return block_type;
        }

        public List<Integer> getBox_2d() {
            return box_2d;
        }

        public String getDbId() {
            return dbId;
        }

        public int getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getOriginal_text() {
            return original_text;
        }

        public List<Float> getPolygon() {
            return polygon;
        }

        public List<PointF> getSelectLocal() {
            return selectLocal;
        }

        public String getSelectText() {
            return selectText;
        }

        public String getTranslate() {
            return translate;
        }

        public List<ImmersiveReaderWordVo> getWords() {
            return words;
        }

        public boolean isShowTranslate() {
            return showTranslate;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public void setBlock_type(String block_type) {
            this.block_type = block_type;
        }

        public void setBox_2d(List<Integer> box_2d) {
            this.box_2d = box_2d;
        }

        public void setDbId(String dbId) {
            this.dbId = dbId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setOriginal_text(String original_text) {
            this.original_text = original_text;
        }

        public void setPolygon(List<Float> polygon) {
            this.polygon = polygon;
        }

        public void setSelectLocal(List<PointF> selectLocal) {
            this.selectLocal = selectLocal;
        }

        public void setSelectText(String selectText) {
            this.selectText = selectText;
        }

        public void setShowTranslate(boolean showTranslate) {
            this.showTranslate = showTranslate;
        }

        public void setTranslate(String translate) {
            this.translate = translate;
        }

        public void setWords(List<ImmersiveReaderWordVo> words) {
            this.words = words;
        }

        /**
         * Prints only dbId, audio and original_text, so the text, translation and geometry fields
         * do not appear in the text_blocks part of the outer toString.
         */
        @Override
        public String toString() {
            return "TextBlocksDTO{" +
                    "dbId='" + dbId + '\'' +
                    ", audio='" + audio + '\'' +
                    ", original_text='" + original_text + '\'' +
                    '}';
        }
    }
}
