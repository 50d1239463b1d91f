/*
 * Describes one image found for a word: its width and height, URL, an error message and a long
 * time value.
 */
package com.pririvan.micah.vo;

public class SearchImageVO {
    /**
     * Width and height default to 0 when never set, and callers cannot tell that apart from a real
     * zero.
     */
    private int w;
    private int h;
    private String url;
    private String word;
    private String error;
    private long time;

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Prints width, height, url, word and error, but not time.
     */
    @Override
    public String toString() {
        return "SearchImageVO{" +
                "w=" + w +
                ", h=" + h +
                ", url='" + url + '\'' +
                ", word='" + word + '\'' +
                ", error='" + error + '\'' +
                '}';
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
