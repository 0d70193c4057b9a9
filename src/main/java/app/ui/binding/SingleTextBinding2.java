/*
 * Wraps a root that is itself the text view: bind rejects null, casts the root to the shared
 * TextView class, and getTextView returns that same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;

public final class SingleTextBinding2 {
  @NonNull
  private final TextView text;

  private SingleTextBinding2(@NonNull TextView text) {
    this.text = text;
  }

  @NonNull
  public TextView getTextView() {
    return text;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleTextBinding2((TextView) rootView);
  }
}
