/*
 * Wraps construction of a platform SurfaceControl.Transaction, returning a new empty transaction
 * on every call.
 */
package androidx.media3.ui;

import android.view.SurfaceControl;

public final class SurfaceTransactionHelper {

  public static SurfaceControl.Transaction createSurfaceTransaction() {
    return new SurfaceControl.Transaction();
  }
}
