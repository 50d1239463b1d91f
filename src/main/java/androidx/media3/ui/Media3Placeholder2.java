/*
 * Declares an empty final class that holds no fields or methods.
 */
package androidx.media3.ui;

public final class Media3Placeholder2 {}
