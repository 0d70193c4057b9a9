/*
 * Binds a status card laid out in a RoundedConstraintLayout: one Group, two images, a ProgressBar
 * and eleven text views. bind looks up fifteen IDs in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException. Only when all are found does it
 * cast the root and call the private constructor. The first nine text fields are platform
 * TextViews; the tenth and eleventh are the app's own TextView, written with its full name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class StatusCardBinding2 {
  @NonNull
  private final RoundedConstraintLayout rootView;

  /**
   * Filled from the ID group_two, not from an ID named group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textNinth;

  /**
   * The full package name tells this type apart from the platform TextView imported as TextView in
   * this file.
   */
  @NonNull
  public final com.evtevan.v2.core.ui.views.TextView textTenth;

  @NonNull
  public final com.evtevan.v2.core.ui.views.TextView textEleventh;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private StatusCardBinding2(@NonNull RoundedConstraintLayout rootView, @NonNull Group group,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
      @NonNull ProgressBar progress, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull TextView textSeventh, @NonNull TextView textEighth,
      @NonNull TextView textNinth,
      @NonNull com.evtevan.v2.core.ui.views.TextView textTenth,
      @NonNull com.evtevan.v2.core.ui.views.TextView textEleventh) {
    this.rootView = rootView;
    this.group = group;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.progress = progress;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
  }

  /**
   * Each lookup sets id first, so a break leaves id on the failing ID. The order is group, two
   * images, progress, then text_first to text_eleventh, and that order decides which missing view
   * gets reported.
   */
  @NonNull
  public static StatusCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID group_two goes into the field group.
      id = R.id.group_two;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image_first;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // From here on, each text field reads the ID with the matching ordinal, text_first through
      // text_eleventh.
      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.text_eighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.text_ninth;
      TextView textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      // The cast means a view with this ID that is not the app's TextView throws
      // ClassCastException here.
      id = R.id.text_tenth;
      com.evtevan.v2.core.ui.views.TextView textTenth =
          (com.evtevan.v2.core.ui.views.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = R.id.text_eleventh;
      com.evtevan.v2.core.ui.views.TextView textEleventh =
          (com.evtevan.v2.core.ui.views.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEleventh == null) {
        break missingId;
      }

      // The cast to RoundedConstraintLayout comes only after every child lookup, so missing
      // children are reported before a wrong root type.
      return new StatusCardBinding2((RoundedConstraintLayout) rootView, group, imageFirst,
          imageSecond, progress, textFirst, textSecond, textThird, textFourth, textFifth, textSixth,
          textSeventh, textEighth, textNinth, textTenth, textEleventh);
    }
    // For example, if the lookups through text_eighth succeed but text_ninth is absent, id still
    // holds R.id.text_ninth, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
