/*
 * Binds the password-change layout's views to typed fields. inflate inflates
 * activity_modify_password unattached, adds it to the parent if asked, and calls bind. bind finds
 * the six required views in order and throws NullPointerException naming the first id it cannot
 * find. The root view must be a LinearLayout because it is cast.
 */
package com.pellebex.moduleauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.moduleauth.R;

/**
 * Holds the views of R.layout.activity_modify_password; once bind() returns, every field is non-null.
 */
public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this constructor, after checking every view.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etMobile, @NonNull EditText etCode, @NonNull TextView tvSendCode, @NonNull EditText etPassword, @NonNull EditText etPasswordAgain, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etCode = etCode;
    this.tvSendCode = tvSendCode;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind sees the layout root. The parent, if given, only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Tracks the id being searched. On a failed lookup, the break keeps this value for the
    // exception message.
    String missingId;
    // Returning inside the block means all six views exist. Leaving it through a break means one
    // is missing.
    missingId: {
      missingId = "etMobile";
      EditText etMobile = rootView.findViewById(R.id.etMobile);
      if (etMobile == null) {
        break missingId;
      }

      missingId = "etCode";
      EditText etCode = rootView.findViewById(R.id.etCode);
      if (etCode == null) {
        break missingId;
      }

      missingId = "tvSendCode";
      TextView tvSendCode = rootView.findViewById(R.id.tvSendCode);
      if (tvSendCode == null) {
        break missingId;
      }

      missingId = "etPassword";
      EditText etPassword = rootView.findViewById(R.id.etPassword);
      if (etPassword == null) {
        break missingId;
      }

      missingId = "etPasswordAgain";
      EditText etPasswordAgain = rootView.findViewById(R.id.etPasswordAgain);
      if (etPasswordAgain == null) {
        break missingId;
      }

      // Example: a layout without tvSubmit fails here with "Missing required view with ID:
      // tvSubmit".
      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, etMobile, etCode, tvSendCode, etPassword, etPasswordAgain, tvSubmit);
    }
    // Only a break reaches here, naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
