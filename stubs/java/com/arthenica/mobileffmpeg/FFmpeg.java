// Stand-in for mobile-ffmpeg, whose native ffmpeg is not served here: each command is run by Debian's ffmpeg on a
// background thread; its console output becomes Config.getLastCommandOutput() and its exit code the return code,
// handed to the callback on the main thread.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class FFmpeg {
    private static final AtomicLong IDS = new AtomicLong(3000);

    private FFmpeg() {
    }

    public static long executeAsync(String command, ExecuteCallback callback) {
        return executeAsync(command.trim().split("\\s+"), callback);
    }

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long id = IDS.incrementAndGet();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int rc = execute(arguments);
            main.post(() -> callback.apply(id, rc));
        }, "FFmpeg-" + id).start();
        return id;
    }

    public static int execute(String[] arguments) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        cmd.addAll(Arrays.asList(arguments));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            int rc = p.waitFor();
            Config.lastCommandOutput = out.toString("UTF-8");
            return rc;
        } catch (Exception e) {
            Config.lastCommandOutput = String.valueOf(e.getMessage());
            return 1;
        }
    }
}
