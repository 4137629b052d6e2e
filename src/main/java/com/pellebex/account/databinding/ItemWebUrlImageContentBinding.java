/*
 * Connects the views of one list item layout to typed fields, so callers can reach them without
 * repeated lookups. Callers get an instance from an inflate method, which inflates the layout and
 * passes its root to bind, or they call bind directly on a view they already hold. bind looks up
 * each of the thirteen child views by ID in a fixed order. It builds the instance only when all of
 * them are found; otherwise it throws, naming the first missing ID. After that the instance only
 * holds references and does no further work.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class ItemWebUrlImageContentBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so the layout's
   * root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvIamges;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final Space vipSpace;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemWebUrlImageContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFollow,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVip, @NonNull View line1,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rvIamges, @NonNull TextView tvBookDesc,
      @NonNull TextView tvComment, @NonNull TextView tvDate, @NonNull TextView tvHit,
      @NonNull TextView tvUserName, @NonNull TextView tvVip, @NonNull Space vipSpace) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.line1 = line1;
    this.llBottom = llBottom;
    this.rvIamges = rvIamges;
    this.tvBookDesc = tvBookDesc;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvHit = tvHit;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
    this.vipSpace = vipSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebUrlImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebUrlImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; passing parent here
    // still lets the inflater build layout params for the root from it. With attachToParent true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_web_url_image_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the IDs below, for example a recycled item view, because
   * findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static ItemWebUrlImageContentBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String id;
    // Each lookup sets id first, so a break out of this labelled block leaves id naming the view
    // that was not found. For example, if btnFollow and ivAvatar exist but ivVip does not, the
    // thrown message ends with ivVip and no later ID is searched.
    missingId: {
      id = "btnFollow";
      Button btnFollow = rootView.findViewById(R.id.btnFollow);
      if (btnFollow == null) {
        break missingId;
      }

      id = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = "ivVip";
      ImageView ivVip = rootView.findViewById(R.id.ivVip);
      if (ivVip == null) {
        break missingId;
      }

      id = "line1";
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        break missingId;
      }

      id = "rvIamges";
      RecyclerView rvIamges = rootView.findViewById(R.id.rvIamges);
      if (rvIamges == null) {
        break missingId;
      }

      id = "tvBookDesc";
      TextView tvBookDesc = rootView.findViewById(R.id.tvBookDesc);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      id = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = "tvHit";
      TextView tvHit = rootView.findViewById(R.id.tvHit);
      if (tvHit == null) {
        break missingId;
      }

      id = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      id = "tvVip";
      TextView tvVip = rootView.findViewById(R.id.tvVip);
      if (tvVip == null) {
        break missingId;
      }

      id = "vipSpace";
      Space vipSpace = rootView.findViewById(R.id.vipSpace);
      if (vipSpace == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemWebUrlImageContentBinding((ConstraintLayout) rootView, btnFollow, ivAvatar,
          ivVip, line1, llBottom, rvIamges, tvBookDesc, tvComment, tvDate, tvHit, tvUserName, tvVip,
          vipSpace);
    }
    // Reached only through a break, so id always holds the name of the missing view here.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
