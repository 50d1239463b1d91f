/*
 * Wraps the layout_add_image_text_range view, which exposes only its RelativeLayout root. No child
 * is looked up, so bind cannot fail on a missing ID. Both inflate overloads end in bind, which
 * checks the root for null and casts it.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pririvan.micah.R;

/**
 * A view Binding class for the layout_add_image_text_range.xml layout file
 */
public final class LayoutAddImageTextRangeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutAddImageTextRangeBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddImageTextRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddImageTextRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view. When attachToParent is true the root is added
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_add_image_text_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddImageTextRangeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than RelativeLayout fails here with ClassCastException.
        return new LayoutAddImageTextRangeBinding((RelativeLayout) rootView);
    }
}
