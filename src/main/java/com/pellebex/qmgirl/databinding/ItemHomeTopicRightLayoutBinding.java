/*
 * Binds the item_home_topic_right_layout tree to the same shape as the left item: a RelativeLayout
 * root, an icon ImageView and a nested HomeTopicTextLayoutBinding over the layoutContent view. In
 * code the two differ only in the layout resource they inflate, since both look up R.id.icon and
 * R.id.layoutContent. Control runs from inflate into bind, which builds the nested text binding
 * before constructing the item.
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

public final class ItemHomeTopicRightLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Its getRoot is the layoutContent view found in bind, so it belongs to this item's tree.
     */
    @NonNull
    public final HomeTopicTextLayoutBinding layoutContent;

    private ItemHomeTopicRightLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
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
    public static ItemHomeTopicRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTopicRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached by hand when asked, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_home_topic_right_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTopicRightLayoutBinding bind(@NonNull View rootView) {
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

            id = R.id.layoutContent;
            missingId = "layoutContent";
            View layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }
            // No handler surrounds this call, so a NullPointerException or ClassCastException from
            // the nested bind propagates unchanged out of this method.
            HomeTopicTextLayoutBinding binding_layoutContent = HomeTopicTextLayoutBinding.bind(layoutContent);

            return new ItemHomeTopicRightLayoutBinding((RelativeLayout) rootView, icon, binding_layoutContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
