/*
 * Holds one sentence rewrite: the original sentence, a reformulated version and a break_down text.
 * All three are strings whose snake_case accessor names bean tooling maps as written.
 */
package com.pririvan.micah.vo;

public class EasierRewriteResponseVo {

    private String break_down;
    private String original_sentence;
    private String reformulation;

    public String getBreak_down() {
        return break_down;
    }

    public String getOriginal_sentence() {
        return original_sentence;
    }

    public String getReformulation() {
        return reformulation;
    }

    public void setBreak_down(String break_down) {
        this.break_down = break_down;
    }

    public void setOriginal_sentence(String original_sentence) {
        this.original_sentence = original_sentence;
    }

    public void setReformulation(String reformulation) {
        this.reformulation = reformulation;
    }
}
