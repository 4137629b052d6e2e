/*
 * Binds the login layout's views to typed fields. inflate inflates activity_login without
 * attaching it, optionally adds it to the given parent, and hands the root to bind. bind looks up
 * the twelve required ids in a fixed order. It builds the binding only when all twelve are found,
 * and otherwise throws NullPointerException naming the first missing id. The root must be a
 * LinearLayout because bind casts it.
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
 * Holds the views of R.layout.activity_login; once bind() returns, every field is non-null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final TextView forget;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView guangguang;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final TextView or;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final ImageView wechatLogin;

  @NonNull
  public final ImageView qqLogin;

  @NonNull
  public final ImageView sinaLogin;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText userName, @NonNull EditText userPassword, @NonNull TextView forget, @NonNull TextView loginBtn, @NonNull TextView guangguang, @NonNull View leftDivider, @NonNull TextView or, @NonNull View rightDivider, @NonNull TextView loginTips, @NonNull ImageView wechatLogin, @NonNull ImageView qqLogin, @NonNull ImageView sinaLogin) {
    this.rootView = rootView;
    this.userName = userName;
    this.userPassword = userPassword;
    this.forget = forget;
    this.loginBtn = loginBtn;
    this.guangguang = guangguang;
    this.leftDivider = leftDivider;
    this.or = or;
    this.rightDivider = rightDivider;
    this.loginTips = loginTips;
    this.wechatLogin = wechatLogin;
    this.qqLogin = qqLogin;
    this.sinaLogin = sinaLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root rather than the
    // parent. When requested, the root is attached by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the labeled break leaves the
    // block with this still naming that id, and the throw reports it.
    String missingId;
    // Labeled block: full success returns from inside it, and any break falls through to the
    // throw.
    missingId: {
      missingId = "userName";
      EditText userName = rootView.findViewById(R.id.userName);
      if (userName == null) {
        break missingId;
      }

      missingId = "userPassword";
      EditText userPassword = rootView.findViewById(R.id.userPassword);
      if (userPassword == null) {
        break missingId;
      }

      missingId = "forget";
      TextView forget = rootView.findViewById(R.id.forget);
      if (forget == null) {
        break missingId;
      }

      missingId = "loginBtn";
      TextView loginBtn = rootView.findViewById(R.id.loginBtn);
      if (loginBtn == null) {
        break missingId;
      }

      missingId = "guangguang";
      TextView guangguang = rootView.findViewById(R.id.guangguang);
      if (guangguang == null) {
        break missingId;
      }

      missingId = "leftDivider";
      View leftDivider = rootView.findViewById(R.id.leftDivider);
      if (leftDivider == null) {
        break missingId;
      }

      // Example: if every earlier view is found but "or" is missing, the message reads "Missing
      // required view with ID: or".
      missingId = "or";
      TextView or = rootView.findViewById(R.id.or);
      if (or == null) {
        break missingId;
      }

      missingId = "rightDivider";
      View rightDivider = rootView.findViewById(R.id.rightDivider);
      if (rightDivider == null) {
        break missingId;
      }

      missingId = "loginTips";
      TextView loginTips = rootView.findViewById(R.id.loginTips);
      if (loginTips == null) {
        break missingId;
      }

      missingId = "wechatLogin";
      ImageView wechatLogin = rootView.findViewById(R.id.wechatLogin);
      if (wechatLogin == null) {
        break missingId;
      }

      missingId = "qqLogin";
      ImageView qqLogin = rootView.findViewById(R.id.qqLogin);
      if (qqLogin == null) {
        break missingId;
      }

      missingId = "sinaLogin";
      ImageView sinaLogin = rootView.findViewById(R.id.sinaLogin);
      if (sinaLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, userName, userPassword, forget, loginBtn, guangguang, leftDivider, or, rightDivider, loginTips, wechatLogin, qqLogin, sinaLogin);
    }
    // Reached only through a break, so missingId always names a real lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
