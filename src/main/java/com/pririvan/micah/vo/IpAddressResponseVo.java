/*
 * Holds an IP lookup reply: the queried ip, the ret string and a list of strings in data, each
 * stored and returned as given, with null when unset.
 */
package com.pririvan.micah.vo;

import java.util.List;

/**
 * 实际返回数据
 * 1.获取IP对应的国家区域
 */
public class IpAddressResponseVo {
    private List<String> data;
    private String ip;
    private String ret;

    public List<String> getData() {
        return data;
    }

    public String getIp() {
        return ip;
    }

    public String getRet() {
        return ret;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
