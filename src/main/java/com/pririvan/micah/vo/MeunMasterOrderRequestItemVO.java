/*
 * One ordered item with a name, a unit and an amount. The fastjson ordinals make serialized output
 * list item_name, then unit, then amount, whatever the order the fields are declared in.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class MeunMasterOrderRequestItemVO {


    /**
     * Primitive int, so an unset amount serializes as 0.
     */
    @JSONField(ordinal = 3)
    private int amount;

    @JSONField(ordinal = 1)
    private String item_name;
    @JSONField(ordinal = 2)
    private String unit;

    public int getAmount() {
        return amount;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
