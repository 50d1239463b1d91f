/*
 * Response with a string code and a ResultDTO carrying a user name, token usage, a remaining-count
 * value, an update time and an other string. The numeric fields are boxed, so each may be null
 * after deserialization or before a set.
 */
package com.pririvan.micah.vo;

public class HttpDbResponseVO {

    /**
     * A String code here, while GetIpResponseVO uses Integer, so the two cannot be checked the
     * same way.
     */
    private String code;
    private ResultDTO result;

    public String getCode() {
        return code;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        private String other;
        /**
         * Boxed Integer; unboxing a null value into an int throws NullPointerException.
         */
        private Integer today_token_usage;
        /**
         * A boxed Long whose unit this class does not define.
         */
        private Long updated_time;
        private String user_name;
        /**
         * Also boxed and possibly null; nothing here decrements or bounds it.
         */
        private Integer vip_free_counts_remain;

        public String getOther() {
            return other;
        }

        public Integer getToday_token_usage() {
            return today_token_usage;
        }

        public Long getUpdated_time() {
            return updated_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public Integer getVip_free_counts_remain() {
            return vip_free_counts_remain;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public void setToday_token_usage(Integer today_token_usage) {
            this.today_token_usage = today_token_usage;
        }

        public void setUpdated_time(Long updated_time) {
            this.updated_time = updated_time;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setVip_free_counts_remain(Integer vip_free_counts_remain) {
            this.vip_free_counts_remain = vip_free_counts_remain;
        }
    }
}
