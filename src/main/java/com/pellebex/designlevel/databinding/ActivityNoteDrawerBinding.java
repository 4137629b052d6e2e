/*
 * Holds typed references to the views of the note-drawing layout. inflate builds the layout and
 * passes its root to bind, which looks up the title field, the drawing view and the clear button
 * by ID. Only when all three are found does it wrap them, with the root cast to LinearLayout. The
 * first view that is missing ends in a NullPointerException that names it.
 */
package com.pellebex.designlevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.designlevel.R;
import com.pellebex.designlevel.widget.NoteDrawView;

/**
 * View binding of R.layout.activity_note_drawer.
 */
public final class ActivityNoteDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final NoteDrawView drawView;

  @NonNull
  public final Button btnClear;

  private ActivityNoteDrawerBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle, @NonNull NoteDrawView drawView, @NonNull Button btnClear) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.drawView = drawView;
    this.btnClear = btnClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent only supplies layout params, and addView below does
    // the attach when asked. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_note_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteDrawerBinding bind(@NonNull View rootView) {
    String id;
    // Each failed lookup breaks out of this labeled block to the throw, with id still holding that
    // view's name; for example, no drawView gives "Missing required view with ID: drawView".
    missingId: {
      id = "etTitle";
      EditText etTitle = rootView.findViewById(R.id.etTitle);
      if (etTitle == null) {
        break missingId;
      }

      id = "drawView";
      NoteDrawView drawView = rootView.findViewById(R.id.drawView);
      if (drawView == null) {
        break missingId;
      }

      id = "btnClear";
      Button btnClear = rootView.findViewById(R.id.btnClear);
      if (btnClear == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException.
      return new ActivityNoteDrawerBinding((LinearLayout) rootView, etTitle, drawView, btnClear);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
