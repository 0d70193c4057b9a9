/*
 * Wraps a layout whose root is itself the text. bind casts the given view to TextView, throwing
 * ClassCastException for any other type, and rootView and textView are one and the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A view binding for the layout <code>item_breadcrumbs.xml</code>, whose root is the text.
 */
public final class TextItemBinding2 {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TextItemBinding2(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.textView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding2 bind(@NonNull View rootView) {
    return new TextItemBinding2((TextView) rootView);
  }
}
