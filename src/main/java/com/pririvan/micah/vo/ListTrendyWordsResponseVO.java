/*
 * Holds two string lists, gen_z_term and meme, each stored and returned as the same list reference
 * and null until its setter is called.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class ListTrendyWordsResponseVO {


    /**
     * 俚语
     */
    private List<String> gen_z_term;
    /**
     * 网络潮词
     */
    private List<String> meme;

    public List<String> getGen_z_term() {
        return gen_z_term;
    }

    public List<String> getMeme() {
        return meme;
    }

    public void setGen_z_term(List<String> gen_z_term) {
        this.gen_z_term = gen_z_term;
    }

    public void setMeme(List<String> meme) {
        this.meme = meme;
    }
}
