/*
 * Holds one page of top-up history: the page number, page count and total count as ints, plus a
 * list of ListVO records. Each record keeps one payment's time, order number, channel, project
 * name, amount, trade status and user id. The getters and setters only store values, so the counts
 * are never checked against the size of the list.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class TopUpHistoryVO {

    /**
     * list : [{"inTime":"2024-02-29 09:08:30","orderNo":"","payChannel":1000,"projectName":"vocabuai test","totalAmount":10,"tradeStatus":"TRADE_SUCCESS","uId":""}]
     * pageNo : 1
     * pages : 1
     * total : 2
     */

    private int pageNo;
    /**
     * The ints are 0 when never set, while list stays null, so a caller reading list has to handle
     * null.
     */
    private int pages;
    private int total;
    /**
     * Null until set; setList stores the passed list itself, so getList returns that same list.
     */
    private List<ListVO> list;

    public List<ListVO> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListVO> list) {
        this.list = list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListVO {
        /**
         * inTime : 2024-02-29 09:08:30
         * orderNo :
         * payChannel : 1000
         * projectName : vocabuai test
         * totalAmount : 10
         * tradeStatus : TRADE_SUCCESS
         * uId :
         */

        private String inTime;
        private String orderNo;
        /**
         * An int, while totalAmount is a String, even though the listing shows both as numbers.
         */
        private int payChannel;
        private String projectName;
        /**
         * Kept as text although the listing shows a number, so any arithmetic on it needs parsing
         * first.
         */
        private String totalAmount;
        private String tradeStatus;
        private String uId;

        public String getInTime() {
            return inTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getPayChannel() {
            return payChannel;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        /**
         * The accessor names use UId, with a capital I, for the field uId.
         */
        public String getUId() {
            return uId;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayChannel(int payChannel) {
            this.payChannel = payChannel;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }
    }
}
