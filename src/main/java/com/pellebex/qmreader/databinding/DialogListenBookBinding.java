/*
 * Binds the dialog_listen_book layout: an exit text, two radio buttons and a speed seek bar in a
 * LinearLayout root. inflate creates the view tree and passes its root to bind. bind finds the
 * four children by id and returns the binding, or stops at the first missing one and throws with
 * its field name.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogListenBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExitSpeak;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final SeekBar seekbarSpeed;

  private DialogListenBookBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExitSpeak, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMan, @NonNull SeekBar seekbarSpeed) {
    this.rootView = rootView;
    this.btnExitSpeak = btnExitSpeak;
    this.rbFemale = rbFemale;
    this.rbMan = rbMan;
    this.seekbarSpeed = seekbarSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListenBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for when the view is not added to any parent at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListenBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_listen_book, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListenBookBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btnExitSpeak";
      TextView btnExitSpeak = rootView.findViewById(R.id.btn_exit_speak);
      if (btnExitSpeak == null) {
        break missingId;
      }

      missingId = "rbFemale";
      // The two radio buttons are looked up separately; the binding does not group them.
      RadioButton rbFemale = rootView.findViewById(R.id.rb_female);
      if (rbFemale == null) {
        break missingId;
      }

      missingId = "rbMan";
      RadioButton rbMan = rootView.findViewById(R.id.rb_man);
      if (rbMan == null) {
        break missingId;
      }

      missingId = "seekbarSpeed";
      SeekBar seekbarSpeed = rootView.findViewById(R.id.seekbar_speed);
      if (seekbarSpeed == null) {
        break missingId;
      }

      // Fields receive the looked-up views in constructor parameter order, with rbFemale before
      // rbMan.
      return new DialogListenBookBinding((LinearLayout) rootView, btnExitSpeak, rbFemale, rbMan, seekbarSpeed);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
