/*
 * Binds a view tree whose root is a ConstraintLayout to typed references for three required
 * children: an AcronymView and two TextViews. The static bind looks up each child by id in a fixed
 * order. Only when all three are found does it cast the root and build the immutable holder;
 * otherwise it throws, naming the first id that was absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;

public final class AcronymTitleBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AcronymView acronym;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private AcronymTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AcronymView acronym,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = rootView;
    this.acronym = acronym;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcronymTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after it reports exactly the first missing view and skips the remaining lookups.
    missingId: {
      id = 2131296377;
      AcronymView acronym = ViewBindings.findChildViewById(rootView, id);
      if (acronym == null) {
        break missingId;
      }

      id = 2131297503;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297761;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new AcronymTitleBinding((ConstraintLayout) rootView, acronym, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
