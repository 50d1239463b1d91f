/*
 * Pairs an int token or count value with a long time value; both default to 0.
 */
package com.pririvan.micah.vo;

public class VipCountOrMessageTokenVO {
    private int tokenOrCount;
    private long time;

    public long getTime() {
        return time;
    }

    public int getTokenOrCount() {
        return tokenOrCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTokenOrCount(int tokenOrCount) {
        this.tokenOrCount = tokenOrCount;
    }

    @Override
    public String toString() {
        // Labels the int as token, so setTokenOrCount(5) with time 1000 prints
        // VipCountOrMessageTokenVO{token=5, time=1000}.
        return "VipCountOrMessageTokenVO{" +
                "token=" + tokenOrCount +
                ", time=" + time +
                '}';
    }
}
