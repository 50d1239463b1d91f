/*
 * Carries the result of a top-up as strings: business and order numbers, plus a trade status and a
 * separate balance status.
 */
package com.pririvan.micah.vo;

public class TopUpImResultVO {

    /**
     * businessNo :
     * orderNo :
     * tradeStatus : TRADE_SUCCESS
     * balanceStatus : SUCCESS
     */

    private String businessNo;
    private String orderNo;
    /**
     * The listing shows TRADE_SUCCESS here and SUCCESS in balanceStatus, so the two statuses use
     * different text.
     */
    private String tradeStatus;
    private String balanceStatus;

    public String getBalanceStatus() {
        return balanceStatus;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setBalanceStatus(String balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    @Override
    public String toString() {
        // All four fields appear, each in quotes; a null field prints as the word null inside the
        // quotes.
        return "TopUpImResultVO{" +
                "businessNo='" + businessNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", tradeStatus='" + tradeStatus + '\'' +
                ", balanceStatus='" + balanceStatus + '\'' +
                '}';
    }
}
