/*
 * Inflates or wraps the chat_translate_right_item layout, holding references to the same eleven
 * child view IDs and types as the left-hand item, rooted at a ConstraintLayout. inflate builds the
 * view tree and hands it to bind. bind searches for each required ID in turn and throws on the
 * first gap. It builds the instance only when none are missing, so callers can use any field
 * without a null check.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomActionCopyTextView;

public final class ChatTranslateRightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView contentCv;

  /**
   * A bare View type means the lookup accepts whatever widget the layout puts under this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout noticeLl;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final ConstraintLayout successCl;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ImageView translateSpeakIv;

  /**
   * Requires the layout view with this ID to be a CustomActionCopyTextView; a plain TextView there
   * would fail the cast in bind.
   */
  @NonNull
  public final CustomActionCopyTextView translateTv;

  @NonNull
  public static ChatTranslateRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTranslateRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_translate_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way in. Several parameters share a type, such as the three
   * TextViews and the two LinearLayouts, so the compiler cannot catch a reordered argument list.
   */
  private ChatTranslateRightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contentCv, @NonNull View line, @NonNull LinearLayout ll,
      @NonNull LinearLayout noticeLl, @NonNull TextView noticeTv, @NonNull TextView originalTv,
      @NonNull RelativeLayout replyLayout, @NonNull ConstraintLayout successCl,
      @NonNull TextView timestamp, @NonNull ImageView translateSpeakIv,
      @NonNull CustomActionCopyTextView translateTv) {
    this.rootView = rootView;
    this.contentCv = contentCv;
    this.line = line;
    this.ll = ll;
    this.noticeLl = noticeLl;
    this.noticeTv = noticeTv;
    this.originalTv = originalTv;
    this.replyLayout = replyLayout;
    this.successCl = successCl;
    this.timestamp = timestamp;
    this.translateSpeakIv = translateSpeakIv;
    this.translateTv = translateTv;
  }

  @NonNull
  public static ChatTranslateRightItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookup order decides which missing view is named. For example, if reply_layout and timestamp
    // are both absent, the exception names reply_layout because it is checked first.
    missingId: {
      id = R.id.content_cv;
      // The type on the left fixes the cast applied to the lookup result; a class mismatch throws
      // ClassCastException rather than breaking out.
      CardView contentCv = ViewBindings.findChildViewById(rootView, id);
      if (contentCv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.notice_ll;
      LinearLayout noticeLl = ViewBindings.findChildViewById(rootView, id);
      if (noticeLl == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.original_tv;
      TextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.success_cl;
      ConstraintLayout successCl = ViewBindings.findChildViewById(rootView, id);
      if (successCl == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.translate_speak_iv;
      ImageView translateSpeakIv = ViewBindings.findChildViewById(rootView, id);
      if (translateSpeakIv == null) {
        break missingId;
      }

      id = R.id.translate_tv;
      CustomActionCopyTextView translateTv = ViewBindings.findChildViewById(rootView, id);
      if (translateTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups pass; the root must be a ConstraintLayout or the
      // cast throws.
      return new ChatTranslateRightItemBinding((ConstraintLayout) rootView, contentCv, line, ll,
          noticeLl, noticeTv, originalTv, replyLayout, successCl, timestamp, translateSpeakIv,
          translateTv);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
