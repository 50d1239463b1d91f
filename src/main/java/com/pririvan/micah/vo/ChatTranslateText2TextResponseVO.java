/*
 * Plain holder of a text translation: the original language and text beside the target language
 * and translation. All four are Strings that read null until set, and nothing here ties the
 * languages or texts together.
 */
package com.pririvan.micah.vo;

public class ChatTranslateText2TextResponseVO {
    private String original_lan;
    private String original_text;
    private String target_lan;
    private String translation;

    public String getOriginal_lan() {
        return original_lan;
    }

    public String getOriginal_text() {
        return original_text;
    }

    public String getTarget_lan() {
        return target_lan;
    }

    public String getTranslation() {
        return translation;
    }

    public void setOriginal_lan(String original_lan) {
        this.original_lan = original_lan;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public void setTarget_lan(String target_lan) {
        this.target_lan = target_lan;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
