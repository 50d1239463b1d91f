/*
 * Binds the pairing screen's layout to typed fields, so callers reach its views without their own
 * ID lookups. Either inflate overload builds the view tree from R.layout.fragment_pairing and
 * passes the root to bind. bind looks up ten child IDs in a fixed order and builds the binding
 * only when all ten are present. The container field is the root itself, cast to ConstraintLayout,
 * and is not a separate child. Every field is final and non-null, so a binding holds one complete
 * set of views for its whole life.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.rtranslator.tools.gui.ButtonSearch;

public final class FragmentPairingBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and reachable through getRoot, and container holds
     * the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView4;

    /**
     * Same object as rootView. bind fills it by casting the root, not by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView discoveryDescription;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView noBluetoothLe;

    @NonNull
    public final TextView noDevices;

    @NonNull
    public final TextView noPermission;

    @NonNull
    public final ProgressBar progressBar2;

    /**
     * Declared as the app's ButtonSearch. The generic lookup result is cast on assignment, so a
     * view of another class under searchButton throws ClassCastException.
     */
    @NonNull
    public final ButtonSearch searchButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbarPairing;

    /**
     * Private, so bind is the only way to create instances. It passes only views it has already
     * checked for null.
     */
    private FragmentPairingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView4,
            @NonNull ConstraintLayout container, @NonNull TextView discoveryDescription,
            @NonNull ListView listView, @NonNull TextView noBluetoothLe, @NonNull TextView noDevices,
            @NonNull TextView noPermission, @NonNull ProgressBar progressBar2,
            @NonNull ButtonSearch searchButton, @NonNull TextView title,
            @NonNull Toolbar toolbarPairing) {
        this.rootView = rootView;
        this.cardView4 = cardView4;
        this.container = container;
        this.discoveryDescription = discoveryDescription;
        this.listView = listView;
        this.noBluetoothLe = noBluetoothLe;
        this.noDevices = noDevices;
        this.noPermission = noPermission;
        this.progressBar2 = progressBar2;
        this.searchButton = searchButton;
        this.title = title;
        this.toolbarPairing = toolbarPairing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only lets the inflater resolve the root's layout params. Attaching
        // is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_pairing, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must be non-null in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after any attach, so a missing child still throws even though the view
        // was already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentPairingBinding bind(@NonNull View rootView) {
        // The first missing required child view ends the lookup and is reported by its ID.
        int id;
        // Each step stores the ID before its lookup, so after a break id names the view that was
        // not found. For example, if cardView4 and discoveryDescription are found but list_view is
        // not, id is R.id.list_view when control leaves the block.
        missingId: {
            id = R.id.cardView4;
            CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
            if (cardView4 == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root. Any other root type throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.discoveryDescription;
            TextView discoveryDescription = ViewBindings.findChildViewById(rootView, id);
            if (discoveryDescription == null) {
                break missingId;
            }

            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.noBluetoothLe;
            TextView noBluetoothLe = ViewBindings.findChildViewById(rootView, id);
            if (noBluetoothLe == null) {
                break missingId;
            }

            id = R.id.noDevices;
            TextView noDevices = ViewBindings.findChildViewById(rootView, id);
            if (noDevices == null) {
                break missingId;
            }

            id = R.id.noPermission;
            TextView noPermission = ViewBindings.findChildViewById(rootView, id);
            if (noPermission == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.searchButton;
            ButtonSearch searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbarPairing;
            Toolbar toolbarPairing = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPairing == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new FragmentPairingBinding((ConstraintLayout) rootView, cardView4, container,
                    discoveryDescription, listView, noBluetoothLe, noDevices, noPermission,
                    progressBar2, searchButton, title, toolbarPairing);
        }
        // Converts the numeric ID into its full resource name, in package:type/entry form, so the
        // message can name the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
