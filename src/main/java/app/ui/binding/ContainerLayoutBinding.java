/*
 * Wraps an already inflated view whose root is the core ConstraintLayout, giving typed access to
 * that root alone; no child views are looked up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ContainerLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContainerLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other type fails at this cast with ClassCastException.
    return new ContainerLayoutBinding((ConstraintLayout) rootView);
  }
}
