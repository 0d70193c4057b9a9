/*
 * Looks up the child views of a follow-user card and holds them as final fields, so callers can
 * use them without repeated ID searches. The only way in is the static bind, which searches the
 * given root for nine IDs in a fixed order. If every view is found, bind casts the root to a
 * RoundedConstraintLayout and passes everything to the private constructor. The first ID that
 * cannot be found stops the search, and bind throws a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.FollowButton;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class FollowUserCardBinding {
  /**
   * Private so callers reach the root only through getRoot; it is the same object that was passed
   * to bind, cast to the rounded layout type.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView quaternaryText;

  @NonNull
  public final TextView quinaryText;

  @NonNull
  public final DotView dot;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FollowUserCardBinding(@NonNull RoundedConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FollowButton followButton, @NonNull PhotoView photo,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView tertiaryText, @NonNull TextView quaternaryText,
      @NonNull TextView quinaryText, @NonNull DotView dot) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.followButton = followButton;
    this.photo = photo;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
    this.quinaryText = quinaryText;
    this.dot = dot;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUserCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds all lookups, so a single break from any null check skips the
    // constructor call and falls through to the shared error path after the block.
    missingId: {
      // The id is stored before each lookup, so when a later break happens the variable still
      // holds the ID that failed.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.follow_button;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.quaternary_text;
      TextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      id = R.id.quinary_text;
      TextView quinaryText = ViewBindings.findChildViewById(rootView, id);
      if (quinaryText == null) {
        break missingId;
      }

      id = R.id.dot;
      DotView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RoundedConstraintLayout, and it
      // runs only after all nine children were found.
      return new FollowUserCardBinding((RoundedConstraintLayout) rootView, barrier, followButton,
          photo, primaryText, secondaryText, tertiaryText, quaternaryText, quinaryText, dot);
    }
    // Reached only through a break. For example, if barrier and follow_button are found but photo
    // is not, id still equals R.id.photo, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
