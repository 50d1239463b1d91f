/*
 * Converts dp to whole pixels using the display density, rounded to the nearest pixel. For
 * example, 10 dp at density 2.625 gives 26.25, which becomes 26.
 */
package com.pririvan.micah.rtranslator.tools;

import android.content.Context;
import android.util.TypedValue;

public class Tools {
    public static int convertDpToPixels(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
