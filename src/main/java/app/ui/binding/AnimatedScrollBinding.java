/*
 * Gives a screen typed, final references to the views of one layout whose root is a ScrollView, so
 * children are found once instead of by repeated id searches. inflate builds the view tree from a
 * layout resource and passes its root to bind. bind looks up sixteen required children in a fixed
 * order and either returns a complete binding or throws naming the first id it could not find.
 * Four extra fields are second names for views already bound, so both names always reach the same
 * view objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class AnimatedScrollBinding {
  public final LottieAnimationView animation;

  public final LinearLayout container;

  public final LinearLayout contentLayout;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageTwo;

  /** The scan screen's names: its picture, the scan animation and the two expand arrows. */
  public final AppCompatImageView ivImage;

  /**
   * Set from the same argument as animation, so starting or stopping the animation through either
   * field acts on one view.
   */
  public final LottieAnimationView lavScan;

  /**
   * Holds the same view as imageTwo.
   */
  public final AppCompatImageView ivBackgroundScanning;

  /**
   * Holds the same view as imageThree.
   */
  public final AppCompatImageView ivNfcPosition;

  public final TextView labelFive;

  public final TextView labelFour;

  public final TextView labelOne;

  public final TextView labelSix;

  public final TextView labelThree;

  public final TextView labelTwo;

  public final View overlayFour;

  public final View overlayOne;

  public final View overlayThree;

  public final View overlayTwo;

  /**
   * The view given to bind, cast to ScrollView; reachable only through getRoot.
   */
  private final ScrollView rootView;

  private AnimatedScrollBinding(ScrollView rootView, LinearLayout container,
      AppCompatImageView imageOne, AppCompatImageView imageTwo,
      AppCompatImageView imageThree, LottieAnimationView animation,
      LinearLayout contentLayout, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix, View overlayOne,
      View overlayTwo, View overlayThree, View overlayFour) {
    this.rootView = rootView;
    this.container = container;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.animation = animation;
    // These four assignments reuse the references already stored for imageOne, animation, imageTwo
    // and imageThree; no further lookups are made for them.
    this.ivImage = imageOne;
    this.lavScan = animation;
    this.ivBackgroundScanning = imageTwo;
    this.ivNfcPosition = imageThree;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.overlayOne = overlayOne;
    this.overlayTwo = overlayTwo;
    this.overlayThree = overlayThree;
    this.overlayFour = overlayFour;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static AnimatedScrollBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view; the root is then added by hand when requested. With
    // attachToParent true the parent must not be null, since addView is called on it. bind always
    // gets the inflated root, not the parent.
    View root = inflater.inflate(2131493060, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnimatedScrollBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result breaks out with id naming exactly
      // that view; the order only decides which view is reported when several are absent.
      id = 2131296683;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296781;
      // A child that exists but has another class fails this cast with ClassCastException rather
      // than the missing-view error; lookups without a written cast do the same check through the
      // inferred generic type.
      AppCompatImageView imageOne =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131296832;
      AppCompatImageView imageTwo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131296860;
      AppCompatImageView imageThree =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131296948;
      LottieAnimationView animation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = 2131297028;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297494;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131297495;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297592;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131297653;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131297654;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131297761;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = 2131297916;
      View overlayOne = ViewBindings.findChildViewById(rootView, id);
      if (overlayOne == null) {
        break missingId;
      }

      id = 2131297930;
      View overlayTwo = ViewBindings.findChildViewById(rootView, id);
      if (overlayTwo == null) {
        break missingId;
      }

      id = 2131297946;
      View overlayThree = ViewBindings.findChildViewById(rootView, id);
      if (overlayThree == null) {
        break missingId;
      }

      id = 2131297947;
      View overlayFour = ViewBindings.findChildViewById(rootView, id);
      if (overlayFour == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeed; a root that is not a ScrollView still
      // throws ClassCastException here.
      return new AnimatedScrollBinding((ScrollView) rootView, container, imageOne, imageTwo,
          imageThree, animation, contentLayout, labelOne, labelTwo, labelThree, labelFour,
          labelFive, labelSix, overlayOne, overlayTwo, overlayThree, overlayFour);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
