/*
 * Holds one static method with an empty body; calling it has no effect.
 */
package androidx.mediarouter.media;

public final class RouterNoOpHelper {

  /** No-op */
  public static void noOpRouterCallback() {}
}
