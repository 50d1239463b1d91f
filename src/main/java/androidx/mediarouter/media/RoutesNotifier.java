/*
 * Passes a raw routes Collection straight to the adapter's notifyRoutes, with no copying or
 * checks.
 */
package androidx.mediarouter.media;

import java.util.Collection;

public final class RoutesNotifier {

  public static void notifyRoutes(MediaRoute2ProviderServiceAdapter adapter, Collection routes) {
    adapter.notifyRoutes(routes);
  }
}
