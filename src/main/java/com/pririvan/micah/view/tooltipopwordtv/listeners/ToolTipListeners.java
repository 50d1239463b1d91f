/*
 * Two no-argument callbacks, one for dismissal and one for close.
 */
package com.pririvan.micah.view.tooltipopwordtv.listeners;

/**
 * 监听toolTip关闭
 */
public interface ToolTipListeners {
    void onToolTipDismiss();

    void onCloseToolTip();
}
