/*
 * Builds typed access to the profile layout's eight child views plus its root. inflate creates the
 * tree and hands the root to bind, which looks up every child in a fixed order. bind stops at the
 * first missing child and throws with that child's name. On success, the binding holds the views
 * and getRoot returns the root LinearLayout.
 */
package com.pellebex.moduleauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.moduleauth.R;

/**
 * Holds the views of R.layout.activity_user_info; once bind() returns, every field is non-null.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final TextView tvSave;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvUserName, @NonNull TextView tvUid, @NonNull TextView tvLevel, @NonNull TextView tvMobile, @NonNull EditText etSignature, @NonNull EditText etBirthday, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvUid = tvUid;
    this.tvLevel = tvLevel;
    this.tvMobile = tvMobile;
    this.etSignature = etSignature;
    this.etBirthday = etBirthday;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and is not given LayoutParams from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only uses parent to create the root's
    // LayoutParams. The explicit addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // A true attachToParent with a null parent fails at addView. Callers that attach must supply
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup first records its name in missingId and then breaks out of the labeled block on
    // null. The exception after the block can then name exactly which ID failed, without a
    // separate flag.
    String missingId;
    // findViewById searches the root and all of its descendants, so a required view may sit at any
    // depth in the layout.
    missingId: {
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      missingId = "tvUid";
      TextView tvUid = rootView.findViewById(R.id.tvUid);
      if (tvUid == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tvLevel);
      if (tvLevel == null) {
        break missingId;
      }

      missingId = "tvMobile";
      TextView tvMobile = rootView.findViewById(R.id.tvMobile);
      if (tvMobile == null) {
        break missingId;
      }

      missingId = "etSignature";
      EditText etSignature = rootView.findViewById(R.id.etSignature);
      if (etSignature == null) {
        break missingId;
      }

      missingId = "etBirthday";
      EditText etBirthday = rootView.findViewById(R.id.etBirthday);
      if (etBirthday == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tvSave);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the root view to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityUserInfoBinding((LinearLayout) rootView, ivAvatar, tvUserName, tvUid, tvLevel, tvMobile, etSignature, etBirthday, tvSave);
    }
    // Example: if ivAvatar through tvMobile are present but etSignature is absent, missingId is
    // "etSignature" when the break happens. The message ends with that name, and etBirthday and
    // tvSave are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
