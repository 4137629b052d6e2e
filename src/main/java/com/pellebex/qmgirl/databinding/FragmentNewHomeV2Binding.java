/*
 * Binds the fragment_new_home_v2 layout. inflate builds the view tree, bind finds each required
 * child by ID, and the private constructor stores the children in final fields alongside the
 * CoordinatorLayout root. The child found under layoutHead is not kept as a view; it is wrapped in
 * its own LayoutHomeItemBinding, so callers reach that part through a nested binding. The first
 * child that is not found ends binding with a NullPointerException naming its field.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.qmgirl.R;

public final class FragmentNewHomeV2Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to CoordinatorLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clHead;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivImage2;

    @NonNull
    public final ImageView ivSign;

    /**
     * Holds the binding that LayoutHomeItemBinding.bind built from the view found under
     * R.id.layoutHead, not that view itself.
     */
    @NonNull
    public final LayoutHomeItemBinding layoutHead;

    /**
     * Typed as the RefreshRecyclerView widget rather than the plain RecyclerView. The lookup in
     * bind casts to this type, so the layout must declare it.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvPersonCenter;

    @NonNull
    public final TextView tvVip;

    private FragmentNewHomeV2Binding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clHead,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivImage, @NonNull ImageView ivImage2, @NonNull ImageView ivSign,
            @NonNull LayoutHomeItemBinding layoutHead, @NonNull RefreshRecyclerView recyclerView,
            @NonNull Toolbar toolbar, @NonNull TextView tvNickName,
            @NonNull TextView tvPersonCenter, @NonNull TextView tvVip) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clHead = clHead;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.ivAvatar = ivAvatar;
        this.ivImage = ivImage;
        this.ivImage2 = ivImage2;
        this.ivSign = ivSign;
        this.layoutHead = layoutHead;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvNickName = tvNickName;
        this.tvPersonCenter = tvPersonCenter;
        this.tvVip = tvVip;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewHomeV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build fitting layout params. Attaching happens
        // below, so the inflater returns the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_new_home_v2, parent, false);
        // If attachToParent is true with a null parent, the call fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewHomeV2Binding bind(@NonNull View rootView) {
        // Each lookup records the field name, so a missing view is reported by that name.
        int id;
        String missingId;
        missingId: {
            // The first null wins. If both appBarLayout and toolbar are missing, only appBarLayout
            // is named in the exception.
            id = R.id.appBarLayout;
            missingId = "appBarLayout";
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.clHead;
            missingId = "clHead";
            ConstraintLayout clHead = rootView.findViewById(id);
            if (clHead == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            missingId = "collapsingToolbarLayout";
            CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            missingId = "ivAvatar";
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivImage;
            missingId = "ivImage";
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivImage2;
            missingId = "ivImage2";
            ImageView ivImage2 = rootView.findViewById(id);
            if (ivImage2 == null) {
                break missingId;
            }

            id = R.id.ivSign;
            missingId = "ivSign";
            ImageView ivSign = rootView.findViewById(id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.layoutHead;
            missingId = "layoutHead";
            // Found as a plain View because it is handed to LayoutHomeItemBinding.bind rather than
            // stored.
            View layoutHead = rootView.findViewById(id);
            if (layoutHead == null) {
                break missingId;
            }
            // Called only after the null check, so the nested bind never receives null. Any
            // exception it throws ends this bind before recyclerView is looked up.
            LayoutHomeItemBinding binding_layoutHead = LayoutHomeItemBinding.bind(layoutHead);

            id = R.id.recyclerView;
            missingId = "recyclerView";
            RefreshRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            missingId = "tvNickName";
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvPersonCenter;
            missingId = "tvPersonCenter";
            TextView tvPersonCenter = rootView.findViewById(id);
            if (tvPersonCenter == null) {
                break missingId;
            }

            id = R.id.tvVip;
            missingId = "tvVip";
            TextView tvVip = rootView.findViewById(id);
            if (tvVip == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups pass. The argument for layoutHead is the
            // nested binding, not the View found under that ID.
            return new FragmentNewHomeV2Binding((CoordinatorLayout) rootView, appBarLayout,
                    clHead, collapsingToolbarLayout, ivAvatar, ivImage, ivImage2, ivSign,
                    binding_layoutHead, recyclerView, toolbar, tvNickName, tvPersonCenter, tvVip);
        }
        // Example: with no tvPersonCenter view, the eleven lookups before it succeed, and the
        // message reads "Missing required view with ID: tvPersonCenter".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
