/*
 * Binds the ai_dication_system_item layout, a ConstraintLayout root with fourteen required
 * children, including a CustomActionCopyTextView and a SpinKitView. inflate creates the view tree
 * and hands its root to bind. bind looks up each child by resource ID in declaration order and
 * stops at the first one missing, throwing a NullPointerException that names it. A returned
 * binding therefore has every child field set to a found view, and because the fields are final
 * they keep pointing at those views for the binding's lifetime.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomActionCopyTextView;

public final class AiDicationSystemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addNewWordIv;

  @NonNull
  public final CustomActionCopyTextView contentTv;

  @NonNull
  public final ConstraintLayout correctAnswerLl;

  @NonNull
  public final TextView correctAnswerTv;

  @NonNull
  public final TextView correctRateTv;

  @NonNull
  public final TextView correctTv;

  @NonNull
  public final TextView exampleSentenceTv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView rangeTv;

  @NonNull
  public final TextView rateTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView timestamp;

  /**
   * Receives views already checked by bind, in the same order as the fields.
   */
  private AiDicationSystemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addNewWordIv, @NonNull CustomActionCopyTextView contentTv,
      @NonNull ConstraintLayout correctAnswerLl, @NonNull TextView correctAnswerTv,
      @NonNull TextView correctRateTv, @NonNull TextView correctTv,
      @NonNull TextView exampleSentenceTv, @NonNull LinearLayout ll, @NonNull TextView nextTv,
      @NonNull TextView rangeTv, @NonNull TextView rateTv, @NonNull TextView shareTv,
      @NonNull SpinKitView spinKit, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.addNewWordIv = addNewWordIv;
    this.contentTv = contentTv;
    this.correctAnswerLl = correctAnswerLl;
    this.correctAnswerTv = correctAnswerTv;
    this.correctRateTv = correctRateTv;
    this.correctTv = correctTv;
    this.exampleSentenceTv = exampleSentenceTv;
    this.ll = ll;
    this.nextTv = nextTv;
    this.rangeTv = rangeTv;
    this.rateTv = rateTv;
    this.shareTv = shareTv;
    this.spinKit = spinKit;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDicationSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDicationSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; the view is attached below, if at all, so bind always
    // sees the freshly inflated root.
    View root = inflater.inflate(R.layout.ai_dication_system_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDicationSystemItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its ID into id before searching, so a break leaves id pointing at
    // the first missing view and skips all later lookups.
    missingId: {
      // Order matters for errors: with add_new_word_iv and timestamp both absent, the message
      // names add_new_word_iv.
      id = R.id.add_new_word_iv;
      ImageView addNewWordIv = ViewBindings.findChildViewById(rootView, id);
      if (addNewWordIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      // The generic lookup result is cast on assignment, so a view with this ID but of another
      // type throws ClassCastException here rather than breaking out to the missing-ID error.
      CustomActionCopyTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.correct_answer_ll;
      ConstraintLayout correctAnswerLl = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerLl == null) {
        break missingId;
      }

      id = R.id.correct_answer_tv;
      TextView correctAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTv == null) {
        break missingId;
      }

      id = R.id.correct_rate_tv;
      TextView correctRateTv = ViewBindings.findChildViewById(rootView, id);
      if (correctRateTv == null) {
        break missingId;
      }

      id = R.id.correct_tv;
      TextView correctTv = ViewBindings.findChildViewById(rootView, id);
      if (correctTv == null) {
        break missingId;
      }

      id = R.id.example_sentence_tv;
      TextView exampleSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentenceTv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.range_tv;
      TextView rangeTv = ViewBindings.findChildViewById(rootView, id);
      if (rangeTv == null) {
        break missingId;
      }

      id = R.id.rate_tv;
      TextView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      // SpinKitView comes from an external library; it is bound like any other child and is just
      // as required.
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException here,
      // after all lookups have succeeded.
      return new AiDicationSystemItemBinding((ConstraintLayout) rootView, addNewWordIv, contentTv,
          correctAnswerLl, correctAnswerTv, correctRateTv, correctTv, exampleSentenceTv, ll,
          nextTv, rangeTv, rateTv, shareTv, spinKit, timestamp);
    }
    // Converts the numeric ID into its package:type/entry name so the thrown message identifies
    // the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
