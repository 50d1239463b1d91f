/*
 * Groups what one sentence needs for display: its text, an optional translation, a word list, the
 * phrase-analysis reply, a text size and a translation toggle.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ImmersiveReaderItemVO {

    private ImmersiveReaderGetPhrasesInSentenceResponseVO phrases;
    private String sentence;
    /**
     * Primitive fields take their Java defaults, so showTranslate starts false and textSize starts
     * at 0.0f until they are set.
     */
    private boolean showTranslate;
    private float textSize;
    private String translate;
    private List<ImmersiveReaderWordVo> words;

    public ImmersiveReaderGetPhrasesInSentenceResponseVO getPhrases() {
        return phrases;
    }

    public String getSentence() {
        return sentence;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getTranslate() {
        return translate;
    }

    public List<ImmersiveReaderWordVo> getWords() {
        return words;
    }

    /**
     * The is-prefixed getter exposes the bean property showTranslate, which matches the field name
     * for JSON binding.
     */
    public boolean isShowTranslate() {
        return showTranslate;
    }

    public void setPhrases(ImmersiveReaderGetPhrasesInSentenceResponseVO phrases) {
        this.phrases = phrases;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setShowTranslate(boolean showTranslate) {
        this.showTranslate = showTranslate;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setWords(List<ImmersiveReaderWordVo> words) {
        this.words = words;
    }
}
