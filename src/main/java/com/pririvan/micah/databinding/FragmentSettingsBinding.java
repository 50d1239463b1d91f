/*
 * Binds the settings layout, whose root is a NestedScrollView containing a RecyclerView. inflate
 * builds the tree from R.layout.fragment_settings and passes the root to bind. bind needs only one
 * lookup, preference_recyclerview, because the nestedScrollSettings field is the root itself.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Same object as rootView and as the result of getRoot, so both references reach one view.
     */
    @NonNull
    public final NestedScrollView nestedScrollSettings;

    @NonNull
    public final RecyclerView preferenceRecyclerview;

    private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
            @NonNull NestedScrollView nestedScrollSettings,
            @NonNull RecyclerView preferenceRecyclerview) {
        this.rootView = rootView;
        this.nestedScrollSettings = nestedScrollSettings;
        this.preferenceRecyclerview = preferenceRecyclerview;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. The addView below does the attaching and
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // A missing required child view ends the lookup and is reported by its ID.
        int id;
        missingId: {
            // The root is cast first, so a root that is not a NestedScrollView throws
            // ClassCastException before the RecyclerView is looked up.
            NestedScrollView nestedScrollSettings = (NestedScrollView) rootView;

            // This is the only ID lookup, so any break from the block reports
            // preference_recyclerview.
            id = R.id.preference_recyclerview;
            RecyclerView preferenceRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (preferenceRecyclerview == null) {
                break missingId;
            }

            return new FragmentSettingsBinding((NestedScrollView) rootView, nestedScrollSettings,
                    preferenceRecyclerview);
        }
        // Resolves the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
