/*
 * View binding for the dialog_publish layout: a LinearLayout root with four TextViews for dynamic,
 * file, post and recommend. Both inflate overloads pass the new tree to bind, which looks the four
 * up in that order and builds the binding only when all four are present. The root is cast to
 * LinearLayout, so the layout's root type must match.
 */
package com.pellebex.section.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.section.R;

/**
 * View binding of R.layout.dialog_publish.
 */
public final class DialogPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvRecommend;

  private DialogPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDynamic, @NonNull TextView tvFile, @NonNull TextView tvPost, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.tvDynamic = tvDynamic;
    this.tvFile = tvFile;
    this.tvPost = tvPost;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this returns the root; it is added to parent afterwards only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishBinding bind(@NonNull View rootView) {
    String id;
    // The first null lookup breaks out with id naming that view; e.g. if tvPost is absent,
    // tvRecommend is never looked up and the exception below names tvPost.
    missingId: {
      id = "tvDynamic";
      TextView tvDynamic = rootView.findViewById(R.id.tvDynamic);
      if (tvDynamic == null) {
        break missingId;
      }

      id = "tvFile";
      TextView tvFile = rootView.findViewById(R.id.tvFile);
      if (tvFile == null) {
        break missingId;
      }

      id = "tvPost";
      TextView tvPost = rootView.findViewById(R.id.tvPost);
      if (tvPost == null) {
        break missingId;
      }

      id = "tvRecommend";
      TextView tvRecommend = rootView.findViewById(R.id.tvRecommend);
      if (tvRecommend == null) {
        break missingId;
      }

      return new DialogPublishBinding((LinearLayout) rootView, tvDynamic, tvFile, tvPost, tvRecommend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
