/*
 * Builds typed access to the login dialog's nine child views and its root. inflate builds the tree
 * from the dialog layout and passes the root to bind. bind looks up each child in declaration
 * order and throws as soon as one is missing. A returned binding therefore always holds every view
 * the dialog's code reads.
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
 * Holds the views of R.layout.dialog_login; once bind() returns, every field is non-null.
 */
public final class DialogLoginBinding implements ViewBinding {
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
  public final TextView btnRegister;

  @NonNull
  public final TextView guangguang;

  @NonNull
  public final ImageView wechatLogin;

  @NonNull
  public final ImageView qqLogin;

  @NonNull
  public final ImageView sinaLogin;

  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText userName, @NonNull EditText userPassword, @NonNull TextView forget, @NonNull TextView loginBtn, @NonNull TextView btnRegister, @NonNull TextView guangguang, @NonNull ImageView wechatLogin, @NonNull ImageView qqLogin, @NonNull ImageView sinaLogin) {
    this.rootView = rootView;
    this.userName = userName;
    this.userPassword = userPassword;
    this.forget = forget;
    this.loginBtn = loginBtn;
    this.btnRegister = btnRegister;
    this.guangguang = guangguang;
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
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left unattached and receives no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, never for attaching. Attaching, if wanted, happens
    // through the addView call that follows, which keeps both inflate paths on one code path.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // This branch dereferences parent. Passing attachToParent true with a null parent throws
    // instead of inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // missingId is updated before every lookup so that, after a break from the labeled block, it
    // holds the name of the view whose lookup returned null. Example: if the layout lacks qqLogin
    // but has every view before it, the userName through wechatLogin lookups succeed. missingId
    // then becomes "qqLogin", that lookup returns null, and the exception message ends with
    // qqLogin. sinaLogin is never looked up.
    String missingId;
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

      missingId = "btnRegister";
      TextView btnRegister = rootView.findViewById(R.id.btnRegister);
      if (btnRegister == null) {
        break missingId;
      }

      missingId = "guangguang";
      TextView guangguang = rootView.findViewById(R.id.guangguang);
      if (guangguang == null) {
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

      // The root is cast to LinearLayout. A different root type causes a ClassCastException here,
      // after all nine children have already been found.
      return new DialogLoginBinding((LinearLayout) rootView, userName, userPassword, forget, loginBtn, btnRegister, guangguang, wechatLogin, qqLogin, sinaLogin);
    }
    // Only a break reaches this line, because a successful pass through the block returns on the
    // line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
