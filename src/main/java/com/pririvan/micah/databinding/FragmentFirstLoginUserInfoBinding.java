/*
 * Binds the fragment_first_login_user_info layout, whose ConstraintLayout root contains four
 * TextViews, an EditText, a Button, a CardView and a CircleImageView. The two inflate overloads
 * lead into bind. bind resolves the eight children in a fixed order and throws on the first id it
 * cannot find. The constructor is private, so bind is the only path to an instance, and all eight
 * fields are set before a caller can read them.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CircleImageView;

public final class FragmentFirstLoginUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTv;

  /**
   * Declared with the app's CircleImageView type, so the avatar_iv element must be that class or a
   * subclass; otherwise bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView conventionTv;

  @NonNull
  public final TextView gradeTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final CardView userInfoCv;

  /**
   * Only stores the references it is given; bind does every presence check before calling it.
   */
  private FragmentFirstLoginUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageTv, @NonNull CircleImageView avatarIv, @NonNull TextView conventionTv,
      @NonNull TextView gradeTv, @NonNull EditText nameEt, @NonNull Button saveBtn,
      @NonNull TextView tvBack, @NonNull CardView userInfoCv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.avatarIv = avatarIv;
    this.conventionTv = conventionTv;
    this.gradeTv = gradeTv;
    this.nameEt = nameEt;
    this.saveBtn = saveBtn;
    this.tvBack = tvBack;
    this.userInfoCv = userInfoCv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes have no parent to be
    // resolved against. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_first_login_user_info, parent, false);
    // The inflater does not attach the view; this explicit addView does, and it dereferences
    // parent, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstLoginUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still holds the identifier that
      // failed. For example, a layout missing both grade_tv and save_btn reports grade_tv, because
      // that check runs first.
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.convention_tv;
      TextView conventionTv = ViewBindings.findChildViewById(rootView, id);
      if (conventionTv == null) {
        break missingId;
      }

      id = R.id.grade_tv;
      TextView gradeTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.user_info_cv;
      CardView userInfoCv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentFirstLoginUserInfoBinding((ConstraintLayout) rootView, ageTv, avatarIv,
          conventionTv, gradeTv, nameEt, saveBtn, tvBack, userInfoCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the qualified resource name of the first missing child, for
    // example one ending in id/tv_back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
