// Stand-in for the CSJ/Pangle ads SDK (can't be had here): how an ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
