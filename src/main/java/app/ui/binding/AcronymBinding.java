/*
 * Wraps a layout whose root is a ConstraintLayout and exposes an acronym view and two text views
 * as typed fields. bind is the only way to build it: it looks each child up by ID and reuses the
 * root as innerLayout, so getRoot and innerLayout return the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;

public final class AcronymBinding {
  @NonNull
  public final AcronymView acronym;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private AcronymBinding(@NonNull ConstraintLayout rootView, @NonNull AcronymView acronym,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.acronym = acronym;
    this.innerLayout = innerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcronymBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the missing view's ID for the message below.
    missingId: {
      id = R.id.acronym;
      AcronymView acronym = ViewBindings.findChildViewById(rootView, R.id.acronym);
      if (acronym == null) {
        break missingId;
      }

      // The root layout doubles as the inner layout.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = R.id.acronymTitleText;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.acronymTitleText);
      if (text == null) {
        break missingId;
      }

      id = R.id.acronymSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.acronymSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      return new AcronymBinding((ConstraintLayout) rootView, acronym, innerLayout, text, subtitleText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name,
    // and the exception replaces any partly built binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
