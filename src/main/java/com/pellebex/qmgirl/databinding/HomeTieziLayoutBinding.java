/*
 * Binds the home_tiezi_layout tree, rooted at a LinearLayout, to an included navigation section
 * and a ViewPager. bind finds the section's root by id, wraps it into a nested binding through
 * LayoutNavigationBinding.bind, then finds the pager. Only when both succeed is the instance
 * built; otherwise a NullPointerException names the missing field.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cybetix.qmlikecommon.databinding.LayoutNavigationBinding;
import com.pellebex.qmgirl.R;

public final class HomeTieziLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a nested binding object rather than a View, so callers reach the included views
     * through this field's own members.
     */
    @NonNull
    public final LayoutNavigationBinding layoutNavigation;

    @NonNull
    public final ViewPager viewpager;

    private HomeTieziLayoutBinding(@NonNull LinearLayout rootView,
                                   @NonNull LayoutNavigationBinding layoutNavigation, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.layoutNavigation = layoutNavigation;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTieziLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTieziLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_tiezi_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTieziLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with missingId holding its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.layoutNavigation;
            missingId = "layoutNavigation";
            // Looked up as a plain View because only its presence is checked here; typing its
            // children is left to the nested bind call.
            View layoutNavigation = rootView.findViewById(id);
            if (layoutNavigation == null) {
                break missingId;
            }
            // Runs before the viewpager check, so anything thrown by the nested bind surfaces
            // ahead of a missing viewpager.
            LayoutNavigationBinding binding_layoutNavigation = LayoutNavigationBinding.bind(layoutNavigation);

            id = R.id.viewpager;
            missingId = "viewpager";
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            return new HomeTieziLayoutBinding((LinearLayout) rootView, binding_layoutNavigation, viewpager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
