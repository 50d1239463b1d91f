/*
 * Static helpers format a float to one decimal place, read a whole asset file from the App
 * instance as UTF-8 text, and strip whitespace, control characters and backslashes from JSON text.
 */
package com.pririvan.micah.view.dashboardview.util;

import com.alibaba.sdk.android.tbrest.utils.StringUtils;
import com.pririvan.micah.App;
import com.pririvan.micah.utils.LogUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

public class StringUtil {

    public static String floatFormat(float f) {
        // Uses the float's exact binary value, so 2.25f rounds half-down to 2.2.
        BigDecimal bd = new BigDecimal(f);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_DOWN);
        return bd.toString();
    }

    public static String getJson(String fileName) {
        String result = "";
        try (InputStream inputStream = App.instance.getAssets().open(fileName)) {
            // Takes available() as the full file size; an empty read returns "" and any exception
            // is logged, also yielding "".
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            if (inputStream.read(buffer) <= 0) {
                return "";
            }
            result = new String(buffer, StandardCharsets.UTF_8);
            inputStream.close();
        } catch (Exception e) {
            LogUtil.e("getJson error ==> " + e.getMessage());
        }
        return result;
    }

    public static String jsonRepair(String jsonStr) {
        // Null or empty input becomes an empty JSON object.
        if (StringUtils.isEmpty(jsonStr)) {
            return "{}";
        }
        // Also strips spaces inside string values.
        return jsonStr
                .replaceAll("\\s*", "")
                .replaceAll("\\p{C}", "")
                .replaceAll("\\\\", "");
    }
}
