/*
 * Models a parsed menu: a list of dishes, each with a list of unit prices, plus the detected
 * source language and an extra note. All of it is Serializable, so the whole tree can go through
 * Java serialization together. Several getters do not simply return their field: the Chinese name,
 * interpretation and unit-name getters prefer the translated field when it is non-empty, and the
 * category getter blanks out empty or unknown categories. Each dish also carries a boolean isCheck
 * flag stored alongside the parsed data.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import com.pririvan.micah.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MenuMasterResponseVO implements Serializable {

    public static class MenuItemsDTO implements Serializable {
        /**
         * One price option of a dish. amount is a primitive int that defaults to 0, and price is
         * kept as a String.
         */
        public static class UnitPriceDTO implements Serializable {
            private int amount;
            private String chinese_unit_name;
            private String price;

            /**
             * 翻译的单位名称
             */
            private String translation_unit_name;

            /**
             * 原始数据
             */
            private String unit;

            public int getAmount() {
                return amount;
            }

            /**
             * Returns translation_unit_name when it is non-null and non-empty, otherwise
             * chinese_unit_name. For example, "bowl" and "碗" give "bowl", while "" and "碗" give
             * "碗". Anything that reads this property through the getter, including a getter-based
             * serializer, therefore sees the translated value under this name.
             */
            public String getChinese_unit_name() {
                if (!TextUtils.isEmpty(translation_unit_name)) {
                    return translation_unit_name;
                }
                return chinese_unit_name;
            }

            public String getPrice() {
                return price;
            }

            public String getTranslation_unit_name() {
                return translation_unit_name;
            }

            public String getUnit() {
                return unit;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setChinese_unit_name(String chinese_unit_name) {
                this.chinese_unit_name = chinese_unit_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTranslation_unit_name(String translation_unit_name) {
                this.translation_unit_name = translation_unit_name;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * 菜品类型
         */
        private String category;
        private String chinese_interpretations;
        private String chinese_name;
        private String interpretations;
        /**
         * 原始的语言
         */
        private String original_lan;
        private String original_name;

        private String translation_name;

        private int type;
        private List<UnitPriceDTO> unit_price;


        /**
         * False until setCheck(true); the isCheck/setCheck pair names the bean property check.
         */
        private boolean isCheck;

        /**
         * Returns "" when StringUtils.openAiStringIsEmpty reports the category empty, or when its
         * lower-cased text contains "unknown". So "Unknown" and "unknown dish" both become "",
         * while "Soups" is returned unchanged.
         */
        public String getCategory() {
            if (StringUtils.INSTANCE.openAiStringIsEmpty(category)) {
                return "";
            }
            if (category.toLowerCase().contains("unknown")) {
                return "";
            }
            return category;
        }

        /**
         * Prefers interpretations when it is non-empty and falls back to chinese_interpretations,
         * the same pattern getChinese_name uses.
         */
        public String getChinese_interpretations() {
            if (!TextUtils.isEmpty(interpretations)) {
                return interpretations;
            }
            return chinese_interpretations;
        }

        /**
         * Returns translation_name when it is non-empty, else chinese_name; a dish with
         * translation "Fried rice" reports that value even if chinese_name is also set.
         */
        public String getChinese_name() {
            if (!TextUtils.isEmpty(translation_name)) {
                return translation_name;
            }
            return chinese_name;
        }

        public String getInterpretations() {
            return interpretations;
        }

        public String getOriginal_lan() {
            return original_lan;
        }

        public String getOriginal_name() {
            return original_name;
        }

        public String getTranslation_name() {
            return translation_name;
        }

        public int getType() {
            return type;
        }

        public List<UnitPriceDTO> getUnit_price() {
            return unit_price;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setChinese_interpretations(String chinese_interpretations) {
            this.chinese_interpretations = chinese_interpretations;
        }

        public void setChinese_name(String chinese_name) {
            this.chinese_name = chinese_name;
        }

        public void setInterpretations(String interpretations) {
            this.interpretations = interpretations;
        }

        public void setOriginal_lan(String original_lan) {
            this.original_lan = original_lan;
        }

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        public void setTranslation_name(String translation_name) {
            this.translation_name = translation_name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnit_price(List<UnitPriceDTO> unit_price) {
            this.unit_price = unit_price;
        }
    }

    /**
     * 补充信息
     */
    private String additional_note;

    /**
     * 菜品列表
     */
    private List<MenuItemsDTO> menu_items;

    /**
     * 解析出来的原始语言
     */
    private String original_lan;

    public String getAdditional_note() {
        return additional_note;
    }

    public List<MenuItemsDTO> getMenu_items() {
        return menu_items;
    }

    public String getOriginal_lan() {
        return original_lan;
    }

    public void setAdditional_note(String additional_note) {
        this.additional_note = additional_note;
    }

    public void setMenu_items(List<MenuItemsDTO> menu_items) {
        this.menu_items = menu_items;
    }

    public void setOriginal_lan(String original_lan) {
        this.original_lan = original_lan;
    }
}
