/*
 * Binds a rounded-frame root and its one required text child, and fails at once with a message
 * naming the resource when that child cannot be found.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class FramedTextBinding {
  private final RoundedFrameLayout rootView;

  public final TextView textView;

  private FramedTextBinding(RoundedFrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public static FramedTextBinding bind(View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id still holds the ID
    // being looked up, so the message names the missing view. ViewBindings.findChildViewById
    // searches only below the root and never matches the root itself.
    missingId: {
      id = 2131297781;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FramedTextBinding((RoundedFrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
