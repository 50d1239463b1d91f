package com.pririvan.micah.vo;

/**
 * Membership state from checkVIP: vip is the flag, endTime "yyyy-MM-dd HH:mm:ss", day the days a
 * coupon added.
 */
public class VipInfo {
    private boolean vip;
    private String endTime;
    private int day;

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
