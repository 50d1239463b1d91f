/*
 * Request body carrying one string to format; in the listing's sample, the words of each sentence
 * run together without spaces.
 */
package com.pririvan.micah.vo;

public class TextNeedFormatRequestVO {

    /**
     * need_format : Iamhappy! Iamsad. Icanhelpyou. Whatareyouthinking.
     */

    private String need_format;

    public String getNeed_format() {
        return need_format;
    }

    public void setNeed_format(String need_format) {
        this.need_format = need_format;
    }
}
