/*
 * Inflates or binds the phone_number_form layout, whose root is a ScrollView. It keeps typed
 * references to two text inputs and their layouts, a frame container, a photo view, a phone number
 * view, a segmented control, three text views and a submit button. inflate hands the new tree to
 * bind, which looks up twelve children by id in a fixed order, casts the root partway through, and
 * constructs the binding only when every lookup succeeds. The first id that finds nothing is
 * turned into its resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class PhoneNumberFormBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Backed by the view with id firstEditText; the field name differs from the id, as does
   * secondInput's.
   */
  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final FrameLayout formContainer;

  @NonNull
  public final PhotoView formPhotoView;

  /**
   * Filled from the view with id phoneView.
   */
  @NonNull
  public final PhoneNumberView phoneNumberView;

  /**
   * The same object as the root returned by getRoot(), not a separate child; bind casts the root
   * and passes it for both.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final SegmentedControlView formSegmentedControl;

  @NonNull
  public final TextView formDescriptionText;

  /**
   * Filled from the view with id phoneButton.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView formPhoneText;

  @NonNull
  public final TextView statusText;

  /**
   * The parameter names firstEditText, secondEditText, phoneView and phoneButton follow the layout
   * ids, and each is stored under a different field name.
   */
  private PhoneNumberFormBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText firstEditText, @NonNull TextInputEditText secondEditText,
      @NonNull FrameLayout formContainer, @NonNull PhotoView formPhotoView,
      @NonNull PhoneNumberView phoneView, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout firstInputLayout, @NonNull TextInputLayout secondInputLayout,
      @NonNull SegmentedControlView formSegmentedControl,
      @NonNull TextView formDescriptionText, @NonNull Button phoneButton,
      @NonNull TextView formPhoneText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.firstInput = firstEditText;
    this.secondInput = secondEditText;
    this.formContainer = formContainer;
    this.formPhotoView = formPhotoView;
    this.phoneNumberView = phoneView;
    this.scrollView = scrollView;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.formSegmentedControl = formSegmentedControl;
    this.formDescriptionText = formDescriptionText;
    this.submitButton = phoneButton;
    this.formPhoneText = formPhoneText;
    this.statusText = statusText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.phone_number_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberFormBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both text inputs are missing, only
      // firstEditText is named.
      id = R.id.firstEditText;
      TextInputEditText firstEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      TextInputEditText secondEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.formContainer;
      FrameLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.formPhotoView;
      PhotoView formPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (formPhotoView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      PhoneNumberView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      // This cast runs only after the first five children are found. If one of those is missing,
      // the error is the NullPointerException for that id. Otherwise, a root that is not a
      // ScrollView fails here with ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.firstInputLayout;
      TextInputLayout firstInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.formSegmentedControl;
      SegmentedControlView formSegmentedControl =
          (SegmentedControlView) ViewBindings.findChildViewById(rootView, id);
      if (formSegmentedControl == null) {
        break missingId;
      }

      id = R.id.formDescriptionText;
      TextView formDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (formDescriptionText == null) {
        break missingId;
      }

      id = R.id.phoneButton;
      Button phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.formPhoneText;
      TextView formPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (formPhoneText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new PhoneNumberFormBinding(scrollView, firstEditText, secondEditText,
          formContainer, formPhotoView, phoneView, scrollView, firstInputLayout,
          secondInputLayout, formSegmentedControl, formDescriptionText, phoneButton,
          formPhoneText, statusText);
    }
    // For example, a layout without phoneButton gives a message ending in id/phoneButton, even
    // though the field it fills is submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
