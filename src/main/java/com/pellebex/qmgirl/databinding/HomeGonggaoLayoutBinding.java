/*
 * Binds the home_gonggao_layout tree, rooted at a RelativeLayout, to a Button field and an
 * ImageView field. The inflate overloads produce the root view and pass it to bind. bind finds
 * both children by id in order and either constructs the binding or throws a NullPointerException
 * carrying the missing field's name.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;

public final class HomeGonggaoLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button allGongGao;

    @NonNull
    public final ImageView pic;

    private HomeGonggaoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button allGongGao,
                                     @NonNull ImageView pic) {
        this.rootView = rootView;
        this.allGongGao = allGongGao;
        this.pic = pic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeGonggaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeGonggaoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params from it while
        // still returning the layout root, which bind needs. The root is added to the parent
        // afterwards only on request.
        View root = inflater.inflate(R.layout.home_gonggao_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeGonggaoLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with missingId holding its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.all_gong_gao;
            missingId = "allGongGao";
            // findViewById infers the Button type, so a view with this id of another class fails
            // with ClassCastException rather than taking the null branch.
            Button allGongGao = rootView.findViewById(id);
            if (allGongGao == null) {
                break missingId;
            }

            id = R.id.pic;
            missingId = "pic";
            ImageView pic = rootView.findViewById(id);
            if (pic == null) {
                break missingId;
            }

            return new HomeGonggaoLayoutBinding((RelativeLayout) rootView, allGongGao, pic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
