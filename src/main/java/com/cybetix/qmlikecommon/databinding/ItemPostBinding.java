/*
 * Wraps an item_post card so callers reach its eleven child views as typed fields. Both inflate
 * methods end in bind, which searches the eleven ids in declaration order. bind constructs the
 * object only when every id resolves, so no public field is ever null. Since the constructor is
 * private, bind is the only place an instance is created.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.item_post: a post card with author, follow button, text, pictures and counters.
 */
public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  @NonNull
  public final RecyclerView pics;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView commentCout;

  @NonNull
  public final TextView zanCount;

  private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView radio,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull Button followBtn,
      @NonNull TextView time, @NonNull TextView title, @NonNull TextView content,
      @NonNull RecyclerView pics, @NonNull TextView tag, @NonNull TextView commentCout,
      @NonNull TextView zanCount) {
    this.rootView = rootView;
    this.radio = radio;
    this.icon = icon;
    this.name = name;
    this.followBtn = followBtn;
    this.time = time;
    this.title = title;
    this.content = content;
    this.pics = pics;
    this.tag = tag;
    this.commentCout = commentCout;
    this.zanCount = zanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the card is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from that
    // parent. The explicit addView then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores its name before searching. For example, if pics is missing, radio through
    // content succeed and missingId is pics. The throw then reads Missing required view with ID:
    // pics, and tag onward are never searched.
    missingId: {
      missingId = "radio";
      ImageView radio = rootView.findViewById(R.id.radio);
      if (radio == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // Here, and for commentCout and zanCount, the reported name is the Java field name. The
      // lookups use follow_btn, comment_cout and zan_count, so an error message does not match the
      // XML id text.
      missingId = "followBtn";
      Button followBtn = rootView.findViewById(R.id.follow_btn);
      if (followBtn == null) {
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

      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "pics";
      RecyclerView pics = rootView.findViewById(R.id.pics);
      if (pics == null) {
        break missingId;
      }

      missingId = "tag";
      TextView tag = rootView.findViewById(R.id.tag);
      if (tag == null) {
        break missingId;
      }

      missingId = "commentCout";
      TextView commentCout = rootView.findViewById(R.id.comment_cout);
      if (commentCout == null) {
        break missingId;
      }

      missingId = "zanCount";
      TextView zanCount = rootView.findViewById(R.id.zan_count);
      if (zanCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException instead of
      // the missing-view error.
      return new ItemPostBinding((LinearLayout) rootView, radio, icon, name, followBtn, time,
          title, content, pics, tag, commentCout, zanCount);
    }
    // Only the single name held in missingId at the moment of the break is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
