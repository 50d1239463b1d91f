/*
 * Wraps one inflated item_image_called_ipa view, a RelativeLayout root holding three text views,
 * an image view and a linear layout, so callers reach them as fields instead of repeated lookups.
 * Both inflate overloads pass the new tree to bind, which finds each child by ID and only then
 * calls the private constructor. bind also serves when the view already exists. Construction is
 * all-or-nothing: an instance exists only after all five lookups succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * A view Binding class for the item_image_called_ipa.xml layout file
 */
public final class ItemImageCalledIpaBinding implements ViewBinding {
    /**
     * Exposed through getRoot and typed as RelativeLayout because bind casts the root to that
     * class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView englishContentTv;

    @NonNull
    public final TextView englishTitle;

    @NonNull
    public final TextView ipaTv;

    @NonNull
    public final ImageView speakImg;

    @NonNull
    public final LinearLayout titleLl;

    private ItemImageCalledIpaBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView englishContentTv, @NonNull TextView englishTitle,
            @NonNull TextView ipaTv, @NonNull ImageView speakImg,
            @NonNull LinearLayout titleLl) {
        this.rootView = rootView;
        this.englishContentTv = englishContentTv;
        this.englishTitle = englishTitle;
        this.ipaTv = ipaTv;
        this.speakImg = speakImg;
        this.titleLl = titleLl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageCalledIpaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageCalledIpaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns this layout's own root rather than the
        // parent. Attaching is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_image_called_ipa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageCalledIpaBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so when a search returns null and
        // breaks out of this block, id still names the first missing view. Later lookups are then
        // skipped.
        missingId: {
            id = R.id.english_content_tv;
            TextView englishContentTv = ViewBindings.findChildViewById(rootView, id);
            if (englishContentTv == null) {
                break missingId;
            }

            id = R.id.english_title;
            TextView englishTitle = ViewBindings.findChildViewById(rootView, id);
            if (englishTitle == null) {
                break missingId;
            }

            id = R.id.ipa_tv;
            TextView ipaTv = ViewBindings.findChildViewById(rootView, id);
            if (ipaTv == null) {
                break missingId;
            }

            id = R.id.speak_img;
            ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
            if (speakImg == null) {
                break missingId;
            }

            id = R.id.title_ll;
            LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
            if (titleLl == null) {
                break missingId;
            }

            // If the layout's root is not a RelativeLayout, this cast throws ClassCastException
            // even after every child was found.
            return new ItemImageCalledIpaBinding((RelativeLayout) rootView, englishContentTv,
                    englishTitle, ipaTv, speakImg, titleLl);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
