/*
 * Holds typed references to three chips and four text views found under a given root view, and can
 * be built only through bind. bind looks up each child by id in a fixed order. On the first one
 * absent it stops and throws, naming that id; otherwise it passes all seven to the private
 * constructor. The cCategory fields are second names for chip1 to chip3 and refer to the same
 * objects.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Chip;

public final class ChipGroupBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;
  /** The notice row's names for the three category chips. */
  public final Chip cCategory1;
  public final Chip cCategory2;
  public final Chip cCategory3;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSpecs;

  private ChipGroupBinding(@NonNull View rootView, @NonNull Chip chip1, @NonNull Chip chip2,
      @NonNull Chip chip3, @NonNull TextView textTitle, @NonNull TextView textSubtitle,
      @NonNull TextView textPrice, @NonNull TextView textSpecs) {
    this.rootView = rootView;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    // The aliases are copied from the chip fields already assigned, so cCategory1 and chip1 are
    // the same Chip and a change made through one shows through the other.
    this.cCategory1 = this.chip1;
    this.cCategory2 = this.chip2;
    this.cCategory3 = this.chip3;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textPrice = textPrice;
    this.textSpecs = textSpecs;
  }

  @NonNull
  public static ChipGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296428;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing matches. A match of another class throws
      // ClassCastException at this assignment instead of taking the missing-id path.
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = 2131296429;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = 2131296430;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = 2131297535;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131297740;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = 2131297754;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = 2131297761;
      TextView textSpecs = ViewBindings.findChildViewById(rootView, id);
      if (textSpecs == null) {
        break missingId;
      }

      return new ChipGroupBinding(rootView, chip1, chip2, chip3, textTitle, textSubtitle, textPrice,
          textSpecs);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
