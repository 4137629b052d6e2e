/*
 * Gives direct references to the views of the fragment_mine layout, so callers can reach them
 * without searching the view tree again. Both inflate overloads build the tree from
 * R.layout.fragment_mine and pass its root to bind. bind looks up each required child by resource
 * ID and stops at the first one it cannot find. If every lookup succeeds, bind passes all the
 * views to the private constructor. The result never changes: every field is final and assigned
 * once, and getRoot returns the root that bind cast to NestedScrollView.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;
import com.pellebex.qmreader.widget.MarqueeTextView;

public final class FragmentMineBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the view it receives to
     * NestedScrollView, so the layout's top element must be of that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The public fields below are final and set once by the constructor. Only bind calls the
     * constructor, after a null check on each lookup, so no field of a returned binding is null.
     */
    @NonNull
    public final MarqueeTextView btnAnnouncement;

    @NonNull
    public final Button clickToLogin;

    @NonNull
    public final ImageView face;

    @NonNull
    public final ImageView ivAnnouncement;

    @NonNull
    public final ImageView ivClockIn;

    @NonNull
    public final ImageView ivDownloadCollection;

    @NonNull
    public final ImageView ivExchange;

    @NonNull
    public final ImageView ivMineBackground;

    @NonNull
    public final ImageView ivNight;

    @NonNull
    public final ImageView ivShareGetMoney;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout llAll;

    /**
     * This is the one container typed as the AppCompat LinearLayoutCompat rather than the
     * framework LinearLayout. The view declared under ll_favorite_fans_attention must be of that
     * type.
     */
    @NonNull
    public final LinearLayoutCompat llFavoriteFansAttention;

    @NonNull
    public final LinearLayout llFun;

    @NonNull
    public final LinearLayout llMine;

    @NonNull
    public final LinearLayout llRecommend;

    /**
     * Four RecyclerViews are held, each resolved from its own resource ID, so they are four
     * distinct views in the layout.
     */
    @NonNull
    public final RecyclerView pageListLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewFun;

    @NonNull
    public final RecyclerView recyclerViewMine;

    @NonNull
    public final RelativeLayout rlFace;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final ImageView setting;

    @NonNull
    public final TextView tvAttention;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvFavorite;

    @NonNull
    public final TextView tvOpenVip;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvVipHint;

    @NonNull
    public final ImageView tvVipLevel;

    /**
     * Private, so a binding can only come from bind. Arguments are stored in the order bind looks
     * them up, and none is checked again here.
     */
    private FragmentMineBinding(@NonNull NestedScrollView rootView,
            @NonNull MarqueeTextView btnAnnouncement, @NonNull Button clickToLogin,
            @NonNull ImageView face, @NonNull ImageView ivAnnouncement,
            @NonNull ImageView ivClockIn, @NonNull ImageView ivDownloadCollection,
            @NonNull ImageView ivExchange, @NonNull ImageView ivMineBackground,
            @NonNull ImageView ivNight, @NonNull ImageView ivShareGetMoney,
            @NonNull ImageView ivSign, @NonNull ImageView ivVip, @NonNull LinearLayout llAll,
            @NonNull LinearLayoutCompat llFavoriteFansAttention, @NonNull LinearLayout llFun,
            @NonNull LinearLayout llMine, @NonNull LinearLayout llRecommend,
            @NonNull RecyclerView pageListLayout, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerViewFun, @NonNull RecyclerView recyclerViewMine,
            @NonNull RelativeLayout rlFace, @NonNull RelativeLayout rlHead,
            @NonNull ImageView setting, @NonNull TextView tvAttention, @NonNull TextView tvFans,
            @NonNull TextView tvFavorite, @NonNull TextView tvOpenVip, @NonNull TextView tvSearch,
            @NonNull TextView tvTip, @NonNull TextView tvUserName, @NonNull TextView tvVipHint,
            @NonNull ImageView tvVipLevel) {
        this.rootView = rootView;
        this.btnAnnouncement = btnAnnouncement;
        this.clickToLogin = clickToLogin;
        this.face = face;
        this.ivAnnouncement = ivAnnouncement;
        this.ivClockIn = ivClockIn;
        this.ivDownloadCollection = ivDownloadCollection;
        this.ivExchange = ivExchange;
        this.ivMineBackground = ivMineBackground;
        this.ivNight = ivNight;
        this.ivShareGetMoney = ivShareGetMoney;
        this.ivSign = ivSign;
        this.ivVip = ivVip;
        this.llAll = llAll;
        this.llFavoriteFansAttention = llFavoriteFansAttention;
        this.llFun = llFun;
        this.llMine = llMine;
        this.llRecommend = llRecommend;
        this.pageListLayout = pageListLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewFun = recyclerViewFun;
        this.recyclerViewMine = recyclerViewMine;
        this.rlFace = rlFace;
        this.rlHead = rlHead;
        this.setting = setting;
        this.tvAttention = tvAttention;
        this.tvFans = tvFans;
        this.tvFavorite = tvFavorite;
        this.tvOpenVip = tvOpenVip;
        this.tvSearch = tvSearch;
        this.tvTip = tvTip;
        this.tvUserName = tvUserName;
        this.tvVipHint = tvVipHint;
        this.tvVipLevel = tvVipLevel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the exact view bind was given, already typed as NestedScrollView by the cast in
        // bind.
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // root. The caller must add the returned root to a container itself if it is to be shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can make layout params that fit that
        // container. attachToRoot is always false, so the inflater returns the layout's own root
        // rather than the parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Each lookup records the field name, so a missing view is reported by that name.
        int id;
        // At the moment a break fires, this holds the field name of the lookup in progress. Every
        // lookup assigns it before its null check, which is also why it counts as definitely
        // assigned at the throw.
        String missingId;
        // This labeled block works as a forward jump. Finishing normally returns from inside it,
        // so the code after the block runs only when a break fires.
        missingId: {
            // Lookups run in a fixed order and the first null ends the search. For example, if
            // both btn_announcement and face are absent, only btnAnnouncement is reported.
            id = R.id.btn_announcement;
            missingId = "btnAnnouncement";
            // findViewById searches rootView and its descendants. The generic result is cast at
            // this assignment, so a view of another type under this ID throws ClassCastException
            // before the null check is reached.
            MarqueeTextView btnAnnouncement = rootView.findViewById(id);
            if (btnAnnouncement == null) {
                break missingId;
            }

            id = R.id.click_to_login;
            missingId = "clickToLogin";
            Button clickToLogin = rootView.findViewById(id);
            if (clickToLogin == null) {
                break missingId;
            }

            id = R.id.face;
            missingId = "face";
            ImageView face = rootView.findViewById(id);
            if (face == null) {
                break missingId;
            }

            id = R.id.iv_announcement;
            missingId = "ivAnnouncement";
            ImageView ivAnnouncement = rootView.findViewById(id);
            if (ivAnnouncement == null) {
                break missingId;
            }

            // Example: if the layout has no iv_clock_in, the four lookups before this one succeed
            // and this one returns null. bind then throws NullPointerException with the message
            // "Missing required view with ID: ivClockIn".
            id = R.id.iv_clock_in;
            missingId = "ivClockIn";
            ImageView ivClockIn = rootView.findViewById(id);
            if (ivClockIn == null) {
                break missingId;
            }

            id = R.id.iv_download_collection;
            missingId = "ivDownloadCollection";
            ImageView ivDownloadCollection = rootView.findViewById(id);
            if (ivDownloadCollection == null) {
                break missingId;
            }

            id = R.id.iv_exchange;
            missingId = "ivExchange";
            ImageView ivExchange = rootView.findViewById(id);
            if (ivExchange == null) {
                break missingId;
            }

            id = R.id.ivMineBackground;
            missingId = "ivMineBackground";
            ImageView ivMineBackground = rootView.findViewById(id);
            if (ivMineBackground == null) {
                break missingId;
            }

            id = R.id.iv_night;
            missingId = "ivNight";
            ImageView ivNight = rootView.findViewById(id);
            if (ivNight == null) {
                break missingId;
            }

            id = R.id.iv_share_get_money;
            missingId = "ivShareGetMoney";
            ImageView ivShareGetMoney = rootView.findViewById(id);
            if (ivShareGetMoney == null) {
                break missingId;
            }

            id = R.id.iv_sign;
            missingId = "ivSign";
            ImageView ivSign = rootView.findViewById(id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            missingId = "ivVip";
            ImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_all;
            missingId = "llAll";
            LinearLayout llAll = rootView.findViewById(id);
            if (llAll == null) {
                break missingId;
            }

            id = R.id.ll_favorite_fans_attention;
            missingId = "llFavoriteFansAttention";
            // The declared type here must stay LinearLayoutCompat, matching the field, or this
            // assignment fails with ClassCastException.
            LinearLayoutCompat llFavoriteFansAttention = rootView.findViewById(id);
            if (llFavoriteFansAttention == null) {
                break missingId;
            }

            id = R.id.ll_fun;
            missingId = "llFun";
            LinearLayout llFun = rootView.findViewById(id);
            if (llFun == null) {
                break missingId;
            }

            id = R.id.ll_mine;
            missingId = "llMine";
            LinearLayout llMine = rootView.findViewById(id);
            if (llMine == null) {
                break missingId;
            }

            id = R.id.ll_recommend;
            missingId = "llRecommend";
            LinearLayout llRecommend = rootView.findViewById(id);
            if (llRecommend == null) {
                break missingId;
            }

            id = R.id.page_list_layout;
            missingId = "pageListLayout";
            RecyclerView pageListLayout = rootView.findViewById(id);
            if (pageListLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_fun;
            missingId = "recyclerViewFun";
            RecyclerView recyclerViewFun = rootView.findViewById(id);
            if (recyclerViewFun == null) {
                break missingId;
            }

            id = R.id.recycler_view_mine;
            missingId = "recyclerViewMine";
            RecyclerView recyclerViewMine = rootView.findViewById(id);
            if (recyclerViewMine == null) {
                break missingId;
            }

            id = R.id.rl_face;
            missingId = "rlFace";
            RelativeLayout rlFace = rootView.findViewById(id);
            if (rlFace == null) {
                break missingId;
            }

            // This resource ID is written in camelCase, as are ivMineBackground and tvSearch,
            // unlike the snake_case IDs around them. Each R.id constant must keep the exact
            // spelling used in the layout.
            id = R.id.rlHead;
            missingId = "rlHead";
            RelativeLayout rlHead = rootView.findViewById(id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.setting;
            missingId = "setting";
            ImageView setting = rootView.findViewById(id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.tv_attention;
            missingId = "tvAttention";
            TextView tvAttention = rootView.findViewById(id);
            if (tvAttention == null) {
                break missingId;
            }

            id = R.id.tv_fans;
            missingId = "tvFans";
            TextView tvFans = rootView.findViewById(id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tv_favorite;
            missingId = "tvFavorite";
            TextView tvFavorite = rootView.findViewById(id);
            if (tvFavorite == null) {
                break missingId;
            }

            id = R.id.tv_open_vip;
            missingId = "tvOpenVip";
            TextView tvOpenVip = rootView.findViewById(id);
            if (tvOpenVip == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            missingId = "tvSearch";
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            missingId = "tvTip";
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            missingId = "tvUserName";
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_vip_hint;
            missingId = "tvVipHint";
            TextView tvVipHint = rootView.findViewById(id);
            if (tvVipHint == null) {
                break missingId;
            }

            id = R.id.tv_vip_level;
            missingId = "tvVipLevel";
            // tv_vip_level is looked up as an ImageView. Changing that view's type in the layout
            // means changing both this local type and the field type.
            ImageView tvVipLevel = rootView.findViewById(id);
            if (tvVipLevel == null) {
                break missingId;
            }

            // Reached only after all 33 lookups succeed. The cast needs rootView itself to be a
            // NestedScrollView; otherwise ClassCastException is thrown here, even though every
            // child was found.
            return new FragmentMineBinding((NestedScrollView) rootView, btnAnnouncement,
                    clickToLogin, face, ivAnnouncement, ivClockIn, ivDownloadCollection, ivExchange,
                    ivMineBackground, ivNight, ivShareGetMoney, ivSign, ivVip, llAll,
                    llFavoriteFansAttention, llFun, llMine, llRecommend, pageListLayout,
                    recyclerView, recyclerViewFun, recyclerViewMine, rlFace, rlHead, setting,
                    tvAttention, tvFans, tvFavorite, tvOpenVip, tvSearch, tvTip, tvUserName,
                    tvVipHint, tvVipLevel);
        }
        // Reached only through a break. The message carries the field name rather than the numeric
        // ID, so a missing tv_tip view gives "Missing required view with ID: tvTip".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
