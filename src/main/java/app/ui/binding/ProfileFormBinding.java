/*
 * Binds the profile_form layout: a ScrollView root with a submit button, two text inputs with
 * their TextInputLayout wrappers, a photo view and a title. inflate creates the layout and passes
 * it to bind. bind finds seven children by id in a fixed order and throws on the first one
 * missing. The field names differ from the ids they hold, so the assignments in the constructor
 * decide which view each field reaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileFormBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordRepeat;

  @NonNull
  public final PhotoView photoView;

  /**
   * Same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordRepeat;

  @NonNull
  public final TextView titleView;

  private ProfileFormBinding(@NonNull ScrollView rootView, @NonNull Button submitButton,
      @NonNull TextInputEditText emailInput, @NonNull TextInputEditText passwordInput,
      @NonNull PhotoView photoView, @NonNull ScrollView scrollContent,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    // etPassword receives the view found under R.id.et_email, and etPasswordRepeat receives the
    // one under R.id.et_password; likewise tilPassword holds til_email and tilPasswordRepeat holds
    // til_password, so code using these fields must follow this mapping, not the names.
    this.etPassword = emailInput;
    this.etPasswordRepeat = passwordInput;
    this.photoView = photoView;
    this.scrollContent = scrollContent;
    this.tilPassword = emailLayout;
    this.tilPasswordRepeat = passwordLayout;
    this.titleView = titleView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ScrollView passes the first four
      // id checks and then throws ClassCastException before til_email is searched.
      ScrollView scrollContent = (ScrollView) rootView;

      id = R.id.til_email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ProfileFormBinding((ScrollView) rootView, submitButton, emailInput, passwordInput, photoView, scrollContent, emailLayout, passwordLayout, titleView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only when attachToParent is true, which then
    // needs a non-null parent; bind always runs on the result.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
