/*
 * Looks up session info by id through the adapter's getSessionInfo and returns whatever it yields,
 * unchanged.
 */
package androidx.mediarouter.media;

import android.media.RoutingSessionInfo;

public final class RoutingSessionInfoProvider {

  public static RoutingSessionInfo getSessionInfo(
      MediaRoute2ProviderServiceAdapter adapter, String sessionId) {
    return adapter.getSessionInfo(sessionId);
  }
}
