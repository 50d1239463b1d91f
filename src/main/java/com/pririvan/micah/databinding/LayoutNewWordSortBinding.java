/*
 * Binds a LinearLayout that holds four HorizontalView children. bind checks each child in turn and
 * builds the object only once all four are found, so callers can use every field without null
 * checks. The two inflate overloads differ only in whether a parent container is supplied and
 * whether the root is then added to it.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.HorizontalView;

public final class LayoutNewWordSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalView timeSortedAscend;

  @NonNull
  public final HorizontalView timeSortedDescend;

  @NonNull
  public final HorizontalView wordSortedAscend;

  @NonNull
  public final HorizontalView wordSortedDescend;

  private LayoutNewWordSortBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalView timeSortedAscend, @NonNull HorizontalView timeSortedDescend,
      @NonNull HorizontalView wordSortedAscend, @NonNull HorizontalView wordSortedDescend) {
    this.rootView = rootView;
    this.timeSortedAscend = timeSortedAscend;
    this.timeSortedDescend = timeSortedDescend;
    this.wordSortedAscend = wordSortedAscend;
    this.wordSortedDescend = wordSortedDescend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewWordSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no container, the root stays detached and gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewWordSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_word_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewWordSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first, and a null result jumps past the constructor call to the
      // exception below with id still naming the absent view; for example, if the first two are
      // found, id names word_sorted_ascend.
      id = R.id.time_sorted_ascend;
      HorizontalView timeSortedAscend = ViewBindings.findChildViewById(rootView, id);
      if (timeSortedAscend == null) {
        break missingId;
      }

      id = R.id.time_sorted_descend;
      HorizontalView timeSortedDescend = ViewBindings.findChildViewById(rootView, id);
      if (timeSortedDescend == null) {
        break missingId;
      }

      id = R.id.word_sorted_ascend;
      HorizontalView wordSortedAscend = ViewBindings.findChildViewById(rootView, id);
      if (wordSortedAscend == null) {
        break missingId;
      }

      id = R.id.word_sorted_descend;
      HorizontalView wordSortedDescend = ViewBindings.findChildViewById(rootView, id);
      if (wordSortedDescend == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; binding a view of another
      // type fails here with a ClassCastException.
      return new LayoutNewWordSortBinding((LinearLayout) rootView, timeSortedAscend,
          timeSortedDescend, wordSortedAscend, wordSortedDescend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
