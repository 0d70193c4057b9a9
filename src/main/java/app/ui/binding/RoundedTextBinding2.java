/*
 * Binds a rounded linear layout holding one required text view. The lookup either returns the view
 * or throws with its resource name.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedTextBinding2 {
  private final RoundedLinearLayout rootView;

  public final TextView textView;

  private RoundedTextBinding2(RoundedLinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public static RoundedTextBinding2 bind(View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, 2131297754);
    // With only one child there is no chain to walk, so the failure branch names the single ID
    // directly.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(2131297754);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the child is found. A root of another type throws ClassCastException
    // here.
    return new RoundedTextBinding2((RoundedLinearLayout) rootView, textView);
  }
}
