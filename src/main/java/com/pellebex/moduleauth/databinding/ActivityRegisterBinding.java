/*
 * Binds the registration layout's views to typed fields. inflate inflates activity_register
 * unattached, optionally attaches it to the parent, and passes the root to bind. bind looks up six
 * ids in order and builds the binding only when every one is present. Otherwise it throws
 * NullPointerException naming the first missing id. The root must be a LinearLayout.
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
 * Holds the views of R.layout.activity_register; once bind() returns, every field is non-null.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private so that every instance has passed the null checks in bind.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText etUserName, @NonNull EditText etPassword, @NonNull EditText etMobile, @NonNull EditText etCode, @NonNull TextView tvSendCode, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.etPassword = etPassword;
    this.etMobile = etMobile;
    this.etCode = etCode;
    this.tvSendCode = tvSendCode;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind requires.
    // Attaching happens separately.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Names the view being looked up. A failed lookup breaks out with this value intact for the
    // message.
    String missingId;
    // Any null lookup leaves the block early, so views after it are never searched.
    missingId: {
      missingId = "etUserName";
      EditText etUserName = rootView.findViewById(R.id.etUserName);
      if (etUserName == null) {
        break missingId;
      }

      missingId = "etPassword";
      EditText etPassword = rootView.findViewById(R.id.etPassword);
      if (etPassword == null) {
        break missingId;
      }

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

      // Example: if tvRegister is absent, the error reads "Missing required view with ID:
      // tvRegister".
      missingId = "tvRegister";
      TextView tvRegister = rootView.findViewById(R.id.tvRegister);
      if (tvRegister == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; anything else throws ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, etUserName, etPassword, etMobile, etCode, tvSendCode, tvRegister);
    }
    // Reached only after a break, with missingId set to the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
