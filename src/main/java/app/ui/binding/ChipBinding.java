/*
 * Wraps a view whose root is itself a Chip; bind throws NullPointerException on a null root and
 * casts the rest, so any other view type fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.button.Chip;

public final class ChipBinding {
  @NonNull
  private final Chip rootView;

  private ChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipBinding((Chip) rootView);
  }
}
