/*
 * Holds four integer display settings with starting values, plus a toString that prints all four.
 */
package com.pririvan.micah.vo;

public class ImmersiveReaderSetVo {

    /**
     * These initial values apply to every new instance, and a JSON parse that omits a key keeps
     * the starting value; an empty object, for example, yields currentSizeIndex=2,
     * increaseSpacingSc=1, themesIndex=0 and showChinese=0.
     */
    private int currentSizeIndex = 2;
    private int increaseSpacingSc = 1;
    private int themesIndex = 0;
    private int showChinese = 0;

    public int getCurrentSizeIndex() {
        return currentSizeIndex;
    }

    public int getIncreaseSpacingSc() {
        return increaseSpacingSc;
    }

    public int getShowChinese() {
        return showChinese;
    }

    public int getThemesIndex() {
        return themesIndex;
    }

    public void setCurrentSizeIndex(int currentSizeIndex) {
        this.currentSizeIndex = currentSizeIndex;
    }

    public void setIncreaseSpacingSc(int increaseSpacingSc) {
        this.increaseSpacingSc = increaseSpacingSc;
    }

    public void setShowChinese(int showChinese) {
        this.showChinese = showChinese;
    }

    public void setThemesIndex(int themesIndex) {
        this.themesIndex = themesIndex;
    }

    @Override
    public String toString() {
        // toString is written by hand, so any new field must also be added here to appear in its
        // output.
        return "ImmersiveReaderSetVo{" +
                "currentSizeIndex=" + currentSizeIndex +
                ", increaseSpacingSc=" + increaseSpacingSc +
                ", themesIndex=" + themesIndex +
                ", showChinese=" + showChinese +
                '}';
    }
}
