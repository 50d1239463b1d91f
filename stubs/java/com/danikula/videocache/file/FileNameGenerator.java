// Stand-in for AndroidVideoCache (not served here): names a cached file after its url.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
