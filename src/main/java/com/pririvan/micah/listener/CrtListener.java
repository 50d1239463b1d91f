/*
 * Single callback that receives a boxed Long, which may be null.
 */
package com.pririvan.micah.listener;

public interface CrtListener {
    void crt(Long crt);
}
