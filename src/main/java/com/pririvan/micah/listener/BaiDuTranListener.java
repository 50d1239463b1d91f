/*
 * Single callback that delivers a result string, a position string and a start flag.
 */
package com.pririvan.micah.listener;

/**
 * 百度翻译 回调
 */
public interface BaiDuTranListener {
    void result(String result,String position,boolean isStart);
}
