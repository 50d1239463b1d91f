/*
 * Inflates the vocabulary list item layout and holds typed references to its RelativeLayout root
 * and nine child views. Both inflate overloads end in bind. bind looks up every child by id and
 * passes them to the private constructor, so a returned binding always has all fields set. bind
 * can also be called directly on a view that was already inflated from the same layout. The fields
 * are final, so they keep pointing at the views found when bind ran.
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

public final class LayoutStudyVocabularyListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoaderTextView baiduLoaderView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView ipaTv;

  @NonNull
  public final LinearLayout leftCv;

  @NonNull
  public final LinearLayout phLl;

  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final TextView starTv;

  @NonNull
  public final LinearLayout translateLl;

  @NonNull
  public final TextView wordTv;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private LayoutStudyVocabularyListItemBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutStudyVocabularyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout size attributes are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudyVocabularyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params shape the root, but attaching is left to the
    // inflater as false so this call returns the item root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_study_vocabulary_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the null-parent overload always passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudyVocabularyListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each step stores the id before searching, so a break leaves id on the first view not found.
    // The order of the checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.baidu_loader_view;
      // The search covers rootView's descendants, and the result is typed to the local variable
      // receiving it.
      LoaderTextView baiduLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (baiduLoaderView == null) {
        break missingId;
      }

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

      // Reached only when all nine lookups succeed. The cast requires the inflated root to be a
      // RelativeLayout.
      return new LayoutStudyVocabularyListItemBinding((RelativeLayout) rootView, baiduLoaderView,
          cardView, ipaTv, leftCv, phLl, speakImg, starTv, translateLl, wordTv);
    }
    // Turns the int id into its full package, type and entry name, so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
