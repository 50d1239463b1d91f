/*
 * Request body naming a target word, its part of speech and a list of definition translations.
 */
package com.pririvan.micah.vo;

import java.util.ArrayList;

public class DictionaryWordRequestVO {

    private String part_of_speech;
    private String target_word;
    /**
     * Declared as ArrayList rather than List, so the setter refuses other List types at compile
     * time. A caller holding a plain List must copy it into an ArrayList first.
     */
    private ArrayList<String> translations_of_definition;

    public String getPart_of_speech() {
        return part_of_speech;
    }

    public String getTarget_word() {
        return target_word;
    }

    public ArrayList<String> getTranslations_of_definition() {
        return translations_of_definition;
    }

    public void setPart_of_speech(String part_of_speech) {
        this.part_of_speech = part_of_speech;
    }

    public void setTarget_word(String target_word) {
        this.target_word = target_word;
    }

    public void setTranslations_of_definition(ArrayList<String> translations_of_definition) {
        this.translations_of_definition = translations_of_definition;
    }

}
