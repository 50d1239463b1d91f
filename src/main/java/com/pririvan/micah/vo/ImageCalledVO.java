/*
 * Describes one image question: the image's name and url, two int values, the question text and
 * its voice string, the intended answer, a result, a float list and a mask of three labelled
 * regions. MaskDTO nests answer, definition and example-sentence parts, each a text with an
 * Integer box list, and ImageCalledShareVO reuses MaskDTO directly. Every class here only stores
 * and returns references, so any nested part may be null. A caller walking
 * getMask().getAnswer().getText() must check each step.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImageCalledVO {
    private String context;
    private int h;
    private String image_name;
    private String intended_answer;
    /**
     * Held as a Float list, while the mask boxes use Integer lists; the class fixes neither the
     * length nor the order of the values.
     */
    private List<Float> local;
    private MaskDTO mask;
    private String question;
    private String question_voice;
    /**
     * Stored separately from intended_answer; nothing here compares the two, so any check of one
     * against the other happens in the caller.
     */
    private String result;
    private String source;
    private String url;
    private int w;
    private String word;

    public String getContext() {
        return context;
    }

    public int getH() {
        return h;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getIntended_answer() {
        return intended_answer;
    }

    public List<Float> getLocal() {
        return local;
    }

    public MaskDTO getMask() {
        return mask;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_voice() {
        return question_voice;
    }

    public String getResult() {
        return result;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public String getWord() {
        return word;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setIntended_answer(String intended_answer) {
        this.intended_answer = intended_answer;
    }

    public void setLocal(List<Float> local) {
        this.local = local;
    }

    public void setMask(MaskDTO mask) {
        this.mask = mask;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_voice(String question_voice) {
        this.question_voice = question_voice;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Groups three optional regions. The three nested classes have the same fields but are kept as
     * distinct types, so code handling one cannot take another without conversion.
     */
    public static class MaskDTO {
        private AnswerDTO answer;
        private DefinitionDTO definition;
        private ExampleSentenceDTO example_sentence;

        public AnswerDTO getAnswer() {
            return answer;
        }

        public DefinitionDTO getDefinition() {
            return definition;
        }

        public ExampleSentenceDTO getExample_sentence() {
            return example_sentence;
        }

        public void setAnswer(AnswerDTO answer) {
            this.answer = answer;
        }

        public void setDefinition(DefinitionDTO definition) {
            this.definition = definition;
        }

        public void setExample_sentence(ExampleSentenceDTO example_sentence) {
            this.example_sentence = example_sentence;
        }

        public static class DefinitionDTO {
            /**
             * Integer box list whose length and order are not checked here; the same applies to
             * the box lists in AnswerDTO and ExampleSentenceDTO.
             */
            private List<Integer> box_2d;
            private String text;

            public List<Integer> getBox_2d() {
                return box_2d;
            }

            public String getText() {
                return text;
            }

            public void setBox_2d(List<Integer> box_2d) {
                this.box_2d = box_2d;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Holds the answer region's text and box; ImageCalledVO also has its own intended_answer
         * string, and the two are set independently.
         */
        public static class AnswerDTO {
            private List<Integer> box_2d;
            private String text;

            public List<Integer> getBox_2d() {
                return box_2d;
            }

            public String getText() {
                return text;
            }

            public void setBox_2d(List<Integer> box_2d) {
                this.box_2d = box_2d;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Same shape as the other two regions; text and box_2d stay null until set.
         */
        public static class ExampleSentenceDTO {
            private List<Integer> box_2d;
            private String text;

            public List<Integer> getBox_2d() {
                return box_2d;
            }

            public String getText() {
                return text;
            }

            public void setBox_2d(List<Integer> box_2d) {
                this.box_2d = box_2d;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
