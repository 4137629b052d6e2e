/*
 * Binds the fragment_dynamic layout, a ConstraintLayout root, to its one RefreshRecyclerView
 * child. Both inflate overloads end in bind, which either returns a complete binding or throws a
 * NullPointerException naming the missing view.
 */
package com.cybetix.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybetix.bookstore.R;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;

public final class FragmentDynamicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RefreshRecyclerView recyclerView;

    private FragmentDynamicBinding(@NonNull ConstraintLayout rootView,
        @NonNull RefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach is left to the caller's flag; a true flag with a null parent throws from
        // addView.
        View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDynamicBinding bind(@NonNull View rootView) {
        String missingId;
        // With only one lookup, the success path returns first and missingId is assigned only once
        // that lookup has failed.
        missingId: {
            RefreshRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                // The cast requires the layout root to be a ConstraintLayout.
                return new FragmentDynamicBinding((ConstraintLayout) rootView, recyclerView);
            }
            missingId = "recyclerView";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
