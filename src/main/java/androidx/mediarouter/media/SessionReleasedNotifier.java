/*
 * Forwards a released session's id unchanged to the adapter's notifySessionReleased method.
 */
package androidx.mediarouter.media;

public final class SessionReleasedNotifier {

  public static void notifySessionReleased(
      MediaRoute2ProviderServiceAdapter adapter, String sessionId) {
    adapter.notifySessionReleased(sessionId);
  }
}
