/*
 * Flat record of a payment result: codes and messages, trade and order numbers, credit fields, an
 * untyped params value, a success flag and the amount. Every String and params start as null and
 * success starts as false; no method checks that the fields agree with each other.
 */
package com.pririvan.micah.vo;

public class AliPayVO {
    private String body;
    private String code;
    private String creditAgreementId;
    private String creditBizOrderId;
    private String creditPayMode;
    private String errorCode;
    private String merchantOrderNo;
    private String msg;
    private String outTradeNo;
    /**
     * Declared as Object, so its runtime type depends on whoever sets it; readers must check with
     * instanceof before casting, or risk ClassCastException.
     */
    private Object params;
    private String sellerId;
    private String subCode;
    private String subMsg;
    /**
     * Primitive boolean: an object that was never filled in reads as false, the same as an
     * explicit failure.
     */
    private boolean success;
    /**
     * Kept as text; parse it with BigDecimal for exact sums, since new BigDecimal("0.01") keeps
     * two decimal places exactly.
     */
    private String totalAmount;
    private String tradeNo;

    public String getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getCreditAgreementId() {
        return creditAgreementId;
    }

    public String getCreditBizOrderId() {
        return creditBizOrderId;
    }

    public String getCreditPayMode() {
        return creditPayMode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getMsg() {
        return msg;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public Object getParams() {
        return params;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * Uses the is-prefix that JavaBeans uses for boolean getters, so introspectors expose this as
     * the property success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreditAgreementId(String creditAgreementId) {
        this.creditAgreementId = creditAgreementId;
    }

    public void setCreditBizOrderId(String creditBizOrderId) {
        this.creditBizOrderId = creditBizOrderId;
    }

    public void setCreditPayMode(String creditPayMode) {
        this.creditPayMode = creditPayMode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
