/*
 * Binds a FrameLayout root with one required TextView child, exposing the root both through
 * getRoot and as the public container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding2 {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  private FrameTextBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView label) {
    this.root = rootView;
    this.container = container;
    this.label = label;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameTextBinding2 bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a FrameLayout fails with ClassCastException
    // and the missing-view check is never reached.
    FrameLayout container = (FrameLayout) rootView;

    int id = 2131297833;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup there is no labelled block; the throw uses id directly.
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FrameTextBinding2((FrameLayout) rootView, container, label);
  }
}
