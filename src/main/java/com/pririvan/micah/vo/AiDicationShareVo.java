/*
 * Holds two lists: idioms, each pairing an idiom with an example sentence, and plain words.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class AiDicationShareVo {

    /**
     * Null until set; callers iterating these lists need a null check.
     */
    private List<IdiomsDTO> idioms;
    private List<String> words;

    public List<IdiomsDTO> getIdioms() {
        return idioms;
    }

    public List<String> getWords() {
        return words;
    }

    public void setIdioms(List<IdiomsDTO> idioms) {
        this.idioms = idioms;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    /**
     * Static so instances can be built without an outer AiDicationShareVo.
     */
    public static class IdiomsDTO {

        private String idiom;
        private String example_sentence;

        public String getIdiom() {
            return idiom;
        }

        public String getExample_sentence() {
            return example_sentence;
        }

        public void setIdiom(String idiom) {
            this.idiom = idiom;
        }

        public void setExample_sentence(String example_sentence) {
            this.example_sentence = example_sentence;
        }
    }
}
