/*
 * Binds a progress card laid out in a RoundedConstraintLayout: two Group helpers, a ProgressBar
 * and seven text views. The static bind looks each one up by ID in a fixed order and stops at the
 * first missing view, reporting its resource name in a NullPointerException. Field names do not
 * follow the ID names: for example, textTwo is read from text_fifth and textThree from
 * text_twelfth. The first five text fields use the platform TextView imported here, while the last
 * two use the app's own TextView, written with its full name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class GroupProgressBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * Written with the full package name because the simple name TextView in this file already means
   * android.widget.TextView.
   */
  @NonNull
  public final com.evtevan.v2.core.ui.views.TextView textSix;

  @NonNull
  public final com.evtevan.v2.core.ui.views.TextView textSeven;

  private GroupProgressBinding(@NonNull RoundedConstraintLayout rootView, @NonNull Group groupOne,
      @NonNull Group groupTwo, @NonNull ProgressBar progress, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive,
      @NonNull com.evtevan.v2.core.ui.views.TextView textSix,
      @NonNull com.evtevan.v2.core.ui.views.TextView textSeven) {
    this.rootView = rootView;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.progress = progress;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupProgressBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the ID that failed; a successful
    // pass returns from inside the block.
    missingId: {
      id = R.id.group_one;
      Group groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = R.id.group_two;
      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // The field numbering and the ID numbering differ from here on: textTwo through textFive
      // come from text_fifth, text_twelfth, text_thirteenth and text_fourteenth, in that order.
      id = R.id.text_fifth;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_twelfth;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_thirteenth;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_fourteenth;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_tenth;
      // The result is cast to the app's TextView, so a view with this ID of any other type throws
      // ClassCastException here instead of being stored.
      com.evtevan.v2.core.ui.views.TextView textSix =
          (com.evtevan.v2.core.ui.views.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_eleventh;
      com.evtevan.v2.core.ui.views.TextView textSeven =
          (com.evtevan.v2.core.ui.views.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // The root is cast to RoundedConstraintLayout only after all ten children were found, so a
      // missing child is reported before a wrong root type.
      return new GroupProgressBinding((RoundedConstraintLayout) rootView, groupOne, groupTwo,
          progress, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven);
    }
    // For example, if every view up to text_twelfth is found but text_thirteenth is not, id holds
    // R.id.text_thirteenth, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
