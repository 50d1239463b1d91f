/*
 * Constructs a platform MediaRoute2Info.Builder from a route id and name, passing both through
 * unchanged.
 */
package androidx.mediarouter.media;

import android.media.MediaRoute2Info;

public final class MediaRoute2InfoBuilderHelper {

  public static MediaRoute2Info.Builder createMediaRoute2InfoBuilder(
      String id, CharSequence routeName) {
    return new MediaRoute2Info.Builder(id, routeName);
  }
}
