/*
 * Starts a RoutingSessionInfo.Builder seeded from an existing session info, so callers can derive
 * a modified copy.
 */
package androidx.mediarouter.media;

import android.media.RoutingSessionInfo;

public final class RoutingSessionInfoBuilderHelper {

  public static RoutingSessionInfo.Builder createSessionInfoBuilder(
      android.media.RoutingSessionInfo sessionInfo) {
    return new RoutingSessionInfo.Builder(sessionInfo);
  }
}
