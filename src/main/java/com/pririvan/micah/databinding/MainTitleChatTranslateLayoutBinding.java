/*
 * Binds the views of the main_title_chat_translate_layout resource to typed final fields. The
 * resource has a RelativeLayout root holding two language-name texts, their selector rows, two
 * images, a guideline and a card. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves every id before the constructor runs, so an instance never exists with a view missing.
 * The first absent id aborts with a NullPointerException that names it.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.rtranslator.tools.gui.AnimatedTextView;

public final class MainTitleChatTranslateLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so the layout's top element
   * must be one, or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a Guideline. findChildViewById takes its type from the assignment, so a view with id
   * exchange_img of any other class makes bind throw ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final Guideline exchangeImg;

  @NonNull
  public final AnimatedTextView firstLanguageName;

  @NonNull
  public final LinearLayout firstLanguageSelector;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AnimatedTextView secondLanguageName;

  @NonNull
  public final LinearLayout secondLanguageSelector;

  @NonNull
  public final CardView topLayout;

  private MainTitleChatTranslateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline exchangeImg, @NonNull AnimatedTextView firstLanguageName,
      @NonNull LinearLayout firstLanguageSelector, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull AnimatedTextView secondLanguageName,
      @NonNull LinearLayout secondLanguageSelector, @NonNull CardView topLayout) {
    this.rootView = rootView;
    this.exchangeImg = exchangeImg;
    this.firstLanguageName = firstLanguageName;
    this.firstLanguageSelector = firstLanguageSelector;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.secondLanguageName = secondLanguageName;
    this.secondLanguageSelector = secondLanguageSelector;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static MainTitleChatTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTitleChatTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit parent without
    // adding the view. Attaching is done by hand below, so both paths bind the same root.
    View root = inflater.inflate(R.layout.main_title_chat_translate_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTitleChatTranslateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id before its lookup, so on break id still holds the one that failed. For
    // example, a layout lacking secondLanguageName leaves id as R.id.secondLanguageName after the
    // five earlier lookups pass.
    missingId: {
      id = R.id.exchange_img;
      Guideline exchangeImg = ViewBindings.findChildViewById(rootView, id);
      if (exchangeImg == null) {
        break missingId;
      }

      id = R.id.firstLanguageName;
      AnimatedTextView firstLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (firstLanguageName == null) {
        break missingId;
      }

      id = R.id.firstLanguageSelector;
      LinearLayout firstLanguageSelector = ViewBindings.findChildViewById(rootView, id);
      if (firstLanguageSelector == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.secondLanguageName;
      AnimatedTextView secondLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (secondLanguageName == null) {
        break missingId;
      }

      id = R.id.secondLanguageSelector;
      LinearLayout secondLanguageSelector = ViewBindings.findChildViewById(rootView, id);
      if (secondLanguageSelector == null) {
        break missingId;
      }

      id = R.id.top_layout;
      CardView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new MainTitleChatTranslateLayoutBinding((RelativeLayout) rootView, exchangeImg,
          firstLanguageName, firstLanguageSelector, imageView2, imageView3, secondLanguageName,
          secondLanguageSelector, topLayout);
    }
    // getResourceName gives the full package:type/entry name for the message. The label and this
    // local share a name without clashing, because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
