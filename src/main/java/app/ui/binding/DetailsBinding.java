/*
 * Gives a screen typed references to the views of one layout whose root is a RoundedLinearLayout:
 * a constraint container, three images, a scroll area, two buttons, a title, five labels and a
 * divider. inflate builds the tree from a layout resource and passes the root to bind, which
 * checks fourteen required children in a fixed order and either returns a binding with every field
 * set or throws with the resource name of the first child it could not find. Nothing is mutable
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailsBinding {
  public final ConstraintLayout container;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageTwo;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final Button primaryButton;

  public final Button secondaryButton;

  /**
   * A child ScrollView found by id; the root of this layout is the RoundedLinearLayout, not this
   * scroll view.
   */
  public final ScrollView scroll;

  public final TextView titleText;

  public final View divider;

  /**
   * The view passed to bind, cast to RoundedLinearLayout and returned by getRoot.
   */
  private final RoundedLinearLayout rootView;

  /**
   * Parameter order follows the lookup order in bind, where titleText sits between the two
   * buttons; several parameters share a type, so swapping arguments would compile and silently
   * bind the wrong views.
   */
  private DetailsBinding(RoundedLinearLayout rootView,
      ConstraintLayout container, AppCompatImageView imageOne,
      AppCompatImageView imageTwo, AppCompatImageView imageThree,
      ScrollView scroll, Button primaryButton,
      TextView titleText, Button secondaryButton,
      TextView label1, TextView label2, TextView label3,
      TextView label4, TextView label5, View divider) {
    this.rootView = rootView;
    this.container = container;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.scroll = scroll;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.divider = divider;
  }

  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  public static DetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false only lets the inflater take layout params
    // from the parent; the view is attached by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(2131493005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailsBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are tried in ascending numeric order; each is stored before its lookup so a null
      // result leaves id naming that exact view for the message below.
      id = 2131296484;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296832;
      AppCompatImageView imageOne =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131296880;
      AppCompatImageView imageTwo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131296890;
      AppCompatImageView imageThree =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131297377;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = 2131297512;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131297551;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297671;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131297680;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131297724;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131297743;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131297749;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131297761;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131297971;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Only reached when all fourteen children exist; the root cast can still throw
      // ClassCastException if the layout's root is another type.
      return new DetailsBinding((RoundedLinearLayout) rootView, container, imageOne, imageTwo,
          imageThree, scroll, primaryButton, titleText, secondaryButton, label1, label2, label3,
          label4, label5, divider);
    }
    // getResourceName maps the id to its package:type/entry name, making the NullPointerException
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
