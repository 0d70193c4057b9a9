/*
 * Binds a profile layout: two images, the root reused as `content`, five platform text views and
 * one text view of a custom type. `bind` runs the lookups in a fixed order and throws with the
 * resource name of the first child it cannot find. It returns only when every child is present.
 * The `ivImage` and `ivStamp` aliases share objects with `avatar` and `badge`.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView avatar;
  /**
   * Holds the same object as `avatar`.
   */
  public final AppCompatImageView ivImage;

  public final AppCompatImageView badge;
  /**
   * Holds the same object as `badge`.
   */
  public final AppCompatImageView ivStamp;

  public final ConstraintLayout content;

  public final TextView nameView;

  public final TextView emailView;

  public final TextView phoneView;

  public final TextView addressView;

  public final TextView bioView;

  /**
   * Uses the custom `TextView` type, unlike the five platform text views above it, so the view at
   * that ID must be of this custom type.
   */
  public final com.evtevan.v2.core.ui.views.TextView statusView;

  private ProfileBinding(ConstraintLayout rootView, AppCompatImageView avatar,
      AppCompatImageView badge, ConstraintLayout content,
      TextView nameView, TextView emailView, TextView phoneView,
      TextView addressView, TextView bioView,
      com.evtevan.v2.core.ui.views.TextView statusView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivImage = this.avatar;
    this.badge = badge;
    this.ivStamp = this.badge;
    this.content = content;
    this.nameView = nameView;
    this.emailView = emailView;
    this.phoneView = phoneView;
    this.addressView = addressView;
    this.bioView = bioView;
    this.statusView = statusView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    // `id` is reassigned before each lookup, so when this block exits without returning it holds
    // the ID of the first missing child.
    missingId: {
      id = 2131296832;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, 2131296832);
      if (avatar != null) {
        id = 2131296890;
        AppCompatImageView badge = ViewBindings.findChildViewById(rootView, 2131296890);
        if (badge != null) {
          // The root is cast and reused as `content` with no lookup, after both images are found.
          // A non-ConstraintLayout root therefore throws ClassCastException only when both images
          // are present.
          ConstraintLayout content = (ConstraintLayout) rootView;
          id = 2131297527;
          TextView nameView = ViewBindings.findChildViewById(rootView, 2131297527);
          if (nameView != null) {
            id = 2131297691;
            TextView emailView = ViewBindings.findChildViewById(rootView, 2131297691);
            if (emailView != null) {
              id = 2131297719;
              TextView phoneView = ViewBindings.findChildViewById(rootView, 2131297719);
              if (phoneView != null) {
                id = 2131297720;
                TextView addressView = ViewBindings.findChildViewById(rootView, 2131297720);
                if (addressView != null) {
                  id = 2131297742;
                  TextView bioView = ViewBindings.findChildViewById(rootView, 2131297742);
                  if (bioView != null) {
                    id = 2131297761;
                    // Each call to `findChildViewById` infers its target type from the variable it
                    // is assigned to, so this one expects the custom `TextView` class.
                    com.evtevan.v2.core.ui.views.TextView statusView = ViewBindings.findChildViewById(rootView, 2131297761);
                    if (statusView != null) {
                      // Reached only when all eight lookups succeeded. `content` and `rootView`
                      // are the same object here.
                      return new ProfileBinding((ConstraintLayout) rootView, avatar, badge, content, nameView, emailView, phoneView, addressView, bioView, statusView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if `emailView` is the first view not found, `id` holds the ID set just before
    // that lookup, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
