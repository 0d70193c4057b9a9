/*
 * Wraps a layout whose root is itself the app's TextView, exposing it both as the root and as
 * text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;

public final class TextViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private TextViewBinding(@NonNull final TextView rootView, @NonNull final TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  /**
   * A null root throws a NullPointerException with the message rootView. Any root that is not the
   * app's TextView fails the cast with a ClassCastException.
   */
  @NonNull
  public static TextViewBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final TextView text = (TextView) rootView;
    return new TextViewBinding((TextView) rootView, text);
  }
}
