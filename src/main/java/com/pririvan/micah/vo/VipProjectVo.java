/*
 * Describes one purchasable plan: day and deliverEssay counts, a name, a price kept as text, and a
 * checked flag that starts false.
 */
package com.pririvan.micah.vo;

public class VipProjectVo {
    private int day;
    private int deliverEssay;
    private String name;
    /**
     * A String, so comparing or adding prices needs parsing first.
     */
    private String price;
    /**
     * Exposed through isCheck and setCheck, so bean-style mappers see this flag as check.
     */
    private boolean isCheck;

    public int getDay() {
        return day;
    }

    public int getDeliverEssay() {
        return deliverEssay;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDeliverEssay(int deliverEssay) {
        this.deliverEssay = deliverEssay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
