/*
 * Binds the fragment_new_mine layout. Both inflate overloads create the view tree and call bind.
 * bind looks up eleven required children by ID, in a fixed order, and gives them with the
 * ConstraintLayout root to the private constructor. If any lookup returns null, binding stops
 * there and a NullPointerException names the missing field. A returned binding therefore has every
 * field set, and none of them can change.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;

public final class FragmentNewMineBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the passed view to ConstraintLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivNight;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final ImageView ivTop;

    /**
     * This is the AppCompat LinearLayoutCompat, not the framework LinearLayout. The view under
     * llInfo must match it, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat llInfo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAttention;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvFavorite;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private FragmentNewMineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivNight, @NonNull ImageView ivSettings,
            @NonNull ImageView ivSign, @NonNull ImageView ivTop,
            @NonNull LinearLayoutCompat llInfo, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvAttention, @NonNull TextView tvFans,
            @NonNull TextView tvFavorite) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.ivAvatar = ivAvatar;
        this.ivNight = ivNight;
        this.ivSettings = ivSettings;
        this.ivSign = ivSign;
        this.ivTop = ivTop;
        this.llInfo = llInfo;
        this.recyclerView = recyclerView;
        this.tvAttention = tvAttention;
        this.tvFans = tvFans;
        this.tvFavorite = tvFavorite;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. attachToRoot stays false so the inflater returns the
        // layout root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.fragment_new_mine, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewMineBinding bind(@NonNull View rootView) {
        // Each lookup records the field name, so a missing view is reported by that name.
        int id;
        String missingId;
        missingId: {
            // Order matters for reporting: if btnLogin and ivTop are both absent, the exception
            // names only btnLogin.
            id = R.id.btnLogin;
            missingId = "btnLogin";
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            missingId = "ivAvatar";
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivNight;
            missingId = "ivNight";
            ImageView ivNight = rootView.findViewById(id);
            if (ivNight == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            missingId = "ivSettings";
            ImageView ivSettings = rootView.findViewById(id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.ivSign;
            missingId = "ivSign";
            ImageView ivSign = rootView.findViewById(id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.ivTop;
            missingId = "ivTop";
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.llInfo;
            missingId = "llInfo";
            LinearLayoutCompat llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            // This recyclerView is a plain RecyclerView, unlike the RefreshRecyclerView bound
            // under the same ID name in the home layout's binding.
            id = R.id.recyclerView;
            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvAttention;
            missingId = "tvAttention";
            TextView tvAttention = rootView.findViewById(id);
            if (tvAttention == null) {
                break missingId;
            }

            id = R.id.tvFans;
            missingId = "tvFans";
            TextView tvFans = rootView.findViewById(id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tvFavorite;
            missingId = "tvFavorite";
            TextView tvFavorite = rootView.findViewById(id);
            if (tvFavorite == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentNewMineBinding((ConstraintLayout) rootView, btnLogin, ivAvatar,
                    ivNight, ivSettings, ivSign, ivTop, llInfo, recyclerView, tvAttention, tvFans,
                    tvFavorite);
        }
        // Reached only through a break. With no tvFans view, for example, the message is "Missing
        // required view with ID: tvFans".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
