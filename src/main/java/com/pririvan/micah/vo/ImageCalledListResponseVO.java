/*
 * Wraps a list of word-game entries, each giving names, two URLs and an integer type. Both classes
 * only store and return what they are given, so the list and every String may be null until set.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImageCalledListResponseVO {
    private List<WordGameDTO> word_game;

    public List<WordGameDTO> getWord_game() {
        return word_game;
    }

    public void setWord_game(List<WordGameDTO> word_game) {
        this.word_game = word_game;
    }

    /**
     * A single entry of the list; type is an int that defaults to zero, and nothing here restricts
     * it to a range or checks the URLs.
     */
    public static class WordGameDTO {
        private String data_url;
        private String display_name;
        private String internal_name;
        private String thumbnail_url;
        private int type;

        public String getData_url() {
            return data_url;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getInternal_name() {
            return internal_name;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public int getType() {
            return type;
        }

        public void setData_url(String data_url) {
            this.data_url = data_url;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setInternal_name(String internal_name) {
            this.internal_name = internal_name;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
