/*
 * Holds constants for the tooltip popup: a default text, a default int of 0, a placeholder
 * description, and one INSTANCE built through the private constructor.
 */
package com.pririvan.micah.view.tooltipopwordtv.utils;

import org.jetbrains.annotations.NotNull;

/**
 * 音标窗口常量
 */
public final class TooltipPopupConstants {

    /**
     * Private, so no other class can create instances; INSTANCE below is built here.
     */
    private TooltipPopupConstants() {
    }

    @NotNull
    public static final String NO_TEXT = "";
    public static final int NO_INT_VALUE = 0;

    @NotNull
    public static final String DEFAULT_DESCRIPTION = "Set your description";

    @NotNull
    public static final TooltipPopupConstants INSTANCE = new TooltipPopupConstants();

}
