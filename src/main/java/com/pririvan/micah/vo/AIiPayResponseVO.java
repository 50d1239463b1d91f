/*
 * Mirrors a payment response: an outer object holding one nested DTO whose fields are all Strings
 * with plain getters and setters. Nothing is validated or converted; absent fields stay null.
 */
package com.pririvan.micah.vo;

public class AIiPayResponseVO {

    /**
     * Named in snake_case; reflection-based serializers see the property under exactly this name,
     * so renaming the field or its accessors changes which key it matches.
     */
    private AlipayTradeAppPayResponseDTO alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseDTO getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseDTO alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    /**
     * Static nested class, so it can be created without an outer instance, which reflection-based
     * mappers need.
     */
    public static class AlipayTradeAppPayResponseDTO {

        private String code;
        private String msg;
        private String app_id;
        private String auth_app_id;
        private String charset;
        private String timestamp;
        /**
         * Kept as text, so arithmetic needs parsing first; new BigDecimal("0.10") keeps the exact
         * value, while parsing to double does not represent 0.10 exactly.
         */
        private String total_amount;
        private String out_trade_no;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getAuth_app_id() {
            return auth_app_id;
        }

        public String getCharset() {
            return charset;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setAuth_app_id(String auth_app_id) {
            this.auth_app_id = auth_app_id;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}
