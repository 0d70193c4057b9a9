/*
 * Binds the phone entry form inflated from R.layout.phone_form, whose root must be a ScrollView.
 * bind looks up fifteen required children in order and throws naming the first one absent. The
 * constructor then copies them into fields whose names often differ both from the ids and from its
 * own parameter names. The root is held twice, as rootView and as layoutRoot, and both refer to
 * the same ScrollView.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class PhoneFormBinding {
  private final ScrollView rootView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final FrameLayout formFrameLayout;

  public final PhotoView imageView;

  /**
   * Filled from the input_text view.
   */
  public final TextInputEditText etEmail;

  public final TextInputLayout inputLayout;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  public final ScrollView layoutRoot;

  public final PhoneNumberView phoneNumberView;

  public final SegmentedControlView segmentedControl;

  public final View divider;

  public final TextView textHint;

  public final TextView textLabel;

  public final TextView subtitleText;

  public final TextView textTitle;

  public final TextView valueText;

  public final TextView textViewError;

  /**
   * Parameter names follow bind's locals, while the fields use other names: buttonPrimary goes to
   * primaryButton, inputText to etEmail, textSubtitle to subtitleText and textValue to valueText.
   * With many TextView and Button arguments in a row, the order here decides which view each field
   * gets.
   */
  private PhoneFormBinding(@NonNull ScrollView rootView, @NonNull Button buttonPrimary,
      @NonNull TextInputEditText inputText, @NonNull FrameLayout formFrameLayout,
      @NonNull PhotoView imageView, @NonNull PhoneNumberView phoneView,
      @NonNull ScrollView layoutRoot, @NonNull TextInputLayout inputTextWrapper,
      @NonNull Button buttonSecondary, @NonNull TextView textTitle, @NonNull TextView textSubtitle,
      @NonNull TextView textLabel, @NonNull TextView textValue, @NonNull TextView textHint,
      @NonNull TextView textViewError, @NonNull View divider,
      @NonNull SegmentedControlView segmentedControlView) {
    this.rootView = rootView;
    this.primaryButton = buttonPrimary;
    this.etEmail = inputText;
    this.formFrameLayout = formFrameLayout;
    this.imageView = imageView;
    this.phoneNumberView = phoneView;
    this.layoutRoot = layoutRoot;
    this.inputLayout = inputTextWrapper;
    this.secondaryButton = buttonSecondary;
    this.textTitle = textTitle;
    this.subtitleText = textSubtitle;
    this.textLabel = textLabel;
    this.valueText = textValue;
    this.textHint = textHint;
    this.textViewError = textViewError;
    this.divider = divider;
    this.segmentedControl = segmentedControlView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach forced to false, so the returned view is the ScrollView root that bind
   * needs. If attachToParent is set, the root is added to parent afterwards.
   */
  @NonNull
  public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.button_primary;
      Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.form_frame_layout;
      FrameLayout formFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (formFrameLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.phone_view;
      PhoneNumberView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a ScrollView
      // therefore fails with ClassCastException only after the first five children were found, and
      // before the rest are checked.
      ScrollView layoutRoot = (ScrollView) rootView;

      // A null result passes through the cast unchanged, so the null check below still catches a
      // missing wrapper.
      id = R.id.input_text_wrapper;
      TextInputLayout inputTextWrapper =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputTextWrapper == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      // The four text ids carry a phone prefix that the fields drop: text_phone_title fills
      // textTitle, and text_phone_subtitle, text_phone_label and text_phone_value fill
      // subtitleText, textLabel and valueText.
      id = R.id.text_phone_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_phone_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_phone_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_phone_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_phone_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // The generic view2 id is what fills the divider field.
      id = R.id.view2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.segmented_control_view;
      SegmentedControlView segmentedControlView =
          (SegmentedControlView) ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlView == null) {
        break missingId;
      }

      // layoutRoot is passed twice, first as the root and again for the layoutRoot field, which is
      // how both end up as the same ScrollView.
      return new PhoneFormBinding(layoutRoot, buttonPrimary, inputText, formFrameLayout,
          imageView, phoneView, layoutRoot, inputTextWrapper, buttonSecondary, textTitle,
          textSubtitle, textLabel, textValue, textHint, textViewError, divider,
          segmentedControlView);
    }
    // If segmented_control_view were the only missing child, id would hold it here and the message
    // would end with id/segmented_control_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
