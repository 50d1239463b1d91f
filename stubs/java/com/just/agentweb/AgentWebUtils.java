// Stand-in for AgentWeb (not served here): its unit helper.
package com.just.agentweb;

import android.content.Context;

public final class AgentWebUtils {
    private AgentWebUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
