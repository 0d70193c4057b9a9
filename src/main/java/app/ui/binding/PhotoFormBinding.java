/*
 * Binds a form layout whose root is a RoundedConstraintLayout: two constraint barriers, a button,
 * a photo, two icons, a scroll view and four text views. inflate creates the layout against a
 * parent and passes its root to bind. bind resolves all eleven children in a fixed order and
 * builds the binding only when every one of them exists. A missing child ends binding with a
 * NullPointerException that carries its resource name. Only the three-argument inflate is given,
 * so callers always pass a parent, which may be null when attachToParent is false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PhotoFormBinding {
  private final RoundedConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that position views, and binding them lets code change
   * their settings at runtime.
   */
  public final Barrier firstBarrier;

  public final Barrier secondBarrier;

  public final Button button;

  public final PhotoView photoView;

  public final IconView iconOne;

  public final IconView iconTwo;

  public final ScrollView scrollView;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  private PhotoFormBinding(RoundedConstraintLayout rootView,
      Barrier firstBarrier, Barrier secondBarrier, Button button,
      PhotoView photoView, IconView iconOne, IconView iconTwo,
      ScrollView scrollView, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour) {
    this.rootView = rootView;
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.button = button;
    this.photoView = photoView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.scrollView = scrollView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static PhotoFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root and not the
    // parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(2131493034, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoFormBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out here with id holding the ID just tried. The block returns
    // only when all eleven children were found.
    missingId: {
      id = 2131296386;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = 2131296388;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = 2131296406;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296831;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131296864;
      IconView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296893;
      IconView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131297381;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297672;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131297750;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297753;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131297761;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // The root must be a RoundedConstraintLayout, or the cast throws ClassCastException after
      // the lookups have passed.
      return new PhotoFormBinding((RoundedConstraintLayout) rootView, firstBarrier, secondBarrier,
          button, photoView, iconOne, iconTwo, scrollView, labelOne, labelTwo, labelThree,
          labelFour);
    }
    // The message names the failing view. For example, if both barriers and the button are found
    // but the photo is not, id still holds the photo's ID, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
