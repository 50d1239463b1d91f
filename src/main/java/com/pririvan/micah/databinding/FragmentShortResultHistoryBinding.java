/*
 * Binds the result-history layout, whose RelativeLayout root contains a SwipeRefreshLayout, a
 * RecyclerView, an ImageView and a TextView. inflate builds the tree from
 * R.layout.fragment_short_result_history and passes the root to bind. bind looks up no_data_iv,
 * no_data_tv, rv and sl in that order and builds the binding only if all four are found. The first
 * ID that is absent is turned into its resource name and reported in a NullPointerException.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentShortResultHistoryBinding implements ViewBinding {
    /**
     * Private root, reached through getRoot. No other field refers to the root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView noDataIv;

    @NonNull
    public final TextView noDataTv;

    /**
     * Found by the ID rv. The generic lookup result is cast on assignment, so a view of another
     * class with that ID throws ClassCastException.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SwipeRefreshLayout sl;

    /**
     * Private, so instances come only from bind, which has checked each of the four views for
     * null.
     */
    private FragmentShortResultHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView noDataIv, @NonNull TextView noDataTv, @NonNull RecyclerView rv,
            @NonNull SwipeRefreshLayout sl) {
        this.rootView = rootView;
        this.noDataIv = noDataIv;
        this.noDataTv = noDataTv;
        this.rv = rv;
        this.sl = sl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShortResultHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShortResultHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params. The branch below does the
        // attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_short_result_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShortResultHistoryBinding bind(@NonNull View rootView) {
        // The first missing required child view ends the lookup and is reported by its ID.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. If
        // no_data_iv and no_data_tv are found but rv is not, the message names rv.
        missingId: {
            id = R.id.no_data_iv;
            ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
            if (noDataIv == null) {
                break missingId;
            }

            id = R.id.no_data_tv;
            TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
            if (noDataTv == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.sl;
            SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
            if (sl == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root. Another root type throws ClassCastException
            // here, after all four lookups have succeeded.
            return new FragmentShortResultHistoryBinding((RelativeLayout) rootView, noDataIv,
                    noDataTv, rv, sl);
        }
        // Resolves the numeric ID into a resource name so the message identifies which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
