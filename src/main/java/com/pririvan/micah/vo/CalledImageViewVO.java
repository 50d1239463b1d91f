/*
 * Plain holder of result and text strings, a styled SpannableString tip, two Float lists (box_2d
 * and local) and a flag. It has no logic, so each field reads null or false until set.
 */
package com.pririvan.micah.vo;

import android.text.SpannableString;

import java.util.List;

public class CalledImageViewVO {
    private String result;
    private String text;
    private SpannableString tip;
    private List<Float> box_2d;
    private List<Float> local;
    /**
     * By JavaBean naming, the accessor pair isShowTag and setShowTag names a property called
     * showTag, not isShowTag.
     */
    private boolean isShowTag;

    public List<Float> getBox_2d() {
        return box_2d;
    }

    public List<Float> getLocal() {
        return local;
    }

    public String getResult() {
        return result;
    }

    public String getText() {
        return text;
    }

    public SpannableString getTip() {
        return tip;
    }

    public boolean isShowTag() {
        return isShowTag;
    }

    public void setBox_2d(List<Float> box_2d) {
        this.box_2d = box_2d;
    }

    public void setLocal(List<Float> local) {
        this.local = local;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTip(SpannableString tip) {
        this.tip = tip;
    }
}
