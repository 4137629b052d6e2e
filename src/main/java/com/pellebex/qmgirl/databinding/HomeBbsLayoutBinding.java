/*
 * Wraps one inflated home_bbs_layout tree, whose root must be a LinearLayout, and exposes its
 * RecyclerView, two plain View lines and two TextViews as final fields. Both inflate overloads end
 * in bind. bind looks up each child by resource id and builds the instance only when all five are
 * found; otherwise it throws a NullPointerException naming the first missing field.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;

public final class HomeBbsLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the passed view to LinearLayout, so a root of another
     * type fails with ClassCastException before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView bbsRecycle;

    @NonNull
    public final View dashLine;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvThreadText;

    @NonNull
    public final TextView tvWebText;

    private HomeBbsLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bbsRecycle,
                                 @NonNull View dashLine, @NonNull View divider, @NonNull TextView tvThreadText,
                                 @NonNull TextView tvWebText) {
        this.rootView = rootView;
        this.bbsRecycle = bbsRecycle;
        this.dashLine = dashLine;
        this.divider = divider;
        this.tvThreadText = tvThreadText;
        this.tvWebText = tvWebText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container until a caller
     * adds it somewhere.
     */
    @NonNull
    public static HomeBbsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBbsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with attachToRoot false so the inflater returns the layout's own root, not the
        // parent. Attaching is then done by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.home_bbs_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBbsLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with missingId holding its field name.
        int id;
        String missingId;
        missingId: {
            // Lookups run in field order. If both dash_line and divider were absent, the message
            // would name only "dashLine".
            id = R.id.bbs_recycle;
            missingId = "bbsRecycle";
            RecyclerView bbsRecycle = rootView.findViewById(id);
            if (bbsRecycle == null) {
                break missingId;
            }

            id = R.id.dash_line;
            missingId = "dashLine";
            View dashLine = rootView.findViewById(id);
            if (dashLine == null) {
                break missingId;
            }

            id = R.id.divider;
            missingId = "divider";
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_thread_text;
            missingId = "tvThreadText";
            TextView tvThreadText = rootView.findViewById(id);
            if (tvThreadText == null) {
                break missingId;
            }

            id = R.id.tv_web_text;
            missingId = "tvWebText";
            TextView tvWebText = rootView.findViewById(id);
            if (tvWebText == null) {
                break missingId;
            }

            return new HomeBbsLayoutBinding((LinearLayout) rootView, bbsRecycle, dashLine, divider, tvThreadText,
                    tvWebText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
