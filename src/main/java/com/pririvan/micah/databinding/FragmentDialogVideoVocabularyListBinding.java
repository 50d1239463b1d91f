/*
 * Binds the fragment_dialog_video_vocabulary_list layout, whose root is a ConstraintLayout, to
 * typed final fields. The inflate overloads create the root and delegate to bind. bind looks up
 * count_tv, knowledge_tv and rv in that order. It returns an instance only when all three exist,
 * and otherwise throws, naming the first missing id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogVideoVocabularyListBinding implements ViewBinding {
  /**
   * Private; getRoot returns this ConstraintLayout as received by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView knowledgeTv;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so callers must go through bind, which rejects layouts that lack any of the three
   * views.
   */
  private FragmentDialogVideoVocabularyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countTv, @NonNull TextView knowledgeTv, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.knowledgeTv = knowledgeTv;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVideoVocabularyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVideoVocabularyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below runs only when attachToParent is true and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_video_vocabulary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVideoVocabularyListBinding bind(@NonNull View rootView) {
    // Any missing view jumps past the return to the error below.
    int id;
    // A break keeps id at the failed lookup. For example, if count_tv is found and knowledge_tv is
    // not, the error names knowledge_tv and rv is skipped.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.knowledge_tv;
      TextView knowledgeTv = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root, unlike the RelativeLayout roots in the other
      // bindings.
      return new FragmentDialogVideoVocabularyListBinding((ConstraintLayout) rootView, countTv,
          knowledgeTv, rv);
    }
    // getResourceName renders the failed id as a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
