/*
 * Binds the text_grid layout: nine text views, two Flow helpers and a divider inside a
 * RoundedConstraintLayout. inflate builds the layout from R.layout.text_grid, attaches it to the
 * parent if asked, and hands the new root to bind. bind looks up all twelve children in order,
 * throws a NullPointerException naming the first missing ID, and otherwise casts the root and
 * stores every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class TextGridBinding2 {
  @NonNull
  private final RoundedConstraintLayout rootView;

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

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it refers to; this field holds the
   * helper found under flow_top.
   */
  @NonNull
  public final Flow flowTop;

  /**
   * Typed as plain View, so any view class under the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Flow flowBottom;

  private TextGridBinding2(@NonNull RoundedConstraintLayout rootView, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull TextView textEight, @NonNull TextView textNine, @NonNull Flow flowTop,
      @NonNull View divider, @NonNull Flow flowBottom) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.flowTop = flowTop;
    this.divider = divider;
    this.flowBottom = flowBottom;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Text views are looked up first, text_one to text_nine, then flow_top, divider and flow_bottom;
   * this order decides which missing ID gets reported.
   */
  @NonNull
  public static TextGridBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      // The lookup is inferred as Flow, so a view of another type under flow_top throws
      // ClassCastException at this assignment.
      id = R.id.flow_top;
      Flow flowTop = ViewBindings.findChildViewById(rootView, id);
      if (flowTop == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flow_bottom;
      Flow flowBottom = ViewBindings.findChildViewById(rootView, id);
      if (flowBottom == null) {
        break missingId;
      }

      // The cast to RoundedConstraintLayout runs only after all twelve children were found.
      return new TextGridBinding2((RoundedConstraintLayout) rootView, textOne, textTwo, textThree,
          textFour, textFive, textSix, textSeven, textEight, textNine, flowTop, divider,
          flowBottom);
    }
    // For example, if all nine texts are found but flow_top is not, id holds R.id.flow_top, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because an attaching inflate returns the parent, and bind needs
    // the layout's own root. The view is then added to the parent by hand if asked.
    View root = inflater.inflate(R.layout.text_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing child is reported
    // only after the view may already have been added to the parent.
    return bind(root);
  }
}
