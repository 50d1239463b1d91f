/*
 * Binds the video vocabulary list item layout, whose RelativeLayout root holds nine child views,
 * including a LoaderTextView from the loaderviewlibrary package. Both inflate overloads create the
 * tree and hand its root to bind. Bind searches for each child by id in declaration order and
 * builds the binding only when all are found; otherwise it throws with the name of the first id it
 * could not find. The fields are final and set once in the private constructor.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.pririvan.micah.R;

public final class LayoutVideoVocabularyListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LoaderTextView, so the matching view in the layout must be that class, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LoaderTextView baiduLoaderView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView ipaTv;

  @NonNull
  public final LinearLayout leftCv;

  /**
   * Typed as a LinearLayout, like leftCv and translateLl.
   */
  @NonNull
  public final LinearLayout phLl;

  /**
   * An ImageView, the only image-typed child in this item.
   */
  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final TextView starTv;

  @NonNull
  public final LinearLayout translateLl;

  @NonNull
  public final TextView wordTv;

  /**
   * Several parameters share a type, three LinearLayouts and two TextViews, so the order must
   * match the call in bind or views end up in the wrong fields without any compile error.
   */
  private LayoutVideoVocabularyListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LoaderTextView baiduLoaderView, @NonNull CardView cardView, @NonNull TextView ipaTv,
      @NonNull LinearLayout leftCv, @NonNull LinearLayout phLl, @NonNull ImageView speakImg,
      @NonNull TextView starTv, @NonNull LinearLayout translateLl, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.baiduLoaderView = baiduLoaderView;
    this.cardView = cardView;
    this.ipaTv = ipaTv;
    this.leftCv = leftCv;
    this.phLl = phLl;
    this.speakImg = speakImg;
    this.starTv = starTv;
    this.translateLl = translateLl;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoVocabularyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoVocabularyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_vocabulary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoVocabularyListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The LoaderTextView is looked up first, so its absence is reported before any other missing
      // view.
      id = R.id.baidu_loader_view;
      LoaderTextView baiduLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (baiduLoaderView == null) {
        break missingId;
      }

      // card_view is also an id in the study vocabulary item; the search is limited to this
      // rootView, so the shared id does not clash.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ipa_tv;
      TextView ipaTv = ViewBindings.findChildViewById(rootView, id);
      if (ipaTv == null) {
        break missingId;
      }

      id = R.id.left_cv;
      LinearLayout leftCv = ViewBindings.findChildViewById(rootView, id);
      if (leftCv == null) {
        break missingId;
      }

      id = R.id.ph_ll;
      LinearLayout phLl = ViewBindings.findChildViewById(rootView, id);
      if (phLl == null) {
        break missingId;
      }

      id = R.id.speak_img;
      ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
      if (speakImg == null) {
        break missingId;
      }

      id = R.id.star_tv;
      TextView starTv = ViewBindings.findChildViewById(rootView, id);
      if (starTv == null) {
        break missingId;
      }

      id = R.id.translate_ll;
      LinearLayout translateLl = ViewBindings.findChildViewById(rootView, id);
      if (translateLl == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires a RelativeLayout root.
      return new LayoutVideoVocabularyListItemBinding((RelativeLayout) rootView, baiduLoaderView,
          cardView, ipaTv, leftCv, phLl, speakImg, starTv, translateLl, wordTv);
    }
    // Example: if ph_ll is absent, the three lookups after it never run, id equals R.id.ph_ll and
    // the message ends with id/ph_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
