/*
 * Binds the item_home_topic_left_layout tree, rooted at a RelativeLayout, to an icon ImageView and
 * a nested HomeTopicTextLayoutBinding. bind checks the icon, then the layoutContent view, then
 * hands that view to HomeTopicTextLayoutBinding.bind. The item is built only when the whole nested
 * text section is present too, and a failure at either level throws NullPointerException with the
 * missing field's name.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;

public final class ItemHomeTopicLeftLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Nested binding rooted at the layoutContent view; its name and sub fields are this item's
     * text views.
     */
    @NonNull
    public final HomeTopicTextLayoutBinding layoutContent;

    private ItemHomeTopicLeftLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
                                           @NonNull HomeTopicTextLayoutBinding layoutContent) {
        this.rootView = rootView;
        this.icon = icon;
        this.layoutContent = layoutContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTopicLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTopicLeftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_topic_left_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTopicLeftLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with missingId holding its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.icon;
            missingId = "icon";
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // Example: if layoutContent exists but lacks its sub TextView, this check passes and
            // the nested bind throws with "sub".
            id = R.id.layoutContent;
            missingId = "layoutContent";
            View layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }
            // The nested bind also casts layoutContent to LinearLayout, so the included section's
            // root must be that type.
            HomeTopicTextLayoutBinding binding_layoutContent = HomeTopicTextLayoutBinding.bind(layoutContent);

            return new ItemHomeTopicLeftLayoutBinding((RelativeLayout) rootView, icon, binding_layoutContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
