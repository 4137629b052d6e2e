/*
 * Binds the home_topic_text_layout tree, rooted at a LinearLayout, to two TextViews, name and sub.
 * Besides direct inflation, both item topic bindings call its bind on their layoutContent view, so
 * the same requirements apply to that nested section.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;

public final class HomeTopicTextLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView sub;

    private HomeTopicTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView sub) {
        this.rootView = rootView;
        this.name = name;
        this.sub = sub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTopicTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTopicTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_topic_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When called from an item binding, rootView is the layoutContent view, which must itself be a
     * LinearLayout. A missing name inside it is reported as "name", not as "layoutContent".
     */
    @NonNull
    public static HomeTopicTextLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with missingId holding its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.name;
            missingId = "name";
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // findViewById searches rootView and all its descendants, so sub may sit at any depth
            // under the root.
            id = R.id.sub;
            missingId = "sub";
            TextView sub = rootView.findViewById(id);
            if (sub == null) {
                break missingId;
            }

            return new HomeTopicTextLayoutBinding((LinearLayout) rootView, name, sub);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
