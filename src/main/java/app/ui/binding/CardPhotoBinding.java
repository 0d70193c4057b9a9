/*
 * Binds a rounded card layout by looking up eight required child views under the given root and
 * holding them in final fields. `bind` searches the children in a fixed order and stops at the
 * first one it cannot find. It then throws with that child's resource name, so a returned binding
 * always has every field set. The two alias fields point to the same objects as `photo` and
 * `icon`, so either name can be used.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CardPhotoBinding {
  private final RoundedConstraintLayout rootView;

  public final PhotoView photo;
  /**
   * Holds the same object as `photo`, so changes made through either name affect one view.
   */
  public final PhotoView ivImage;

  public final IconView icon;
  /**
   * Holds the same object as `icon`.
   */
  public final IconView ivStamp;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView detailView;

  public final View overlayView;

  public final View badgeView;

  private CardPhotoBinding(RoundedConstraintLayout rootView, PhotoView photo,
      IconView icon, ProgressBar progressBar, TextView titleView,
      TextView subtitleView, TextView detailView, View overlayView,
      View badgeView) {
    this.rootView = rootView;
    this.photo = photo;
    this.ivImage = this.photo;
    this.icon = icon;
    this.ivStamp = this.icon;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.overlayView = overlayView;
    this.badgeView = badgeView;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static CardPhotoBinding bind(View rootView) {
    int id;
    // Leaving this labeled block without returning means a lookup failed. By then `id` holds the
    // ID of the first child that was not found.
    missingId: {
      // `id` is set before each lookup so that the error can name the missing view. For example,
      // if `photo` and `icon` are found but `progressBar` is not, `id` still holds the progressBar
      // ID when the block ends.
      id = 2131296832;
      PhotoView photo = ViewBindings.findChildViewById(rootView, 2131296832);
      if (photo != null) {
        id = 2131296890;
        IconView icon = ViewBindings.findChildViewById(rootView, 2131296890);
        if (icon != null) {
          id = 2131297214;
          ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131297214);
          if (progressBar != null) {
            id = 2131297691;
            TextView titleView = ViewBindings.findChildViewById(rootView, 2131297691);
            if (titleView != null) {
              id = 2131297742;
              TextView subtitleView = ViewBindings.findChildViewById(rootView, 2131297742);
              if (subtitleView != null) {
                id = 2131297761;
                TextView detailView = ViewBindings.findChildViewById(rootView, 2131297761);
                if (detailView != null) {
                  id = 2131297971;
                  View overlayView = ViewBindings.findChildViewById(rootView, 2131297971);
                  if (overlayView != null) {
                    id = 2131297972;
                    View badgeView = ViewBindings.findChildViewById(rootView, 2131297972);
                    if (badgeView != null) {
                      // The root is cast only after all children are found, so a missing child is
                      // reported before a root of the wrong type causes a ClassCastException.
                      return new CardPhotoBinding((RoundedConstraintLayout) rootView, photo, icon,
                          progressBar, titleView, subtitleView, detailView, overlayView, badgeView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This runs only on the failure path. `getResourceName` turns the numeric ID into its
    // "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
