/*
 * Binds a constraint layout holding a text view and a plain view. Both are looked up in order, and
 * the first one that is missing stops binding with an exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class TextViewBinding3 {
  private final ConstraintLayout rootView;

  public final TextView textView;

  public final View dividerView;

  private TextViewBinding3(ConstraintLayout rootView, TextView textView,
      View dividerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.dividerView = dividerView;
  }

  public static TextViewBinding3 bind(View rootView) {
    int id;
    // If the text view is found but the second view is not, the block exits with `id` holding the
    // second view's ID. That is the name the error reports.
    missingId: {
      id = 2131297847;
      TextView textView = ViewBindings.findChildViewById(rootView, 2131297847);
      if (textView != null) {
        id = 2131297989;
        View dividerView = ViewBindings.findChildViewById(rootView, 2131297989);
        if (dividerView != null) {
          return new TextViewBinding3((ConstraintLayout) rootView, textView, dividerView);
        }
      }
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
