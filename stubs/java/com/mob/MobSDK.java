// Stand-in for MobTech's MobSDK core, which can't be had here: it keeps the user's privacy consent, without which the
// SMS stand-in (cn.smssdk) sends no code, as the real SDK does.
package com.mob;

public final class MobSDK {
    private static volatile boolean granted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean grant) {
        granted = grant;
    }

    public static boolean isGranted() {
        return granted;
    }
}
