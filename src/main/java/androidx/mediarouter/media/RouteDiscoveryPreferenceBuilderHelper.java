/*
 * Builds a platform RouteDiscoveryPreference.Builder from a list of preferred feature strings and
 * an active-scan flag, handing both straight to the builder's constructor.
 */
package androidx.mediarouter.media;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public final class RouteDiscoveryPreferenceBuilderHelper {

  public static RouteDiscoveryPreference.Builder createRouteDiscoveryPreferenceBuilder(
      List<String> preferredFeatures, boolean activeScan) {
    return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
  }
}
