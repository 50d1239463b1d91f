/*
 * Wraps one layout_balance_change_item view: a FrameLayout root around a ConstraintLayout and
 * three TextView children. inflate builds the tree and hands it to bind. bind looks up the four
 * children in a fixed order and constructs the binding only if all are present; otherwise it
 * throws, naming the first absent ID.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * A view Binding class for the layout_balance_change_item.xml layout file
 */
public final class LayoutBalanceChangeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView amountTv;

    /**
     * The ConstraintLayout with ID parent inside the root. It is unrelated to the ViewGroup
     * parameter of the same name in inflate, which is the container the root goes into.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    private LayoutBalanceChangeItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView amountTv, @NonNull ConstraintLayout parent,
            @NonNull TextView timeTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.amountTv = amountTv;
        this.parent = parent;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBalanceChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBalanceChangeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true the root is added to parent right after,
        // so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_balance_change_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBalanceChangeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so a break leaves it on the missing view. If
        // amount_tv is found but R.id.parent is not, the block stops after two lookups and the
        // message names parent.
        missingId: {
            id = R.id.amount_tv;
            TextView amountTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.parent;
            ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise this cast throws ClassCastException even
            // though every child was found.
            return new LayoutBalanceChangeItemBinding((FrameLayout) rootView, amountTv, parent,
                    timeTv, titleTv);
        }
        // getResourceName gives the package:type/entry form of the missing ID for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
