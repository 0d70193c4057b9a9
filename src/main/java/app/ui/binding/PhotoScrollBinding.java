/*
 * Binds a layout whose root is a ScrollView holding two buttons, a photo view and four text views.
 * inflate builds it from photo_scroll and calls bind. bind looks up all seven children by ID in a
 * fixed order and throws a NullPointerException naming the first one that is missing; only after
 * that is the root cast and the binding built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;

public final class PhotoScrollBinding {
  @NonNull
  public final PhotoView photo;

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Four TextView parameters sit side by side, so swapping them at the call in bind compiles and
   * shows text in the wrong view.
   */
  private PhotoScrollBinding(@NonNull ScrollView rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull PhotoView photo, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView bodyText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.photo = photo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise;
   * inflating unattached makes inflate return the layout's root itself, which is what bind must
   * receive.
   */
  @NonNull
  public static PhotoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so the exception after the block names exactly the
      // view that was missing; when several are absent, the first in this order is reported.
      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, R.id.primaryButton);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, R.id.photo);
      if (photo == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.bodyText);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
      if (footerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView; this runs only once all seven
      // children were found.
      return new PhotoScrollBinding((ScrollView) rootView, primaryButton, secondaryButton, photo,
          titleText, subtitleText, bodyText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
