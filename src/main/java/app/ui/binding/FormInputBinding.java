/*
 * Gives typed access to a rounded card holding two text input fields with their enclosing input
 * layouts, a barrier and three text views. inflate creates the layout from its resource and hands
 * the root to bind. bind looks up each child in a fixed order and throws naming the first absent
 * one; otherwise it builds the holder whose root getRoot returns. Unlike EidScreenBinding, there
 * is no inflate overload without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FormInputBinding {
  private final RoundedConstraintLayout rootView;

  public final Barrier barrier;

  public final TextInputEditText etFirstName;

  public final TextInputEditText etLastName;

  public final TextInputLayout firstInputLayout;

  public final TextInputLayout secondInputLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  /**
   * firstInput and secondInput are stored as etFirstName and etLastName. The two edit texts and
   * the two input layouts share types pairwise, so only the argument order in bind keeps each
   * field on its intended view.
   */
  private FormInputBinding(RoundedConstraintLayout rootView, Barrier barrier,
      TextInputEditText firstInput, TextInputEditText secondInput,
      TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextView titleText,
      TextView subtitleText, TextView hintText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.etFirstName = firstInput;
    this.etLastName = secondInput;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static FormInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root. Attachment is left to
    // the flag, so a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(2131492980, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormInputBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296634;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131296636;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131297438;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131297439;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131297796;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297855;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The same numeric ID is the subtitle in CardItemBinding. Here the view found under it is
      // stored as hintText.
      id = 2131297888;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to RoundedConstraintLayout only after all eight lookups succeed, so a
      // root of another type fails here with ClassCastException.
      return new FormInputBinding((RoundedConstraintLayout) rootView, barrier, firstInput,
          secondInput, firstInputLayout, secondInputLayout, titleText, subtitleText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
