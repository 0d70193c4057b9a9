/*
 * Binds a user row with a follow button, a photo, four text views and a dot, inside the app's own
 * ConstraintLayout. bind looks up the seven children in order and throws a NullPointerException
 * naming the first missing ID. Otherwise it casts the root and builds the binding. The text fields
 * are numbered from one, but they are read from IDs named secondary_text through quinary_text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.FollowButton;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class UserFollowRowBinding {
  /**
   * Typed as the app's ConstraintLayout, so bind needs the root view to be exactly that class or a
   * subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final PhotoView photo;

  /**
   * Read from the ID secondary_text; textTwo, textThree and textFour come from tertiary_text,
   * quaternary_text and quinary_text.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final DotView dot;

  private UserFollowRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FollowButton followButton, @NonNull PhotoView photo, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull DotView dot) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.photo = photo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.dot = dot;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id first, so when a null breaks out of the block, id names the view that
   * failed, following the order follow_button, photo, the four texts, dot.
   */
  @NonNull
  public static UserFollowRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.secondary_text;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.quaternary_text;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.quinary_text;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.dot;
      DotView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found; a root of another type throws
      // ClassCastException here.
      return new UserFollowRowBinding((ConstraintLayout) rootView, followButton, photo, textOne,
          textTwo, textThree, textFour, dot);
    }
    // For example, if follow_button and photo are found but secondary_text is not, id holds
    // R.id.secondary_text, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
