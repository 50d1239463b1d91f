// Stand-in for mobile-ffmpeg (native, not served here): the end-of-command callback.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
