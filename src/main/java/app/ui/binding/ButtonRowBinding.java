/*
 * Gives typed, final references to the seven children of a row whose root is a
 * RoundedLinearLayout. inflate creates the row from its layout resource and passes the new root to
 * bind, and bind also accepts a row inflated elsewhere. bind looks the children up by id one after
 * another and throws at the first absent one, so a built instance never holds a null reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding {
  @NonNull
  private final RoundedLinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;
  /** The screens' name for icon. */
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  private ButtonRowBinding(@NonNull RoundedLinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView titleText, @NonNull Button actionButton,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull View divider,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.icon = icon;
    // ivImage and icon name one object, so an image set through either shows on the same view.
    this.ivImage = icon;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.divider = divider;
    this.spacer = spacer;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent shape the root's layout params, and it
    // returns the row itself. Passing true would return parent instead, and bind would then search
    // the wrong children. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(2131492978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = 2131296832;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment instead of reaching the break.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297515;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297555;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297754;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297761;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131297905;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297984;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // RoundedLinearLayout throws ClassCastException here.
      return new ButtonRowBinding((RoundedLinearLayout) rootView, icon, titleText, actionButton,
          subtitleText, captionText, divider, spacer);
    }
    // Reached only through a break, with id left at the failed lookup; getResourceName turns it
    // into the full package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
