/*
 * Gives the proceed dialog typed access to its views. inflate builds R.layout.switch_item
 * detached, adds it to the parent only when asked, and passes it to bind. bind finds the eight
 * required children in a fixed order and casts the root to ConstraintLayout once all are found.
 * The fields are final and set once in the private constructor. There is no one-argument inflate
 * here, so callers always pass a parent or null and a flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.cities.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.switch_item, the proceed dialog: image, title, text, the
 * "don't show again" row with its switch, and the abort and proceed buttons.
 */
public final class SwitchItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvDontShowAgain;

  @NonNull
  public final SwitchCompat swDontShowAgain;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView thirdText;

  private SwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView fifthText, @NonNull TextView fourthText, @NonNull View dividerView,
      @NonNull TextView tvDontShowAgain, @NonNull SwitchCompat swDontShowAgain,
      @NonNull TextView firstText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.fifthText = fifthText;
    this.fourthText = fourthText;
    this.dividerView = dividerView;
    this.tvDontShowAgain = tvDontShowAgain;
    this.swDontShowAgain = swDontShowAgain;
    this.firstText = firstText;
    this.thirdText = thirdText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false lets the parent supply layout params while still returning
   * the new root. A true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }
      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }
      id = R.id.dividerView;
      // Looked up as a plain View, so any widget type with this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      id = R.id.tvDontShowAgain;
      TextView tvDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDontShowAgain == null) {
        break missingId;
      }
      id = R.id.swDontShowAgain;
      // The declared SwitchCompat type adds a cast, so a view of another type with this id throws
      // ClassCastException here instead of being reported as missing.
      SwitchCompat swDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (swDontShowAgain == null) {
        break missingId;
      }
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      // fifthText, fourthText, tvDontShowAgain, firstText and thirdText are all TextViews, so
      // swapping two of these arguments would compile yet wire the wrong text to each field.
      return new SwitchItemBinding((ConstraintLayout) rootView, iconImage, fifthText, fourthText,
          dividerView, tvDontShowAgain, swDontShowAgain, firstText, thirdText);
    }
    // Reached only by a break, when id still holds the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
