/*
 * Gives typed access to the nine required child views of the fragment_dialog_meun_master_result
 * layout plus its RelativeLayout root. Inflation goes through inflate, which hands the new root to
 * bind. bind finds each child by ID and throws at the first one absent; otherwise it passes all
 * nine to the private constructor. The line field is held as a plain View, while the others keep
 * their layout types, such as ScrollView, CardView and ImageView.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogMeunMasterResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ScrollView contentSv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView descTv2;

  @NonNull
  public final TextView descTv3;

  /**
   * Typed only as View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView speakIv;

  /**
   * Held as an ImageView. If the view with ID tv_back is of another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final CardView userInfoCv;

  @NonNull
  public static FragmentDialogMeunMasterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the call returns the layout root itself. With attachToParent
   * true the root is then added to parent, which must be non-null in that case.
   */
  @NonNull
  public static FragmentDialogMeunMasterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_dialog_meun_master_result, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentDialogMeunMasterResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull ScrollView contentSv, @NonNull TextView descTv,
      @NonNull TextView descTv2, @NonNull TextView descTv3, @NonNull View line,
      @NonNull ImageView speakIv, @NonNull ImageView tvBack, @NonNull CardView userInfoCv) {
    this.rootView = rootView;
    this.content = content;
    this.contentSv = contentSv;
    this.descTv = descTv;
    this.descTv2 = descTv2;
    this.descTv3 = descTv3;
    this.line = line;
    this.speakIv = speakIv;
    this.tvBack = tvBack;
    this.userInfoCv = userInfoCv;
  }

  /**
   * Nine lookups run in field order, and each failure breaks out of the labelled block with id
   * still naming that view; the code after the block turns it into the message. Success returns
   * from inside the block. The root must be a RelativeLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentDialogMeunMasterResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_sv;
      ScrollView contentSv = ViewBindings.findChildViewById(rootView, id);
      if (contentSv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.desc_tv2;
      TextView descTv2 = ViewBindings.findChildViewById(rootView, id);
      if (descTv2 == null) {
        break missingId;
      }

      id = R.id.desc_tv3;
      TextView descTv3 = ViewBindings.findChildViewById(rootView, id);
      if (descTv3 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.speak_iv;
      ImageView speakIv = ViewBindings.findChildViewById(rootView, id);
      if (speakIv == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.user_info_cv;
      CardView userInfoCv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCv == null) {
        break missingId;
      }

      return new FragmentDialogMeunMasterResultBinding((RelativeLayout) rootView, content, contentSv,
          descTv, descTv2, descTv3, line, speakIv, tvBack, userInfoCv);
    }
    // The result takes the form package:type/entry, for example com.pririvan.micah:id/speak_iv when
    // speakIv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
