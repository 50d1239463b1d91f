/*
 * Holds one configuration record made of a businessId, an int id and a DesVO of settings. DesVO is
 * a flat set of strings, numbers and one list with plain accessors. Only getConsume_rewardedad and
 * getRate supply defaults ("n" and "0") when their fields are null or empty, so those two never
 * return null. Every other String or list getter returns null when unset, while the int and float
 * fields read 0.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import java.util.List;

/**
 * 业务总开关
 */
public class BusinessVO {

    private String businessId;
    /**
     * May be null; the defaults in DesVO apply only once a DesVO object exists, so a caller must
     * check des before reading any setting.
     */
    private DesVO des;
    /**
     * Primitive int, so an unset id reads 0, while businessId reads null.
     */
    private int id;

    public String getBusinessId() {
        return businessId;
    }

    public DesVO getDes() {
        return des;
    }

    public int getId() {
        return id;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setDes(DesVO des) {
        this.des = des;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * No getter checks ranges or formats; values come back exactly as set, except for the two
     * defaulted fields.
     */
    public static class DesVO {

        private String app_method;
        private String app_review;
        private String app_tools;
        private String check_balance;
        /**
         * Primitive int that defaults to 0, while check_balance beside it is a String that reads
         * null when unset.
         */
        private int check_balance_min;
        private String consume_rewardedad;
        private String content_review;
        private String cus_rate;
        private String describe;
        private int discovery_position;
        private String geo;
        private int max_rec_time;
        /**
         * The list is stored and returned by reference without a copy, so edits made through the
         * getter change this object.
         */
        private List<String> prompt_var;
        private String rate;
        private int refresh_after;
        private String service_name;
        private String show_in_app;
        private String show_in_discovery;
        /**
         * Primitive float, so an unset value reads 0.0f.
         */
        private float token_discount;
        private String upload_acc;

        public String getApp_method() {
            return app_method;
        }

        public String getApp_review() {
            return app_review;
        }

        public String getApp_tools() {
            return app_tools;
        }

        public String getCheck_balance() {
            return check_balance;
        }

        public int getCheck_balance_min() {
            return check_balance_min;
        }

        public String getConsume_rewardedad() {
            // TextUtils.isEmpty covers both null and "", so a blank value set through
            // setConsume_rewardedad also reads as "n".
            if (TextUtils.isEmpty(consume_rewardedad)) {
                // This means callers comparing the result with a string always get a non-null
                // value to compare.
                return "n";
            }
            return consume_rewardedad;
        }

        public String getContent_review() {
            return content_review;
        }

        public String getCus_rate() {
            return cus_rate;
        }

        public String getDescribe() {
            return describe;
        }

        public int getDiscovery_position() {
            return discovery_position;
        }

        public String getGeo() {
            return geo;
        }

        public int getMax_rec_time() {
            return max_rec_time;
        }

        public List<String> getPrompt_var() {
            return prompt_var;
        }

        public String getRate() {
            // Same fallback rule as getConsume_rewardedad: null or "" reads as "0", while any
            // other text, even text that is not a number, is returned unchanged.
            if (TextUtils.isEmpty(rate)) {
                // The default is the String "0", not a number, so the caller still has to parse
                // the value itself.
                return "0";
            }
            return rate;
        }

        public int getRefresh_after() {
            return refresh_after;
        }

        public String getService_name() {
            return service_name;
        }

        public String getShow_in_app() {
            return show_in_app;
        }

        public String getShow_in_discovery() {
            return show_in_discovery;
        }

        public float getToken_discount() {
            return token_discount;
        }

        public String getUpload_acc() {
            return upload_acc;
        }

        public void setApp_method(String app_method) {
            this.app_method = app_method;
        }

        public void setApp_review(String app_review) {
            this.app_review = app_review;
        }

        public void setApp_tools(String app_tools) {
            this.app_tools = app_tools;
        }

        public void setCheck_balance(String check_balance) {
            this.check_balance = check_balance;
        }

        public void setCheck_balance_min(int check_balance_min) {
            this.check_balance_min = check_balance_min;
        }

        public void setConsume_rewardedad(String consume_rewardedad) {
            this.consume_rewardedad = consume_rewardedad;
        }

        public void setContent_review(String content_review) {
            this.content_review = content_review;
        }

        public void setCus_rate(String cus_rate) {
            this.cus_rate = cus_rate;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setDiscovery_position(int discovery_position) {
            this.discovery_position = discovery_position;
        }

        public void setGeo(String geo) {
            this.geo = geo;
        }

        public void setMax_rec_time(int max_rec_time) {
            this.max_rec_time = max_rec_time;
        }

        public void setPrompt_var(List<String> prompt_var) {
            this.prompt_var = prompt_var;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setRefresh_after(int refresh_after) {
            this.refresh_after = refresh_after;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setShow_in_app(String show_in_app) {
            this.show_in_app = show_in_app;
        }

        public void setShow_in_discovery(String show_in_discovery) {
            this.show_in_discovery = show_in_discovery;
        }

        public void setToken_discount(float token_discount) {
            this.token_discount = token_discount;
        }

        public void setUpload_acc(String upload_acc) {
            this.upload_acc = upload_acc;
        }
    }
}
