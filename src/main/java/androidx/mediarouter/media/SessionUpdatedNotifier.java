/*
 * Forwards updated routing session info unchanged to the adapter's notifySessionUpdated method,
 * returning nothing.
 */
package androidx.mediarouter.media;

import android.media.RoutingSessionInfo;

public final class SessionUpdatedNotifier {

  public static void notifySessionUpdated(
      MediaRoute2ProviderServiceAdapter adapter, RoutingSessionInfo sessionInfo) {
    adapter.notifySessionUpdated(sessionInfo);
  }
}
