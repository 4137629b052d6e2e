/*
 * Binds the home_tiezi_layout2 tree, rooted at a LinearLayout, to a material TabLayout and an
 * androidx ViewPager. inflate produces the root and hands it to bind. bind requires both children
 * by id and throws a NullPointerException naming the first one missing. Nothing here connects the
 * tabs to the pager.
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

import com.google.android.material.tabs.TabLayout;
import com.pellebex.qmgirl.R;

public final class HomeTieziLayout2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewpager;

    private HomeTieziLayout2Binding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
                                    @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTieziLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTieziLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated detached and attached by hand, so the returned view is the layout root that
        // bind casts rather than the parent.
        View root = inflater.inflate(R.layout.home_tiezi_layout2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTieziLayout2Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with missingId holding its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.tab_layout;
            missingId = "tabLayout";
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The viewpager id is also looked up by the home_tiezi_layout binding. Each bind
            // searches only its own root's subtree, so the two do not clash as long as each tree
            // has one such view.
            id = R.id.viewpager;
            missingId = "viewpager";
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            return new HomeTieziLayout2Binding((LinearLayout) rootView, tabLayout, viewpager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
