/*
 * Holds a file path, two int values and a list of text items, each with a text, a Float polygon,
 * two PointF lists, and default and selected flags. getText cleans the stored text on each call
 * rather than when it is set, so the raw text stays in the field and only readers see the cleaned
 * form.
 */
package com.pririvan.micah.vo;

import android.graphics.PointF;
import android.text.TextUtils;

import com.pririvan.micah.utils.StringUtils;

import java.util.List;

public class ImageSelectTextVO {
    private String filePath;
    private int h;
    private int w;
    private List<ImageSelectTextItemVO> words;

    public String getFilePath() {
        return filePath;
    }

    public int getH() {
        return h;
    }

    public int getW() {
        return w;
    }

    public List<ImageSelectTextItemVO> getWords() {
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

    public void setWords(List<ImageSelectTextItemVO> words) {
        this.words = words;
    }

    public static class ImageSelectTextItemVO {
        private boolean isDefault;
        private List<PointF> originalLocal;
        private List<Float> polygon;
        private List<PointF> selectLocal;
        private String text;


        private boolean isSelect;

        /**
         * Reads the same field as getOriginalLocal. setOrgalLocal and setOriginalLocal also write
         * that one field, so either name reads and writes the same list.
         */
        public List<PointF> getOrgalLocal() {
            return originalLocal;
        }

        public List<PointF> getOriginalLocal() {
            return originalLocal;
        }

        public List<Float> getPolygon() {
            return polygon;
        }

        public List<PointF> getSelectLocal() {
            return selectLocal;
        }

        /**
         * Returns "" for null or empty text. Otherwise it passes the text through
         * StringUtils.removeIncludeSymbols and then removeSpecialCharacters. The result can
         * therefore differ from what setText stored, and toString prints the raw field instead.
         */
        public String getText() {
            if (TextUtils.isEmpty(text)) return "";
            return StringUtils.INSTANCE.removeSpecialCharacters(StringUtils.INSTANCE.removeIncludeSymbols(text));
        }

        public boolean isDefault() {
            return isDefault;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The boolean fields start false; the setters write them directly, with no side effect on
         * the other fields.
         */
        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setOrgalLocal(List<PointF> orgalLocal) {
            this.originalLocal = orgalLocal;
        }

        public void setOriginalLocal(List<PointF> originalLocal) {
            this.originalLocal = originalLocal;
        }

        public void setPolygon(List<Float> polygon) {
            this.polygon = polygon;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSelectLocal(List<PointF> selectLocal) {
            this.selectLocal = selectLocal;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "ImageSelectTextVO{" +
                    "text='" + text + '\'' +
                    ", originalLocal=" + originalLocal +
                    ", selectLocal=" + selectLocal +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }
}
