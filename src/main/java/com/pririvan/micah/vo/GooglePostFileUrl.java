/*
 * Holds a file's mimeType and uri. Both start as empty strings, but the @Nullable markers and
 * setters allow null, so callers must still handle null.
 */
package com.pririvan.micah.vo;

import org.jetbrains.annotations.Nullable;

public class GooglePostFileUrl {

    /**
     * The "" initializer only covers a fresh object; setMimeType(null) replaces it with null.
     */
    @Nullable
    private String mimeType = "";

    @Nullable
    private String uri = "";

    /**
     * The getters and setters are final, so subclasses cannot override them.
     */
    @Nullable
    public final String getMimeType() {
        return mimeType;
    }

    @Nullable
    public final String getUri() {
        return uri;
    }

    public final void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setUri(@Nullable String uri) {
        this.uri = uri;
    }
}
