/*
 * Binds the peers-info layout, which has a FrameLayout root, to three typed child views. inflate
 * builds the tree from R.layout.fragment_peers_info and hands the root to bind. bind looks up
 * connection_list, discoveryDescription and noPermission in that order and throws on the first one
 * that is absent. Only a complete set of non-null views reaches the private constructor.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentPeersInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView connectionList;

    @NonNull
    public final TextView discoveryDescription;

    @NonNull
    public final TextView noPermission;

    /**
     * Private, so bind is the only path that creates instances.
     */
    private FragmentPeersInfoBinding(@NonNull FrameLayout rootView,
            @NonNull ListView connectionList, @NonNull TextView discoveryDescription,
            @NonNull TextView noPermission) {
        this.rootView = rootView;
        this.connectionList = connectionList;
        this.discoveryDescription = discoveryDescription;
        this.noPermission = noPermission;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPeersInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPeersInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. Attaching happens in the branch below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_peers_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPeersInfoBinding bind(@NonNull View rootView) {
        // The first missing required child view ends the lookup and is reported by its ID.
        int id;
        // id is updated before each lookup, so after a break it names the missing view. If
        // connection_list is found but discoveryDescription is not, the message names
        // discoveryDescription.
        missingId: {
            id = R.id.connection_list;
            ListView connectionList = ViewBindings.findChildViewById(rootView, id);
            if (connectionList == null) {
                break missingId;
            }

            id = R.id.discoveryDescription;
            TextView discoveryDescription = ViewBindings.findChildViewById(rootView, id);
            if (discoveryDescription == null) {
                break missingId;
            }

            id = R.id.noPermission;
            TextView noPermission = ViewBindings.findChildViewById(rootView, id);
            if (noPermission == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout. Any other root type throws
            // ClassCastException here, after all three lookups have succeeded.
            return new FragmentPeersInfoBinding((FrameLayout) rootView, connectionList,
                    discoveryDescription, noPermission);
        }
        // The numeric ID becomes a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
