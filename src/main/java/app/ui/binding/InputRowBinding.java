/*
 * Wraps a row layout rooted at a RoundedConstraintLayout that holds an EditText, a
 * LottieAnimationView, four TextViews and a divider View. Instances come from inflate, which loads
 * the layout and hands it to bind, or from bind on an existing tree. bind checks seven ids in
 * order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class InputRowBinding {
  @NonNull
  private final RoundedConstraintLayout root;

  @NonNull
  public final EditText input;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private InputRowBinding(@NonNull RoundedConstraintLayout rootView, @NonNull EditText input,
      @NonNull LottieAnimationView animation, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull View divider) {
    this.root = rootView;
    this.input = input;
    this.animation = animation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.divider = divider;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflation always uses attachToRoot false, so layout params come from parent and addView
   * attaches only on request. Passing attachToParent true with a null parent throws
   * NullPointerException. Pass null with false to get a standalone row.
   */
  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492992, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputRowBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id at the lookup that failed, so the throw names that view and skips the
    // rest. For example, a missing animation means input was found and the four TextViews were
    // never probed.
    missingId: {
      id = 2131296630;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296950;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // This id matches textOne in CircularListBinding.
      id = 2131297796;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297803;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297822;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131297888;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = 2131297991;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The root cast fails with
      // ClassCastException if the inflated root is not a RoundedConstraintLayout.
      return new InputRowBinding((RoundedConstraintLayout) rootView, input, animation, titleText,
          subtitleText, leftText, rightText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
