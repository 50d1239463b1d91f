package com.pririvan.micah.view.pdfviewer.util

object MathUtils {

    @JvmStatic
    fun min(a: Int, b: Int): Int = if (a < b) a else b
}
