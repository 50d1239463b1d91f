/*
 * Click callback that receives a URL string.
 */
package com.pririvan.micah.listener;

public interface ClickHtmlListener {
    void onClick(String url);
}
