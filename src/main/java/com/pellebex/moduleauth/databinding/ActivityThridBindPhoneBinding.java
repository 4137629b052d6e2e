/*
 * Builds typed access to the views of one layout. Both inflate methods build the view tree from
 * the layout resource and pass its root to bind. bind finds each required child by ID and either
 * returns a binding holding all of them or throws, naming the first one absent. The root is kept
 * private and returned through getRoot, as ViewBinding requires.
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
 * Holds the views of R.layout.activity_thrid_bind_phone; once bind() returns, every field is non-null.
 */
public final class ActivityThridBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  private ActivityThridBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etMobile, @NonNull EditText etCode, @NonNull TextView tvSendCode, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etCode = etCode;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThridBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached to anything, and layout_* attributes on the
    // layout's root element get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThridBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root. The
    // root is never attached here; the explicit addView below handles attaching, so both cases
    // share one path.
    View root = inflater.inflate(R.layout.activity_thrid_bind_phone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThridBindPhoneBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup. When a break leaves the labeled block, it therefore
    // holds the name of the lookup that just returned null.
    String missingId;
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

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // all four children were found.
      return new ActivityThridBindPhoneBinding((LinearLayout) rootView, etMobile, etCode, tvSendCode, tvSubmit);
    }
    // Example: if etMobile is found but etCode is not, the second break fires and the message ends
    // with "etCode". tvSendCode and tvSubmit are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
