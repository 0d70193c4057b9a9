/*
 * Binds the six required children of a constraint-layout row to typed fields: a barrier, an image,
 * three text views and a divider. bind looks each child up by id in order and throws naming the
 * first missing id. Otherwise it builds the binding around the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class BarrierImageTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Filled from the view with id rightImage; the field name and the id differ.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  private BarrierImageTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Barrier barrier, @NonNull final AppCompatImageView imageView,
      @NonNull final TextView primaryText, @NonNull final TextView secondaryText,
      @NonNull final TextView tertiaryText, @NonNull final View viewDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView = imageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static BarrierImageTextBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookup order is barrier, rightImage, primaryText, secondaryText, tertiaryText, viewDivider.
    // With both the image and the divider absent, the error names rightImage because it is checked
    // first.
    missingId: {
      id = R.id.barrier;
      final Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.rightImage;
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.rightImage);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primaryText;
      final TextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primaryText);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      final TextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondaryText);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      final TextView tertiaryText = ViewBindings.findChildViewById(rootView, R.id.tertiaryText);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      final View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after every lookup, so a root of another type passes
      // all the checks and then fails with a ClassCastException.
      return new BarrierImageTextBinding((ConstraintLayout) rootView, barrier, imageView,
          primaryText, secondaryText, tertiaryText, viewDivider);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
