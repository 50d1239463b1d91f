// Stand-in for mobile-ffmpeg (native, not served here): return codes and the last command's output.
package com.arthenica.mobileffmpeg;

public final class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
    static volatile String lastCommandOutput = "";

    private Config() {
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }
}
