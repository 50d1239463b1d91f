/*
 * Binds a RelativeLayout result row with five children: an AlignTextView, a LoaderTextView, a
 * MathView and two plain text views. The inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind resolves the children in a fixed order and returns a
 * binding only when all of them are present; otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

import io.github.kexanie.library.MathView;

public final class LayoutQuestionCommAnswerResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlignTextView contentTv;

  @NonNull
  public final TextView contentTv2;

  @NonNull
  public final LoaderTextView loaderView;

  @NonNull
  public final MathView mathView;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this constructor, so each argument has already been checked for null.
   */
  private LayoutQuestionCommAnswerResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AlignTextView contentTv, @NonNull TextView contentTv2,
      @NonNull LoaderTextView loaderView, @NonNull MathView mathView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.contentTv2 = contentTv2;
    this.loaderView = loaderView;
    this.mathView = mathView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionCommAnswerResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionCommAnswerResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the view is attached only by the addView below, while the parent,
    // when given, still shapes the layout params.
    View root = inflater.inflate(R.layout.layout_question_comm_answer_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionCommAnswerResultItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // content_tv and content_tv2 are separate IDs with different types, AlignTextView and
      // TextView; each result is cast to the type of its local variable, so a layout that declares
      // an unrelated class for an ID fails with ClassCastException rather than taking the null
      // path.
      id = R.id.content_tv;
      AlignTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.content_tv2;
      TextView contentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv2 == null) {
        break missingId;
      }

      id = R.id.loader_view;
      LoaderTextView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.math_view;
      MathView mathView = ViewBindings.findChildViewById(rootView, id);
      if (mathView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutQuestionCommAnswerResultItemBinding((RelativeLayout) rootView, contentTv,
          contentTv2, loaderView, mathView, titleTv);
    }
    // This is reached only through a break, when id holds the ID of the lookup that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
