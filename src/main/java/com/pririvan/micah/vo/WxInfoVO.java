package com.pririvan.micah.vo;

/**
 * The stored WeChat account data; nothing reads a field of it yet.
 */
public class WxInfoVO {
}
