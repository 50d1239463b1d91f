/*
 * Relays a session-created notice, pairing the originating request id with the new session info,
 * to the adapter unchanged.
 */
package androidx.mediarouter.media;

import android.media.RoutingSessionInfo;

public final class SessionCreatedNotifier {

  public static void notifySessionCreated(
      MediaRoute2ProviderServiceAdapter adapter,
      long requestId,
      RoutingSessionInfo sessionInfo) {
    adapter.notifySessionCreated(requestId, sessionInfo);
  }
}
