/*
 * Wraps a dialog layout whose only required child is a SeekBar with ID animation_speed_slider
 * under a top-level ScrollView. inflate builds the tree and passes it to bind, which throws
 * NullPointerException naming animationSpeedSlider if the slider is absent.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class AnimationSpeedDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SeekBar animationSpeedSlider;

  private AnimationSpeedDialogBinding(@NonNull ScrollView rootView,
      @NonNull SeekBar animationSpeedSlider) {
    this.rootView = rootView;
    this.animationSpeedSlider = animationSpeedSlider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationSpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationSpeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.animation_speed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationSpeedDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.animation_speed_slider;
      missingId = "animationSpeedSlider";
      SeekBar animationSpeedSlider = rootView.findViewById(id);
      if (animationSpeedSlider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a ScrollView.
      return new AnimationSpeedDialogBinding((ScrollView) rootView, animationSpeedSlider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
