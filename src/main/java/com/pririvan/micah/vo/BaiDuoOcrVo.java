/*
 * Holds a parsed response as plain fields: a direction, a log id, a count, and a words_result list
 * whose WordsResultVO entries pair a text string with a LocationVO box of width, top, left and
 * height. The snake_case field and accessor names, such as log_id and getWords_result, keep the
 * keys' spelling, so a mapper that matches by property name relies on them staying unchanged.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class BaiDuoOcrVo {

    private int direction;
    private long log_id;
    /**
     * Stored independently of words_result; nothing here checks that it equals the list's size.
     */
    private int words_result_num;

    private List<WordsResultVO> words_result;

    public int getDirection() {
        return direction;
    }

    public long getLog_id() {
        return log_id;
    }

    public List<WordsResultVO> getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setWords_result(List<WordsResultVO> words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public static class WordsResultVO {
        private String words;

        private LocationVO location;

        public LocationVO getLocation() {
            return location;
        }

        public String getWords() {
            return words;
        }

        public void setLocation(LocationVO location) {
            this.location = location;
        }

        public void setWords(String words) {
            this.words = words;
        }

        @Override
        public String toString() {
            return "WordsResultVO{" +
                    "words='" + words + '\'' +
                    ", location=" + location +
                    '}';
        }
    }

    public static class LocationVO {
        private int width;
        private int top;
        private int left;
        private int height;

        public int getHeight() {
            return height;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
