/*
 * Builds typed access to a form screen whose root is a ScrollView, either by inflating its layout
 * or by binding an existing tree. Both inflate overloads end in bind, which probes eighteen child
 * ids in a fixed order and throws on the first one absent, naming its resource. The root appears
 * twice, as the private root and as the public scrollView field, and both are the same object cast
 * from rootView. Fields are final and set once in the private constructor, so a binding always
 * reflects the tree it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final PhoneNumberView phoneNumber;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final SegmentedControlView segmentedControl;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final View divider;

  private FormScreenBinding(@NonNull ScrollView rootView, @NonNull Button submitButton,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
      @NonNull FrameLayout container, @NonNull PhotoView photo, @NonNull PhoneNumberView phoneNumber,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout emailLayout, @NonNull SegmentedControlView segmentedControl,
      @NonNull TextView labelText, @NonNull Button secondaryButton, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull View divider) {
    this.root = rootView;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.container = container;
    this.photo = photo;
    this.phoneNumber = phoneNumber;
    this.scrollView = scrollView;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.segmentedControl = segmentedControl;
    this.labelText = labelText;
    this.secondaryButton = secondaryButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.divider = divider;
  }

  /**
   * Shortcut for inflating without a parent, so the root gets no layout params from a container
   * and nothing is attached.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent, if any, only supplies layout params;
   * attaching is then done by hand with addView. When attachToParent is true, parent must be
   * non-null or addView throws NullPointerException. The inflated view goes straight to bind, so a
   * layout lacking any required id fails here.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492922, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps to the throw with id left at the failed value. For example, if
    // photo is absent, container and the earlier views were found, and phoneNumber onward are
    // never probed.
    missingId: {
      id = 2131296412;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131296633;
      // The TextInputEditText and TextInputLayout fields are looked up separately by id; bind does
      // not check that an input sits inside its layout.
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131296638;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131296691;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296849;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131297220;
      PhoneNumberView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // This cast happens in the middle of the lookups, so a root that is not a ScrollView throws
      // ClassCastException before nameLayout and the later ids are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = 2131297437;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = 2131297441;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131297469;
      SegmentedControlView segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = 2131297556;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297634;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The six TextViews are not probed in ascending id order, since secondText's id is larger
      // than thirdText's. The order only affects which id is reported when several are missing.
      id = 2131297670;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297852;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297684;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131297721;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131297722;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131297750;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131297923;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast again here although scrollView already holds the same cast, so both
      // fields end up referring to one object.
      return new FormScreenBinding((ScrollView) rootView, submitButton, nameInput, emailInput,
          container, photo, phoneNumber, scrollView, nameLayout, emailLayout, segmentedControl,
          labelText, secondaryButton, firstText, secondText, thirdText, fourthText, fifthText,
          sixthText, divider);
    }
    // Builds the message from the failed id's resource name; getResourceName throws
    // Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
