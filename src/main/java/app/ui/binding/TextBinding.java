/*
 * Wraps a layout whose root is the app's TextView itself, so root and text hold the same view and
 * bind does no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;

public final class TextBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private TextBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    TextView text = (TextView) rootView;

    return new TextBinding((TextView) rootView, text);
  }
}
