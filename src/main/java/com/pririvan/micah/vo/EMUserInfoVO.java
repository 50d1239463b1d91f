/*
 * Stores a user's name, age and grade plus two show flags. It depends on the Android framework's
 * TextUtils for the flag defaults.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

public class EMUserInfoVO {

    /**
     * The int fields read 0 when never set.
     */
    private int age;
    private int grade;
    private String isShowPriceDialog;
    private String isShowUserInfoFragment;
    private String name;

    public int getAge() {
        return age;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Returns "y" when the stored flag is null or empty, while the field itself keeps its stored
     * value. For example, after setIsShowPriceDialog("") this returns "y", after "n" it returns
     * "n", and a single space comes back as is.
     */
    public String getIsShowPriceDialog() {
        if (TextUtils.isEmpty(isShowPriceDialog)) {
            return "y";
        } else {
            return isShowPriceDialog;
        }
    }

    /**
     * Same defaulting rule as the price-dialog flag: null or empty yields "y".
     */
    public String getIsShowUserInfoFragment() {
        if (TextUtils.isEmpty(isShowUserInfoFragment)) {
            return "y";
        } else {
            return isShowUserInfoFragment;
        }
    }

    public String getName() {
        return name;
    }

    public void setAge(int age) {
        this.age = age;
    }


    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setIsShowPriceDialog(String isShowPriceDialog) {
        this.isShowPriceDialog = isShowPriceDialog;
    }

    public void setIsShowUserInfoFragment(String isShowUserInfoFragment) {
        this.isShowUserInfoFragment = isShowUserInfoFragment;
    }


    public void setName(String name) {
        this.name = name;
    }

}
