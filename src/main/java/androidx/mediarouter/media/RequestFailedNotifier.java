/*
 * Forwards a request id and failure reason unchanged to the adapter's notifyRequestFailed method.
 */
package androidx.mediarouter.media;

public final class RequestFailedNotifier {

  public static void notifyRequestFailed(
      MediaRoute2ProviderServiceAdapter adapter, long requestId, int reason) {
    adapter.notifyRequestFailed(requestId, reason);
  }
}
