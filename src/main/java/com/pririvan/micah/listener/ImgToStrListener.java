/*
 * Single callback that returns one result string to its listener.
 */
package com.pririvan.micah.listener;

public interface ImgToStrListener {
    void result(String result);
}
