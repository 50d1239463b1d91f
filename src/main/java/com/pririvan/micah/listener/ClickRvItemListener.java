/*
 * Click callback that carries the int position of the clicked item.
 */
package com.pririvan.micah.listener;

public interface ClickRvItemListener {
    void onClick(int position);
}
