/*
 * Binds the fragment_rank layout, a LinearLayout root, to a filter row holding two filter labels
 * and to a RecyclerView. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, then call bind. Bind looks up the four children in declaration order and either
 * returns a binding with all fields set or throws a NullPointerException naming the first child it
 * could not find.
 */
package com.cybetix.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cybetix.bookstore.R;

public final class FragmentRankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvFilter1;

    @NonNull
    public final TextView tvFilter2;

    /**
     * Private so that a binding with null fields cannot be built; bind is the only caller.
     */
    private FragmentRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFilter,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvFilter1,
            @NonNull TextView tvFilter2) {
        this.rootView = rootView;
        this.llFilter = llFilter;
        this.recyclerView = recyclerView;
        this.tvFilter1 = tvFilter1;
        this.tvFilter2 = tvFilter2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still applies parent's layout params. When attachToParent is true,
        // the caller must supply a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in the order llFilter, recyclerView, tvFilter1, tvFilter2, so if tvFilter1
        // and tvFilter2 are both missing, the message names tvFilter1.
        missingId: {
            missingId = "llFilter";
            // Each lookup searches rootView itself and all its descendants; if a view with this id
            // has a different class, assigning it throws ClassCastException.
            LinearLayout llFilter = rootView.findViewById(R.id.llFilter);
            if (llFilter == null) {
                break missingId;
            }

            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "tvFilter1";
            TextView tvFilter1 = rootView.findViewById(R.id.tvFilter1);
            if (tvFilter1 == null) {
                break missingId;
            }

            missingId = "tvFilter2";
            TextView tvFilter2 = rootView.findViewById(R.id.tvFilter2);
            if (tvFilter2 == null) {
                break missingId;
            }

            // The root cast to LinearLayout fails if the layout's top element is another type.
            return new FragmentRankBinding((LinearLayout) rootView, llFilter, recyclerView,
                    tvFilter1, tvFilter2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
