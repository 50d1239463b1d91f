/*
 * Click callback that passes a tag string and a content string.
 */
package com.pririvan.micah.listener;

public interface ClickSrtWordListener {
    void onClick(String tag,String content);
}
