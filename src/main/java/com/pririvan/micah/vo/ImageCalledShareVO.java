/*
 * Holds a list of questions, each with an image URL, question text, intended answer, a float list
 * and a mask that reuses ImageCalledVO.MaskDTO. Nothing is validated, so the list and any field
 * may be null.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImageCalledShareVO {
    private List<QuestionsDTO> questions;

    public List<QuestionsDTO> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsDTO> questions) {
        this.questions = questions;
    }

    public static class QuestionsDTO {
        /**
         * These are Floats, while the box lists in ImageCalledVO.MaskDTO use Integer, so values
         * moved between the two need conversion; the list length is not checked.
         */
        private List<Float> box_2d;
        private String image_url;
        private String intended_answer;
        private ImageCalledVO.MaskDTO mask;
        private String question;

        public List<Float> getBox_2d() {
            return box_2d;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getIntended_answer() {
            return intended_answer;
        }

        public ImageCalledVO.MaskDTO getMask() {
            return mask;
        }

        public String getQuestion() {
            return question;
        }

        public void setBox_2d(List<Float> box_2d) {
            this.box_2d = box_2d;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setIntended_answer(String intended_answer) {
            this.intended_answer = intended_answer;
        }

        public void setMask(ImageCalledVO.MaskDTO mask) {
            this.mask = mask;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
