package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of getBalanceChangeLog. pageNo is the current page, pages the page count.
 */
@Getter
@Setter
public class BalanceChangeVO {
    private int pageNo;
    private int pages;
    private List<ListVO> list;

    /**
     * One balance change. amount has no sign; state 1 and 6 are spendings, 8 and 9 VIP purchases
     * (consumeLog.day holds the days bought).
     */
    @Getter
    @Setter
    public static class ListVO {
        private double amount;
        private String inTime;
        private String message;
        private int state;
        private String orderNo;
        private ConsumeLogVO consumeLog;
    }

    @Getter
    @Setter
    public static class ConsumeLogVO {
        private int day;
    }
}
