/*
 * Gives typed references to an icon and two text views found under a root of any class; only bind
 * builds it, so the view must already be inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextBinding8 {
  /**
   * Typed as View, so bind never casts the root and accepts any class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private IconTextBinding8(@NonNull View rootView, @NonNull IconView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Runs three lookups in order, and a missing view throws NullPointerException naming its
   * resource.
   */
  @NonNull
  public static IconTextBinding8 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so the root cannot stand
      // in for any of the three.
      id = 2131296830;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297750;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297761;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // With the root uncast, bind fails only on an absent child or a child whose class does not
      // match its variable.
      return new IconTextBinding8(rootView, icon, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
