/*
 * Binds the activity_rank layout, whose root is a RelativeLayout, to typed fields for its HeadView
 * header, TabLayout and ViewPager2. Both inflate overloads inflate the layout and pass the root to
 * bind. Bind looks up each child by id in a fixed order and throws if one is absent, so every
 * returned binding has all fields set.
 */
package com.cybetix.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cybetix.bookstore.R;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.common.widget.HeadView;

public final class ActivityRankBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HeadView head;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityRankBinding(@NonNull RelativeLayout rootView, @NonNull HeadView head,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.head = head;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, but parent still supplies its layout
        // params; when attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed lookup breaks out of this labeled block with missingId naming that field.
        // Only the first absent view is reported: a layout missing both tabLayout and viewPager
        // reports "tabLayout".
        missingId: {
            missingId = "head";
            HeadView head = rootView.findViewById(R.id.head);
            if (head == null) {
                break missingId;
            }

            missingId = "tabLayout";
            TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "viewPager";
            ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new ActivityRankBinding((RelativeLayout) rootView, head, tabLayout, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
