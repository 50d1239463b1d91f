// Stand-in for ChinaUMS's unified pay plugin (a vendor SDK that can't be had here): a pay order.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public static final String CHANNEL_WEIXIN = "01";
    public String payChannel;
    public String payData;
}
