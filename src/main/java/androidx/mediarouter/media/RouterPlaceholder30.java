/*
 * Declares an empty final class that holds no fields or methods.
 */
package androidx.mediarouter.media;

public final class RouterPlaceholder30 {}
