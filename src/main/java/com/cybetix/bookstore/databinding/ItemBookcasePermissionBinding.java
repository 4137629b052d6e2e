/*
 * Binds the item_bookcase_permission layout, a LinearLayout root, to an image, a lock icon, a
 * content container and a name label. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, and hand it to bind. Bind looks up the four children by id and
 * returns a fully populated binding or throws a NullPointerException naming the first absent one.
 */
package com.cybetix.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.bookstore.R;

public final class ItemBookcasePermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvName;

    /**
     * Private; only bind calls this, after every lookup has returned a view.
     */
    private ItemBookcasePermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
            @NonNull ImageView ivLock, @NonNull RelativeLayout rlContent, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivLock = ivLock;
        this.rlContent = rlContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookcasePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookcasePermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes parent's layout params but is attached only through the explicit addView
        // below. Passing true with a null parent throws.
        View root = inflater.inflate(R.layout.item_bookcase_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookcasePermissionBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in the order ivImage, ivLock, rlContent, tvName. If both iv_lock and tv_name
        // are absent, only "ivLock" is reported.
        missingId: {
            missingId = "ivImage";
            // Ids are snake case (iv_image) while the names used in errors are the camel-case
            // field names (ivImage).
            ImageView ivImage = rootView.findViewById(R.id.iv_image);
            if (ivImage == null) {
                break missingId;
            }

            missingId = "ivLock";
            ImageView ivLock = rootView.findViewById(R.id.iv_lock);
            if (ivLock == null) {
                break missingId;
            }

            missingId = "rlContent";
            RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
            if (rlContent == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemBookcasePermissionBinding((LinearLayout) rootView, ivImage, ivLock,
                    rlContent, tvName);
        }
        // Reached only through a break, so missingId always holds the name of the failed lookup
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
