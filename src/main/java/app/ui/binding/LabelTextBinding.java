/*
 * Wraps a platform TextView that is the whole layout. bind throws NullPointerException on a null
 * root and then casts it, so rootView and label are the same view and getRoot returns label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LabelTextBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private LabelTextBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView label = (TextView) rootView;

    return new LabelTextBinding((TextView) rootView, label);
  }
}
