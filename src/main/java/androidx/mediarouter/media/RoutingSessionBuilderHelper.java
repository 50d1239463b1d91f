/*
 * Constructs a new platform RoutingSessionInfo.Builder from a session id and client package name,
 * both passed through unchanged.
 */
package androidx.mediarouter.media;

import android.media.RoutingSessionInfo;

public final class RoutingSessionBuilderHelper {

  public static RoutingSessionInfo.Builder createRoutingSessionBuilder(
      String sessionId, String clientPackageName) {
    return new RoutingSessionInfo.Builder(sessionId, clientPackageName);
  }
}
