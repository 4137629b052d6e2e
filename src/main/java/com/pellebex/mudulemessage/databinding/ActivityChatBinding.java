/*
 * Gives typed access to the chat screen's message list, input field and send button, found once in
 * the inflated layout. Both inflate overloads end in bind, which looks each view up by id and
 * throws if one is absent. A binding that is returned therefore has every field set.
 */
package com.pellebex.mudulemessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.mudulemessage.R;

/**
 * View binding of R.layout.activity_chat.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final Button btnSend;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull EditText etContent, @NonNull Button btnSend) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.etContent = etContent;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML get no LayoutParams until it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets fitting LayoutParams, but the root is not attached
    // yet, so attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    String id;
    // id always names the view being looked up, so a break leaves the first missing one in it,
    // e.g. a layout without etContent fails with "Missing required view with ID: etContent".
    missingId: {
      id = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = "etContent";
      EditText etContent = rootView.findViewById(R.id.etContent);
      if (etContent == null) {
        break missingId;
      }

      id = "btnSend";
      Button btnSend = rootView.findViewById(R.id.btnSend);
      if (btnSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityChatBinding((LinearLayout) rootView, recyclerView, etContent, btnSend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
