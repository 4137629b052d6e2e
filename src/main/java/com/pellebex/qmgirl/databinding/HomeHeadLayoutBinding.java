/*
 * Binds the home_head_layout tree, rooted at a ConstraintLayout, to twenty-five child views:
 * TextViews, ImageViews, Buttons, FrameLayouts, RelativeLayouts, LinearLayouts, a FlexboxLayout
 * and a plain View. Control runs from inflate to bind to the private constructor. bind checks the
 * children one by one in declaration order and stops at the first one not found, so a partial
 * binding is never built. Every field is final and non-null once construction finishes, and the
 * binding keeps no other state, so callers read the views straight from the fields.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pellebex.qmgirl.R;

public final class HomeHeadLayoutBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the passed view to it. getRoot hands back this
     * same field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView corn;

    @NonNull
    public final ImageView face;

    @NonNull
    public final FrameLayout flExchange;

    @NonNull
    public final FrameLayout flSign;

    @NonNull
    public final FrameLayout flTopic;

    /**
     * FlexboxLayout comes from the Flexbox library rather than the platform, so the layout element
     * with this id must be that class for the typed lookup to succeed.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivHomeBackground;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final TextView jifen;

    @NonNull
    public final TextView level;

    @NonNull
    public final LinearLayout llHomeTop;

    @NonNull
    public final Button login;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlFace;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final TextView shoucang;

    @NonNull
    public final TextView signCount;

    @NonNull
    public final Button signup;

    @NonNull
    public final TextView tvClassify;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvShareGetMoney;

    @NonNull
    public final TextView tvVipLevel;

    @NonNull
    public final LinearLayout userInfoLayout;

    /**
     * Typed as plain View, so any View subclass carrying this id satisfies the lookup.
     */
    @NonNull
    public final View viewBackgroundMask;

    /**
     * Private, so instances come only from bind, which has already found every argument.
     * Parameters follow field order, so adding a view means updating this list, the assignments
     * and the call in bind together.
     */
    private HomeHeadLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView corn, @NonNull ImageView face,
                                  @NonNull FrameLayout flExchange, @NonNull FrameLayout flSign,
                                  @NonNull FrameLayout flTopic, @NonNull FlexboxLayout flexboxLayout,
                                  @NonNull ImageView ivBackground, @NonNull ImageView ivHomeBackground,
                                  @NonNull ImageView ivVip, @NonNull TextView jifen, @NonNull TextView level,
                                  @NonNull LinearLayout llHomeTop, @NonNull Button login,
                                  @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlFace,
                                  @NonNull RelativeLayout rlHead, @NonNull TextView shoucang,
                                  @NonNull TextView signCount, @NonNull Button signup, @NonNull TextView tvClassify,
                                  @NonNull TextView tvSearch, @NonNull TextView tvShareGetMoney,
                                  @NonNull TextView tvVipLevel, @NonNull LinearLayout userInfoLayout,
                                  @NonNull View viewBackgroundMask) {
        this.rootView = rootView;
        this.corn = corn;
        this.face = face;
        this.flExchange = flExchange;
        this.flSign = flSign;
        this.flTopic = flTopic;
        this.flexboxLayout = flexboxLayout;
        this.ivBackground = ivBackground;
        this.ivHomeBackground = ivHomeBackground;
        this.ivVip = ivVip;
        this.jifen = jifen;
        this.level = level;
        this.llHomeTop = llHomeTop;
        this.login = login;
        this.rlContent = rlContent;
        this.rlFace = rlFace;
        this.rlHead = rlHead;
        this.shoucang = shoucang;
        this.signCount = signCount;
        this.signup = signup;
        this.tvClassify = tvClassify;
        this.tvSearch = tvSearch;
        this.tvShareGetMoney = tvShareGetMoney;
        this.tvVipLevel = tvVipLevel;
        this.userInfoLayout = userInfoLayout;
        this.viewBackgroundMask = viewBackgroundMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root is inflated detached, and its layout params come
     * only from what the inflater can build without a container.
     */
    @NonNull
    public static HomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot stays false so the returned view is the ConstraintLayout root that bind
        // casts, not the parent. Attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.home_head_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeHeadLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with missingId holding its field name.
        int id;
        String missingId;
        missingId: {
            // Lookup order equals field order and decides the reported name. If corn and face were
            // both absent, only "corn" would appear in the message.
            id = R.id.corn;
            missingId = "corn";
            TextView corn = rootView.findViewById(id);
            if (corn == null) {
                break missingId;
            }

            id = R.id.face;
            missingId = "face";
            ImageView face = rootView.findViewById(id);
            if (face == null) {
                break missingId;
            }

            // Resource ids here mix naming styles (flExchange, iv_home_background, tvSearch). The
            // message always uses the camelCase field name, so a missing iv_home_background is
            // reported as "ivHomeBackground".
            id = R.id.flExchange;
            missingId = "flExchange";
            FrameLayout flExchange = rootView.findViewById(id);
            if (flExchange == null) {
                break missingId;
            }

            id = R.id.flSign;
            missingId = "flSign";
            FrameLayout flSign = rootView.findViewById(id);
            if (flSign == null) {
                break missingId;
            }

            id = R.id.flTopic;
            missingId = "flTopic";
            FrameLayout flTopic = rootView.findViewById(id);
            if (flTopic == null) {
                break missingId;
            }

            id = R.id.flexboxLayout;
            missingId = "flexboxLayout";
            FlexboxLayout flexboxLayout = rootView.findViewById(id);
            if (flexboxLayout == null) {
                break missingId;
            }

            // ivBackground and iv_home_background are two distinct ids, and both are required.
            // Renaming either one in the layout makes bind throw.
            id = R.id.ivBackground;
            missingId = "ivBackground";
            ImageView ivBackground = rootView.findViewById(id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_home_background;
            missingId = "ivHomeBackground";
            ImageView ivHomeBackground = rootView.findViewById(id);
            if (ivHomeBackground == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            missingId = "ivVip";
            ImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.jifen;
            missingId = "jifen";
            TextView jifen = rootView.findViewById(id);
            if (jifen == null) {
                break missingId;
            }

            id = R.id.level;
            missingId = "level";
            TextView level = rootView.findViewById(id);
            if (level == null) {
                break missingId;
            }

            id = R.id.ll_home_top;
            missingId = "llHomeTop";
            LinearLayout llHomeTop = rootView.findViewById(id);
            if (llHomeTop == null) {
                break missingId;
            }

            // login and signup are both required. findViewById finds views whatever their
            // visibility, so both must exist in the layout even if one is not shown.
            id = R.id.login;
            missingId = "login";
            Button login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.rlContent;
            missingId = "rlContent";
            RelativeLayout rlContent = rootView.findViewById(id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlFace;
            missingId = "rlFace";
            RelativeLayout rlFace = rootView.findViewById(id);
            if (rlFace == null) {
                break missingId;
            }

            id = R.id.rlHead;
            missingId = "rlHead";
            RelativeLayout rlHead = rootView.findViewById(id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.shoucang;
            missingId = "shoucang";
            TextView shoucang = rootView.findViewById(id);
            if (shoucang == null) {
                break missingId;
            }

            // Field signCount is read from id sign_count. The field name, not the id name, goes
            // into the message.
            id = R.id.sign_count;
            missingId = "signCount";
            TextView signCount = rootView.findViewById(id);
            if (signCount == null) {
                break missingId;
            }

            id = R.id.signup;
            missingId = "signup";
            Button signup = rootView.findViewById(id);
            if (signup == null) {
                break missingId;
            }

            id = R.id.tv_classify;
            missingId = "tvClassify";
            TextView tvClassify = rootView.findViewById(id);
            if (tvClassify == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            missingId = "tvSearch";
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_share_get_money;
            missingId = "tvShareGetMoney";
            TextView tvShareGetMoney = rootView.findViewById(id);
            if (tvShareGetMoney == null) {
                break missingId;
            }

            id = R.id.tv_vip_level;
            missingId = "tvVipLevel";
            TextView tvVipLevel = rootView.findViewById(id);
            if (tvVipLevel == null) {
                break missingId;
            }

            id = R.id.user_info_layout;
            missingId = "userInfoLayout";
            LinearLayout userInfoLayout = rootView.findViewById(id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.viewBackgroundMask;
            missingId = "viewBackgroundMask";
            View viewBackgroundMask = rootView.findViewById(id);
            if (viewBackgroundMask == null) {
                break missingId;
            }

            // The unchecked cast of rootView happens only after all lookups pass. A wrong root
            // type therefore surfaces here as ClassCastException, not as the missing-view
            // exception.
            return new HomeHeadLayoutBinding((ConstraintLayout) rootView, corn, face, flExchange, flSign, flTopic,
                    flexboxLayout, ivBackground, ivHomeBackground, ivVip, jifen, level, llHomeTop, login, rlContent,
                    rlFace, rlHead, shoucang, signCount, signup, tvClassify, tvSearch, tvShareGetMoney, tvVipLevel,
                    userInfoLayout, viewBackgroundMask);
        }
        // Reached only through a break. missingId then holds the last name assigned, which is the
        // view not found, giving for example "Missing required view with ID: signCount".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
