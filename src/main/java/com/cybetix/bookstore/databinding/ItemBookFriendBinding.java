/*
 * Binds the item_book_friend layout, a RelativeLayout root, to 21 child views, among them header,
 * avatar, VIP badge, title, content, picture list, tag, time, attachment and follow buttons, and
 * like and comment counts. Inflating always routes through bind. Bind looks up the children in
 * alphabetical field order and stops at the first absent one, throwing a NullPointerException that
 * carries that field's name. A returned binding therefore always has every field non-null.
 */
package com.cybetix.bookstore.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cybetix.bookstore.R;

/**
 * Callers read the public final fields directly; none can be reassigned after bind builds the
 * instance.
 */
public final class ItemBookFriendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button attachment;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView commentCout;

    @NonNull
    public final TextView content;

    /**
     * Declared as plain View, so any view type with this id is accepted without a type check.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final Button followBtn;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout llVip;

    @NonNull
    public final TextView name;

    @NonNull
    public final RecyclerView pics;

    @NonNull
    public final ImageView radio;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RelativeLayout rlItem;

    @NonNull
    public final FrameLayout rlPics;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvVip;

    /**
     * Like divider, typed as View, so the lookup does not require a particular widget class.
     */
    @NonNull
    public final View view;

    @NonNull
    public final TextView zanCount;

    /**
     * Takes the root plus all 21 children in the same order as bind passes them. Adding a view to
     * the layout means adding a parameter here, a field, and a lookup in bind.
     */
    private ItemBookFriendBinding(@NonNull RelativeLayout rootView, @NonNull Button attachment,
            @NonNull LinearLayout bottomLayout, @NonNull TextView commentCout,
            @NonNull TextView content, @NonNull View divider, @NonNull Button followBtn,
            @NonNull ImageView icon, @NonNull ImageView ivVip, @NonNull LinearLayout llVip,
            @NonNull TextView name, @NonNull RecyclerView pics, @NonNull ImageView radio,
            @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlItem,
            @NonNull FrameLayout rlPics, @NonNull TextView tag, @NonNull TextView time,
            @NonNull TextView title, @NonNull TextView tvVip, @NonNull View view,
            @NonNull TextView zanCount) {
        this.rootView = rootView;
        this.attachment = attachment;
        this.bottomLayout = bottomLayout;
        this.commentCout = commentCout;
        this.content = content;
        this.divider = divider;
        this.followBtn = followBtn;
        this.icon = icon;
        this.ivVip = ivVip;
        this.llVip = llVip;
        this.name = name;
        this.pics = pics;
        this.radio = radio;
        this.rlHead = rlHead;
        this.rlItem = rlItem;
        this.rlPics = rlPics;
        this.tag = tag;
        this.time = time;
        this.title = title;
        this.tvVip = tvVip;
        this.view = view;
        this.zanCount = zanCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so parent only supplies layout params. A true
        // attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.item_book_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookFriendBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup first stores the field name in missingId, then breaks out of this block if
        // the view is absent. The throw below therefore names the first missing view: a layout
        // lacking comment_cout reports "commentCout".
        missingId: {
            missingId = "attachment";
            Button attachment = rootView.findViewById(R.id.attachment);
            if (attachment == null) {
                break missingId;
            }

            missingId = "bottomLayout";
            // Layout ids use snake case, such as bottom_layout, while fields and error messages
            // use camel case, such as bottomLayout.
            LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            missingId = "commentCout";
            TextView commentCout = rootView.findViewById(R.id.comment_cout);
            if (commentCout == null) {
                break missingId;
            }

            missingId = "content";
            TextView content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            missingId = "divider";
            // The lookup is typed as View, so only the presence of this id is checked here.
            View divider = rootView.findViewById(R.id.divider);
            if (divider == null) {
                break missingId;
            }

            missingId = "followBtn";
            Button followBtn = rootView.findViewById(R.id.follow_btn);
            if (followBtn == null) {
                break missingId;
            }

            missingId = "icon";
            ImageView icon = rootView.findViewById(R.id.icon);
            if (icon == null) {
                break missingId;
            }

            missingId = "ivVip";
            ImageView ivVip = rootView.findViewById(R.id.iv_vip);
            if (ivVip == null) {
                break missingId;
            }

            missingId = "llVip";
            LinearLayout llVip = rootView.findViewById(R.id.ll_vip);
            if (llVip == null) {
                break missingId;
            }

            missingId = "name";
            TextView name = rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            missingId = "pics";
            // Only the RecyclerView itself is bound; its adapter and item views are handled
            // elsewhere.
            RecyclerView pics = rootView.findViewById(R.id.pics);
            if (pics == null) {
                break missingId;
            }

            missingId = "radio";
            ImageView radio = rootView.findViewById(R.id.radio);
            if (radio == null) {
                break missingId;
            }

            missingId = "rlHead";
            RelativeLayout rlHead = rootView.findViewById(R.id.rl_head);
            if (rlHead == null) {
                break missingId;
            }

            missingId = "rlItem";
            RelativeLayout rlItem = rootView.findViewById(R.id.rl_item);
            if (rlItem == null) {
                break missingId;
            }

            missingId = "rlPics";
            // Named rlPics but typed FrameLayout; the lookup casts to FrameLayout, so a view of
            // another type with this id throws ClassCastException.
            FrameLayout rlPics = rootView.findViewById(R.id.rl_pics);
            if (rlPics == null) {
                break missingId;
            }

            missingId = "tag";
            TextView tag = rootView.findViewById(R.id.tag);
            if (tag == null) {
                break missingId;
            }

            missingId = "time";
            TextView time = rootView.findViewById(R.id.time);
            if (time == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "tvVip";
            TextView tvVip = rootView.findViewById(R.id.tv_vip);
            if (tvVip == null) {
                break missingId;
            }

            missingId = "view";
            View view = rootView.findViewById(R.id.view);
            if (view == null) {
                break missingId;
            }

            missingId = "zanCount";
            // Last lookup; reaching the return below means all 21 children were found.
            TextView zanCount = rootView.findViewById(R.id.zan_count);
            if (zanCount == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a RelativeLayout.
            return new ItemBookFriendBinding((RelativeLayout) rootView, attachment, bottomLayout,
                    commentCout, content, divider, followBtn, icon, ivVip, llVip, name, pics, radio,
                    rlHead, rlItem, rlPics, tag, time, title, tvVip, view, zanCount);
        }
        // Concatenates the field name, for example "Missing required view with ID: zanCount" when
        // only the final lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
