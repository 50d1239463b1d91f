/*
 * Wraps construction of a platform SurfaceSyncGroup, returning a new named instance per call.
 */
package androidx.media3.ui;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroupHelper {

  public static SurfaceSyncGroup createSurfaceSyncGroup(String name) {
    return new SurfaceSyncGroup(name);
  }
}
