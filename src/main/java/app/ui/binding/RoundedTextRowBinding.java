/*
 * Binds a RoundedLinearLayout root with a LinearLayoutCompat content area and a text view, found
 * by bind and exposed as fields alongside getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedTextRowBinding {
  @NonNull
  private final RoundedLinearLayout rootView;

  /**
   * Exposed as llContent though the constructor and bind call it compatLayout; both names refer to
   * the view found by the first lookup.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView textView;

  private RoundedTextRowBinding(@NonNull RoundedLinearLayout rootView,
      @NonNull LinearLayoutCompat compatLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.llContent = compatLayout;
    this.textView = textView;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296983;
      LinearLayoutCompat compatLayout = ViewBindings.findChildViewById(rootView, id);
      if (compatLayout == null) {
        break missingId;
      }

      id = 2131297761;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a RoundedLinearLayout makes this cast throw ClassCastException after
      // both children were found.
      return new RoundedTextRowBinding((RoundedLinearLayout) rootView, compatLayout, textView);
    }
    // Reached only when a lookup broke out; the resource name of the failing ID goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
