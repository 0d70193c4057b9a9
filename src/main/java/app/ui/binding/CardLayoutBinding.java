package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binds an existing view whose root must be the com.evtevan LinearLayout. cardView, content and
 * footer are required children, and bind throws before construction if any of them is absent.
 */
public final class CardLayoutBinding {
  private final LinearLayout rootView;

  public final RoundedConstraintLayout cardView;

  public final ConstraintLayout content;

  public final LinearLayout footer;

  private CardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedConstraintLayout cardView, @NonNull ConstraintLayout content,
      @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.footer = footer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is set before each lookup, so after a break it names the first missing child.
    missingId: {
      id = R.id.card_view;
      RoundedConstraintLayout cardView =
          (RoundedConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // This cast throws if the root is not that LinearLayout.
      return new CardLayoutBinding((LinearLayout) rootView, cardView, content, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
