/*
 * Binds a scrolling form whose root is a RoundedConstraintLayout: a barrier, a button, a
 * ConstraintLayout container, two icons, two LinearLayout sections, a scroll view and five text
 * views. inflate creates the layout against a parent and passes its root to bind. bind resolves
 * all thirteen children in a fixed order and returns a binding only when each one exists.
 * Otherwise it throws a NullPointerException naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding4 {
  private final RoundedConstraintLayout rootView;

  public final Barrier barrier;

  public final Button button;

  /**
   * The androidx ConstraintLayout, while the two sections below use this package's LinearLayout
   * type; a view with the wrong class under these IDs fails when it is assigned.
   */
  public final ConstraintLayout container;

  public final IconView iconOne;

  public final IconView iconTwo;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final ScrollView scrollView;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  private ScrollFormBinding4(RoundedConstraintLayout rootView, Barrier barrier,
      Button button, ConstraintLayout container, IconView iconOne,
      IconView iconTwo, LinearLayout sectionOne, LinearLayout sectionTwo,
      ScrollView scrollView, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.scrollView = scrollView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static ScrollFormBinding4 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind
    // requires. The parent is still used for layout params.
    View root = inflater.inflate(2131492982, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollFormBinding4 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each null lookup breaks out with id still set to that lookup's ID. Returning from inside the
    // block means all thirteen children were found.
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296420;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296471;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296788;
      IconView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296892;
      IconView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296978;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = 2131297053;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = 2131297377;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297515;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131297728;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297747;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131297748;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131297761;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // The root must be a RoundedConstraintLayout. Any other type throws ClassCastException here,
      // after every lookup has passed.
      return new ScrollFormBinding4((RoundedConstraintLayout) rootView, barrier, button, container,
          iconOne, iconTwo, sectionOne, sectionTwo, scrollView, labelOne, labelTwo, labelThree,
          labelFour, labelFive);
    }
    // The failing view is named. For example, if the barrier, button and container are found but
    // the first icon is not, the message carries that icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
