// Stand-in for Alipay's PayTask. The served SDK (com.alipay.sdk:alipaysdk-android) needs the Alipay app or Alipay's
// web cashier, neither of which can be had here, so no payment is made: every order answers resultStatus 6001
// (cancelled by the user) and stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
