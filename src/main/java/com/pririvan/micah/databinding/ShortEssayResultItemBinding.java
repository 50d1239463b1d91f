/*
 * Binds the short_essay_result_item layout, exposing a ScrollView, the text view it likely
 * scrolls, and a CustomActionWebView as fields. The inflate overloads inflate unattached,
 * optionally add the root to the parent, and pass it to bind. bind finds the three children in
 * order and throws on the first one missing, so any returned instance carries non-null views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomActionWebView;

public final class ShortEssayResultItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView completionSv;

  @NonNull
  public final TextView completionTv;

  @NonNull
  public final CustomActionWebView webView;

  @NonNull
  public static ShortEssayResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortEssayResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent, which is the
    // view bind has to receive.
    View root = inflater.inflate(R.layout.short_essay_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ShortEssayResultItemBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView completionSv, @NonNull TextView completionTv,
      @NonNull CustomActionWebView webView) {
    this.rootView = rootView;
    this.completionSv = completionSv;
    this.completionTv = completionTv;
    this.webView = webView;
  }

  @NonNull
  public static ShortEssayResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run completion_sv, completion_tv, web_view; a break leaves id set to the failing one
    // for the message below.
    missingId: {
      id = R.id.completion_sv;
      ScrollView completionSv = ViewBindings.findChildViewById(rootView, id);
      if (completionSv == null) {
        break missingId;
      }

      id = R.id.completion_tv;
      TextView completionTv = ViewBindings.findChildViewById(rootView, id);
      if (completionTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomActionWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views; the cast fails with
      // ClassCastException for a non-FrameLayout root.
      return new ShortEssayResultItemBinding((FrameLayout) rootView, completionSv, completionTv,
          webView);
    }
    // The id's resource name is resolved inline here rather than held in a local first, so the
    // message text matches the other bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
