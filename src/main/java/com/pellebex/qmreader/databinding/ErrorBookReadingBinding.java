/*
 * Binds the error_book_reading layout, whose ScrollView root holds a text view and a nested button
 * group. bind finds the group's container by ID and wraps it in an OkCancelButtonsBinding. It then
 * finds the text view. Both results are stored in final fields. If either view is missing, bind
 * throws with that field's name, so a constructed instance always has both fields set.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ErrorBookReadingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the nested binding object rather than a plain view, so the group's own buttons are
   * reached through this field.
   */
  @NonNull
  public final OkCancelButtonsBinding errorBookReadingButtons;

  @NonNull
  public final TextView errorBookReadingText;

  private ErrorBookReadingBinding(@NonNull ScrollView rootView,
      @NonNull OkCancelButtonsBinding errorBookReadingButtons,
      @NonNull TextView errorBookReadingText) {
    this.rootView = rootView;
    this.errorBookReadingButtons = errorBookReadingButtons;
    this.errorBookReadingText = errorBookReadingText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBookReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBookReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_book_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBookReadingBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "errorBookReadingButtons";
      // The container is fetched as a plain View because only OkCancelButtonsBinding needs its
      // concrete type.
      View errorBookReadingButtons = rootView.findViewById(R.id.error_book_reading_buttons);
      if (errorBookReadingButtons == null) {
        break missingId;
      }
      // The nested binding is built before errorBookReadingText is looked up. So whenever the
      // return below is reached, the nested binding already exists.
      OkCancelButtonsBinding binding__errorBookReadingButtons = OkCancelButtonsBinding.bind(errorBookReadingButtons);

      missingId = "errorBookReadingText";
      TextView errorBookReadingText = rootView.findViewById(R.id.error_book_reading_text);
      if (errorBookReadingText == null) {
        break missingId;
      }

      return new ErrorBookReadingBinding((ScrollView) rootView, binding__errorBookReadingButtons,
          errorBookReadingText);
    }
    // Reached only through a break. missingId is then "errorBookReadingButtons" or
    // "errorBookReadingText", whichever lookup returned null first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
