package com.pririvan.micah.vo;

/**
 * Request body that wraps MyTranslationDTO under the key my_translation. The inner object also has
 * a my_translation field, so the key appears at two levels.
 */
public class VideoFullSentenceTranslateRequestVo {


    /**
     * my_translation : {"my_translation":"Las personas tienen emociones e impulsos que están tratando de controlar para vivir de una manera que los haga sentirse bien sobre sí mismos, especialmente en los tiempos.","original_sentence":"People have emotions and impulses they're trying to control to live in a way that makes them feel good about themselves especially in times."}
     */

    private MyTranslationDTO my_translation;

    public MyTranslationDTO getMy_translation() {
        return my_translation;
    }

    public void setMy_translation(MyTranslationDTO my_translation) {
        this.my_translation = my_translation;
    }

    /**
     * Pairs the user's translation with the original sentence. The sample pairs a Spanish
     * translation with an English sentence, so the translation language is not fixed by this
     * class.
     */
    public static class MyTranslationDTO {
        /**
         * my_translation : Las personas tienen emociones e impulsos que están tratando de controlar para vivir de una manera que los haga sentirse bien sobre sí mismos, especialmente en los tiempos.
         * original_sentence : People have emotions and impulses they're trying to control to live in a way that makes them feel good about themselves especially in times.
         */

        private String my_translation;
        private String original_sentence;

        public String getMy_translation() {
            return my_translation;
        }

        public String getOriginal_sentence() {
            return original_sentence;
        }

        public void setMy_translation(String my_translation) {
            this.my_translation = my_translation;
        }

        public void setOriginal_sentence(String original_sentence) {
            this.original_sentence = original_sentence;
        }
    }
}
