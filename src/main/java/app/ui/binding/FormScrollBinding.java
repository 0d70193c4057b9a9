/*
 * Binds the form_scroll layout, whose root is a ScrollView. inflate builds the tree, and bind
 * resolves eleven child views by id, casts the root and passes everything to the private
 * constructor. Every field of a returned binding is non-null. A missing id ends bind with a
 * NullPointerException naming it, and a child or root of the wrong class ends it with a
 * ClassCastException. The root is stored twice, as the private rootView and as the public
 * scrollView.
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

public final class FormScrollBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the view found under R.id.input. The constructor takes it as the parameter named input
   * and stores it here.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final PhoneNumberView phoneNumber;

  /**
   * The same object as rootView and getRoot(), not a child lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final SegmentedControlView segmentedControl;

  /**
   * Receives the root in both the first and the sixth parameter; bind passes scrollView for each.
   */
  private FormScrollBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText input,
      @NonNull FrameLayout container, @NonNull PhotoView photo,
      @NonNull PhoneNumberView phoneNumber, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout inputLayout, @NonNull Button button, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull SegmentedControlView segmentedControl) {
    this.rootView = rootView;
    this.etEmail = input;
    this.container = container;
    this.photo = photo;
    this.phoneNumber = phoneNumber;
    this.scrollView = scrollView;
    this.inputLayout = inputLayout;
    this.button = button;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.segmentedControl = segmentedControl;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * Inflating with false and adding afterwards keeps root as the layout's own root, while parent
   * still supplies its layout parameters.
   */
  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides which error is seen. input, container, photo and phoneNumber are looked up
      // before the root is cast, so with phoneNumber absent the caller gets a NullPointerException
      // naming it even if the root is not a ScrollView.
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      PhoneNumberView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id keeps its last value. A root that is not a
      // ScrollView throws ClassCastException here, before input_layout and the later ids are
      // checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.form_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.form_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.form_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // textFourth comes from the plain R.id.text, not from a form_text_ id like the three text
      // fields before it.
      id = R.id.text;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControlView segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      return new FormScrollBinding(scrollView, input, container, photo, phoneNumber, scrollView,
          inputLayout, button, textFirst, textSecond, textThird, textFourth, segmentedControl);
    }
    // getResourceName turns the id left by the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
