/*
 * Gives typed access to a form layout holding a text input with its input layout, a phone number
 * view, a scroll area, a frame container, a barrier and four text views. inflate creates the
 * layout from its resource and passes the result to bind, which looks up ten required children in
 * a fixed order and fails on the first one absent; the constructor then stores them in the public
 * fields the screens read. Every field is final, so a binding belongs to one inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneFormBinding2 {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final PhoneNumberView pnvPhoneNumber;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are assigned by position: textLabel becomes tvCancel, textSecondary tvSubmit,
   * textError tvSubtitle and textSubmit tvTitle, so changing the argument order in bind changes
   * which view each field holds.
   */
  private PhoneFormBinding2(@NonNull RoundedConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextInputEditText input, @NonNull FrameLayout inputContainer,
      @NonNull PhoneNumberView phoneNumber, @NonNull ScrollView scrollLayout,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textLabel,
      @NonNull TextView textSecondary, @NonNull TextView textError, @NonNull TextView textSubmit) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.etEmail = input;
    this.inputContainer = inputContainer;
    this.pnvPhoneNumber = phoneNumber;
    this.scrollLayout = scrollLayout;
    this.tilEmail = textInputLayout;
    this.tvCancel = textLabel;
    this.tvSubmit = textSecondary;
    this.tvSubtitle = textError;
    this.tvTitle = textSubmit;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new layout's own root rather than the
    // parent, which bind needs; parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(2131493019, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is added before its children are bound, so if bind then throws, the view stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFormBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296622;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296671;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = 2131297222;
      PhoneNumberView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = 2131297381;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = 2131297431;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = 2131297501;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = 2131297690;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = 2131297750;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = 2131297761;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      // The root is cast to RoundedConstraintLayout only here, after all ten lookups succeed; a
      // root of another class throws ClassCastException instead of the missing-view error.
      return new PhoneFormBinding2((RoundedConstraintLayout) rootView, barrier, input, inputContainer,
          phoneNumber, scrollLayout, textInputLayout, textLabel, textSecondary, textError,
          textSubmit);
    }
    // getResourceName turns the stored id into a package:type/entry name for the message; this is
    // reached only via a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
