/*
 * Binds the dialog_reader_bgcolor layout, whose four children color1 to color4 are plain View
 * objects, inside a LinearLayout root. inflate builds the tree and calls bind, which resolves the
 * four ids in order and throws if one is absent.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogReaderBgcolorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View color1;

  @NonNull
  public final View color2;

  @NonNull
  public final View color3;

  @NonNull
  public final View color4;

  private DialogReaderBgcolorBinding(@NonNull LinearLayout rootView, @NonNull View color1, @NonNull View color2, @NonNull View color3, @NonNull View color4) {
    this.rootView = rootView;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReaderBgcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReaderBgcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. If attaching is asked for, it follows as a separate
    // addView, so the root can be returned.
    View root = inflater.inflate(R.layout.dialog_reader_bgcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReaderBgcolorBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each name is stored before its lookup so the exception can report it. For example, with
      // color3 missing, color1 and color2 pass and the message names "color3".
      missingId = "color1";
      View color1 = rootView.findViewById(R.id.color1);
      if (color1 == null) {
        break missingId;
      }

      missingId = "color2";
      View color2 = rootView.findViewById(R.id.color2);
      if (color2 == null) {
        break missingId;
      }

      missingId = "color3";
      View color3 = rootView.findViewById(R.id.color3);
      if (color3 == null) {
        break missingId;
      }

      missingId = "color4";
      View color4 = rootView.findViewById(R.id.color4);
      if (color4 == null) {
        break missingId;
      }

      return new DialogReaderBgcolorBinding((LinearLayout) rootView, color1, color2, color3, color4);
    }
    // Every break ends here, so no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
