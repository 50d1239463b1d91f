package com.pririvan.micah.view.tagflowlayout;

import android.widget.Checkable;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * The self-referencing bound lets listeners receive the concrete implementing type rather than the
 * bare interface.
 */
public interface MaterialCheckable<T extends MaterialCheckable<T>> extends Checkable {
  /**
   * Returns an integer unique identifier for the checkable.
   *
   * @return An integer unique identifier for the checkable
   */
  @IdRes
  int getId();

  /**
   * Sets an internal listener on this checkable to be notified of check changes.
   *
   * @param listener An internal listener for check changes
   */
  void setInternalOnCheckedChangeListener(@Nullable OnCheckedChangeListener<T> listener);

  /**
   * Interface definition for a callback to be invoked when the checked state changes.
   *
   * @param <T> The type that implements this listener
   */
  public interface OnCheckedChangeListener<T> {
    /**
     * Called when the checked state of a checkable has changed.
     *
     * @param checkable The checkable whose state has changed
     * @param isChecked The new checked state of checkable
     */
    void onCheckedChanged(T checkable, boolean isChecked);
  }
}
